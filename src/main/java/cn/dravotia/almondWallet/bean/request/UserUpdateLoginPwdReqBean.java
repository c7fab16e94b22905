package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Changes the login password.
 */
@Getter
@Setter
public class UserUpdateLoginPwdReqBean extends BaseReqBean {
    private String pwd;
    /**
     * pwd is the current password and newPwd the replacement.
     */
    private String newPwd;
}
