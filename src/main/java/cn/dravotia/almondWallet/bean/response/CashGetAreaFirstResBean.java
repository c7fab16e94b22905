package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * One province in the school area picker.
 */
@Getter
@Setter
public class CashGetAreaFirstResBean {
    /**
     * Same fields as CashGetAreaSonResBean; only the picker level differs.
     */
    private String areaId;
    private String areaName;
}
