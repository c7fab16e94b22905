package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names of the uploaded front and back ID card pictures.
 */
@Getter
@Setter
public class GetIdCardInfoReqBean extends BaseReqBean {
    /**
     * Only names travel here; unlike GetFaceidIdCardReqBean, no File is attached.
     */
    private String filenameA;
    private String filenameB;
    private String type;
}
