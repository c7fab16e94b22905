package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Identity details attached to an order.
 */
@Getter
@Setter
public class IdentityAuthOrderPicReqBean extends BaseReqBean {
    /**
     * Same details as CashCardIdReqBean under other names, such as userRealName and addr, plus
     * orderId.
     */
    private String userRealName;
    private String addr;
    private String idCard;
    private String idCardValidity;
    private String nation;
    private String orderId;
}
