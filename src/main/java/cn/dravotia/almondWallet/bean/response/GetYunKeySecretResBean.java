package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Temporary object storage keys.
 */
@Getter
@Setter
public class GetYunKeySecretResBean {
    /**
     * Every key sits inside data; the whole group is null when data is absent.
     */
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String bucketName;
        private String endPoint;
    }
}
