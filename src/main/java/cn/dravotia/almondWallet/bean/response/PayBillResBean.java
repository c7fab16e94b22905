package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a payment: a page for quick pay, or the withholding outcome.
 */
@Getter
@Setter
public class PayBillResBean {
    /**
     * Either branch is null when the answer omits it; check both before use.
     */
    private QuickPayBean quick_pay;
    private WithholdBean withhold;

    @Getter
    @Setter
    public static class QuickPayBean {
        private String url;
    }

    @Getter
    @Setter
    public static class WithholdBean {
        private String status;
        private String reason;
    }
}
