package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the user's coupons.
 */
@Getter
@Setter
public class MyCouponReqBean extends BaseReqBean {
    /**
     * Paging here uses currentpage and maxresult, not page and page size.
     */
    private int currentpage;
    private int maxresult;
    private String withBank;
    private String status;
    private String rootInstCd;
    private String rateId;
}
