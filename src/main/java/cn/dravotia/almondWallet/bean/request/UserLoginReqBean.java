package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Login with phone number and password; pcode is the picture code when asked for.
 */
@Getter
@Setter
public class UserLoginReqBean extends BaseReqBean {
    private String userName;
    private String pwd;
    /**
     * pcode stays null when no picture code was asked for.
     */
    private String pcode;
}
