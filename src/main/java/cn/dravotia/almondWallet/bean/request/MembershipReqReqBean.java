package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the user's membership cards in one status.
 */
@Getter
@Setter
public class MembershipReqReqBean extends BaseReqBean {
    private String status;
    private String m_code;
    /**
     * page and page_size are ints, so they default to 0 when unset.
     */
    private int page;
    private int page_size;
}
