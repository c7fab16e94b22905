package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Bank cities under one area id.
 */
@Getter
@Setter
public class GetOldBankCityReqBean extends BaseReqBean {
    /**
     * Keyed by areaId, unlike GetBankCityReqBean, which uses citycode.
     */
    private String areaId;
}
