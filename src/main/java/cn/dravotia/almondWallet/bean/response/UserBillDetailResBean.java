package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Stages of one bill; the answer's data string is parsed into UserBillDetailDataBean.
 */
public class UserBillDetailResBean {

    @Getter
    @Setter
    public static class UserBillDetailDataBean {
        private String orderId;
        private int allStage;
        private int interestFree;
        private List<LoanListBean> loanList;

        @Getter
        @Setter
        public static class LoanListBean {
            private String orderId;
            private String businessProductNo;
            private int allStage;
            private int stage;
            private int status;
            private int interestFree;
            /**
             * Money fields arrive as strings; parse them before doing arithmetic.
             */
            private String paiedAmount;
            private String paidDayString;
            private String repaymentDayString;
            private String shouldInterest;
            private String shouldCapital;
            /**
             * shouldRepaymentAmount and overInterest are int while the other money fields are
             * String; a fractional value fails the parse.
             */
            private int shouldRepaymentAmount;
            private int overDay;
            private int overInterest;
            private String overdueFine;
            private String surplusDay;
        }
    }
}
