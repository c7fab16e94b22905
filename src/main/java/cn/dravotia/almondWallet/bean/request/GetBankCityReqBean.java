package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Bank cities under one province code; no code asks for the provinces.
 */
@Getter
@Setter
public class GetBankCityReqBean extends BaseReqBean {
    /**
     * Lower-case citycode is the wire name; it is keyed by code, not by areaId.
     */
    private String citycode;
}
