package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Pays one stage of a bill.
 */
@Getter
@Setter
public class PayBillReqBean extends BaseReqBean {
    private int stage;
    private String orderId;
    /**
     * amount is an int here, unlike the string amounts of other requests.
     */
    private int amount;
    private int loan_type;
    private String pwd;
    private int payment_type;
    private String payment_name;
    private String collection_str;
}
