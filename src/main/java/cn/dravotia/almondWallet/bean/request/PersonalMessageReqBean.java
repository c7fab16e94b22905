package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of personal messages.
 */
@Getter
@Setter
public class PersonalMessageReqBean extends BaseReqBean {
    private int page;
    /**
     * pageSize is camel case here, unlike page_size in MembershipReqReqBean.
     */
    private int pageSize;
}
