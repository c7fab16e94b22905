package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Device fingerprint sent for the risk check.
 */
@Getter
@Setter
public class GetTDReqBean extends BaseReqBean {
    /**
     * clientInfo carries the whole fingerprint as one string.
     */
    private String clientInfo;
}
