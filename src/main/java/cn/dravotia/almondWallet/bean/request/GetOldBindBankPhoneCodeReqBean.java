package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for the SMS code that confirms a bank card.
 */
@Getter
@Setter
public class GetOldBindBankPhoneCodeReqBean extends BaseReqBean {
    /**
     * The same card fields go again with vcode in SubmitOldNewBindBankCardReqBean.
     */
    private String idCard;
    private String bankCardNumber;
    private String userRealName;
    private String tel;
    private String bankCode;
}
