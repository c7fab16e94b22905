package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Content of a scanned QR code.
 */
@Getter
@Setter
public class GetQRCodeScanBean {
    private String type;
    /**
     * Null when the scanned content carries no data object.
     */
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private String rootInstCd;
        private String goodsType;
    }
}
