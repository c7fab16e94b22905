package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for the user's payment password state.
 */
@Getter
@Setter
public class UserStateFindReqBean extends BaseReqBean {
    /**
     * Only orgId is added; token and userId come from BaseReqBean.
     */
    private String orgId;
}
