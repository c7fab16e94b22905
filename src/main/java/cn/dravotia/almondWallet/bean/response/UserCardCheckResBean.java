package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Membership card check before borrowing: status, the cards that fit, and any unpaid card order.
 */
@Getter
@Setter
public class UserCardCheckResBean {
    /**
     * 0 when the key is absent, since status is a primitive int.
     */
    private int status;
    private List<DetailsBean> list;
    /**
     * details reuses DetailsBean; only DetailsBean is Serializable, not this outer answer.
     */
    private DetailsBean details;

    @Getter
    @Setter
    public static class DetailsBean implements Serializable {
        private String orderNo;
        private String cardName;
        private String code;
        private String placeOrderDate;
        private String orderExpireDate;
        private String discountPrice;
        private String price;
        private String quota_gt;
        private String quota_lt;
        private String loan_term;
        private String valid_days;
        private String borrowing_limit;
    }
}
