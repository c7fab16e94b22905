package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 1 when the user has set a login password.
 */
@Getter
@Setter
public class UserJudgeSetPwdResBean {
    /**
     * 0 when absent, which reads the same as no password set.
     */
    private int pwd_user_set;
}
