package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Detail of one bill.
 */
@Getter
@Setter
public class UserBillDeatilReqBean extends BaseReqBean {
    private String orderId;
    private String userOrderId;
    private String rootInstCd;
    /**
     * An int, so it defaults to 0 when not set.
     */
    private int loanStatus;
}
