package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Instalment amount request for a loan amount, rate template and chosen coupons.
 */
@Getter
@Setter
public class CalInstAmountNewReqBean extends BaseReqBean {
    private String orgId;
    private String amount;
    /**
     * The chosen coupons travel as one string; nothing here checks their format.
     */
    private String coupons;
    private String rateId;
}
