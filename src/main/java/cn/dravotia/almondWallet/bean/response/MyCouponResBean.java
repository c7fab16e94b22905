/*
 * Holds a list of coupon records. Lombok's Getter and Setter on both classes generate plain
 * accessors at compile time, so underscored fields become methods such as getCoupon_no.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MyCouponResBean implements Serializable {

    /**
     * Null until set, which a caller must tell apart from an empty list.
     */
    private List<CouponsBean> coupons;

    @Getter
    @Setter
    public static class CouponsBean implements Serializable {

        private String coupon_no;
        private int coupon_batch_id;
        private String user_id;
        private String org_id;
        private int id;
        private int status;//优惠券状态. 1有效，2无效 ,3过期,4可转让,5已转让,6不可转让
        private int coupon_group_id;
        private String start_date;
        private String end_date;
        private int term_of_validity;//领取自动有效期
        private String send_date;
        private int par_value;
        private int coupon_type_value;
        private int discount;
        private String coupon_number;
        private String coupon_name;
        private int coupon_derate; //如果是折扣券，存折扣数据
    }
}
