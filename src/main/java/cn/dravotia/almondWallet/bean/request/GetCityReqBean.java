package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Areas under one area id; a null id asks for the provinces.
 */
@Getter
@Setter
public class GetCityReqBean extends BaseReqBean {
    /**
     * Keyed by area id, unlike GetBankCityReqBean, which takes a code.
     */
    private String areaId;
}
