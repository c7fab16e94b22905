package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Session of a login by password; imgCodeUrl is set when a picture code is asked for.
 */
@Getter
@Setter
public class UserLoginResBean {
    /**
     * Field names are the JSON keys; Gson leaves missing ones null.
     */
    private String userId;
    private String userName;
    private String token;
    private String orgId;
    private String imgCodeUrl;
}
