package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Sets the login password with an SMS code.
 */
@Getter
@Setter
public class UserSetLoginPwdReqBean extends BaseReqBean {
    private String userName;
    private String pwd;
    /**
     * vcode replaces the old password that UserUpdateLoginPwdReqBean needs.
     */
    private String vcode;
}
