package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Submits one auth step of an order.
 */
@Getter
@Setter
public class SubmitAuthReqBean extends BaseReqBean {
    private String orderId;
    /**
     * type names which auth step of orderId is submitted.
     */
    private String type;
}
