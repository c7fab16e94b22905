package cn.dravotia.almondWallet.bean.request;

import java.io.File;

import lombok.Getter;
import lombok.Setter;

/**
 * ID card OCR request: the image file goes up as a file part.
 */
@Getter
@Setter
public class GetFaceidIdCardReqBean extends BaseReqBean {
    private String api_key;
    private String api_secret;
    /**
     * The only File field among these requests, so this bean needs a multipart body.
     */
    private File image;
    private String legality;
}
