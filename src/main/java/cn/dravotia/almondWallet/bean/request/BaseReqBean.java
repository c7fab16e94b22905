package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Fields sent with every request; subclasses add their own. Field names are the wire names.
 */
@Getter
@Setter
public class BaseReqBean {
    private String token;
    private String userId;
    /**
     * An int, so it defaults to 0 when never set.
     */
    private int client;
}
