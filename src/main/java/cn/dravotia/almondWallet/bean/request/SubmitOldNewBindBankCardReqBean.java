package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Binds a bank card with the SMS code.
 */
@Getter
@Setter
public class SubmitOldNewBindBankCardReqBean extends BaseReqBean {
    private String idCard;
    private String userRealName;
    private String bankCardNumber;
    private String bankProName;
    private String bankCityName;
    private String bankBraName;
    private String bankCode;
    private String tel;
    private String bankName;
    /**
     * The card fields repeat those of GetOldBindBankPhoneCodeReqBean, plus the bank place names
     * and vcode.
     */
    private String serialNumber;
    private String vcode;
}
