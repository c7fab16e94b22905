package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Login with phone number and SMS code.
 */
@Getter
@Setter
public class UserLoginByVerifyReqBean extends BaseReqBean {
    private String userName;
    /**
     * vcode replaces the password of UserLoginReqBean; there is no pcode here.
     */
    private String vcode;
}
