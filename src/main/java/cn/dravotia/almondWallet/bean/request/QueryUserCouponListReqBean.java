package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Coupons usable for one loan amount and rate template.
 */
@Getter
@Setter
public class QueryUserCouponListReqBean extends BaseReqBean {
    private String status;
    /**
     * Same paging as MyCouponReqBean, but maxresult and currentpage are strings here.
     */
    private String maxresult;
    private String rateId;
    private String loanAmount;
    private String currentpage;
    private String rootInstCd;
}
