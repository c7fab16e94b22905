package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks whether the user has set a login password.
 */
@Getter
@Setter
public class UserJudgeSetPwdReqBean extends BaseReqBean {
    /**
     * The same login name as in UserLoginReqBean.
     */
    private String userName;
}
