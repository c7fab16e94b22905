package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Name and ID card number the user has verified.
 */
@Getter
@Setter
public class GetCardIdResBean {
    private String name;
    /**
     * Null when the key is absent; Gson does not fail on missing fields.
     */
    private String cardId;
}
