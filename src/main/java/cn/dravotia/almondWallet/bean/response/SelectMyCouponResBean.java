package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of coupons usable for a loan.
 */
@Getter
@Setter
public class SelectMyCouponResBean {
    private int count;
    private List<CouponListBean> couponList;

    @Getter
    @Setter
    public static class CouponListBean {
        private String couponNumber;
        private int status;
        /**
         * These numbers are int; a fractional JSON number here makes Gson fail the whole parse.
         */
        private int couponTypeValue;
        private int couponDerate;
        private int discount;
        private String parValue;
        private String startDate;
        private String endDate;
    }
}
