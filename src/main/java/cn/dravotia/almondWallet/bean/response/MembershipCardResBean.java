package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of membership cards.
 */
@Getter
@Setter
public class MembershipCardResBean {
    /**
     * count is a String here, unlike the int count of the other paged answers; parse before
     * comparing.
     */
    private String count;
    private List<DetailBean> detail;

    @Getter
    @Setter
    public static class DetailBean {
        private String cardName;
        private String code;
        private String status;
        private String price;
        private String discount_price;
        private String create_time;
        private String expiry_time;
        private String quota_gt;
        private String quota_lt;
        private String loan_term;
        private String valid_days;
        private String borrowing_limit;
    }
}
