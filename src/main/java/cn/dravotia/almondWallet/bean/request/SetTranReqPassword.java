package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Sets the transaction password after the SMS check.
 */
@Getter
@Setter
public class SetTranReqPassword extends BaseReqBean {
    private String vcode;
    private String tel;
    private String idNum;
    private String orgId;
    private String productId;
    /**
     * pwd is the new password whatever the type; oldPwd matters only for type "2".
     */
    private String pwd;
    /** Type "2": change with the old password instead of ID number and SMS code. */
    private String oldPwd;
    private String type;
}
