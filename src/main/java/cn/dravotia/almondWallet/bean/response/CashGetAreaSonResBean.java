package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * One city or district in the school area picker.
 */
@Getter
@Setter
public class CashGetAreaSonResBean {
    /**
     * areaId is what CashGetAreaSonReqBean takes to ask for the next level.
     */
    private String areaId;
    private String areaName;
}
