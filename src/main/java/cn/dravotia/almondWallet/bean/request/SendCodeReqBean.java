package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for an SMS code; sign is the MD5 of phone, type and salt.
 */
@Getter
@Setter
public class SendCodeReqBean extends BaseReqBean {
    private String telNum;
    /**
     * Must be computed from the same telNum and busType sent with it.
     */
    private String sign;
    private String busType;
}
