package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Whether the user has a payment password.
 */
@Getter
@Setter
public class UserStateFindResBean {
    /**
     * A String rather than a boolean; null when the key is absent.
     */
    private String existsPayPwd;
}
