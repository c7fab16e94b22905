package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's bills; the answer's data string is parsed into DataBillListBean.
 */
public class UserBillListResBean {

    @Getter
    @Setter
    public static class DataBillListBean implements Serializable {
        private String allAmount;
        private List<LoanOrdersBean> loanOrders;

        @Getter
        @Setter
        public static class LoanOrdersBean implements Serializable {
            private String orderId;
            private String userOrderId;
            private String businessProductNo;
            /**
             * loanStatus is an int; the amounts beside it are strings to parse before arithmetic.
             */
            private int loanStatus;
            private String loanAmount;
            private String loanLimit;
            private String repaymentDay;
            private String payedSumAmount;
            private String shouldRepaymentAmount;
            private String surplusShouldSumAmount;
        }
    }
}
