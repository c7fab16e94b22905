package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Session the red packet page hands back.
 */
@Getter
@Setter
public class ShareRedPacketResBean {
    private String userId;
    private String userName;
    /**
     * Null when the page hands back no session.
     */
    private String token;
}
