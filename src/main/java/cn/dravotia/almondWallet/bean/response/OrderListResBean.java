package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Rows of the order list.
 */
public class OrderListResBean {

    @Getter
    @Setter
    public static class orderLoan {
        private String amount;
        private String loanLimit;
        private String requestTime;
        private String checkStatus;
    }
}
