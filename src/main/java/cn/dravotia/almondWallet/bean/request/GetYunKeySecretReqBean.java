package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for temporary object storage keys for one bucket.
 */
@Getter
@Setter
public class GetYunKeySecretReqBean extends BaseReqBean {
    /**
     * One request covers one bucket; nothing here checks bucketCode.
     */
    private String bucketCode;
}
