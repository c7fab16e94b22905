package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Checks a name against an ID card number.
 */
@Getter
@Setter
public class RealNameAuthReqBean extends BaseReqBean {
    private String userName;
    /**
     * Both fields are strings; the ID number format is not checked here.
     */
    private String idCard;
}
