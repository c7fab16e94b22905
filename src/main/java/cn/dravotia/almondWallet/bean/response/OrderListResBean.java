package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Order list answer with its own envelope (code, msg) and the rows of the order list.
 */
@Getter
@Setter
public class OrderListResBean {
    private String code;
    private String msg;
    /**
     * data is a list here, not an object, and null when the key is absent.
     */
    private List<orderLoan> data;

    @Getter
    @Setter
    public static class orderLoan {
        private String amount;
        private String loanLimit;
        private String requestTime;
        private String checkStatus;
    }
}
