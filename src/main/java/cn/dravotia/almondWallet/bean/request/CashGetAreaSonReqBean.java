package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Sub-areas of one area.
 */
@Getter
@Setter
public class CashGetAreaSonReqBean extends BaseReqBean {
    /**
     * areaId is the parent area whose sub-areas come back.
     */
    private String areaId;
}
