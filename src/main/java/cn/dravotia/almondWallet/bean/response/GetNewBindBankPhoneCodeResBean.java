package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Serial number of the SMS code sent for a bank card.
 */
@Getter
@Setter
public class GetNewBindBankPhoneCodeResBean {
    /**
     * Null if absent; Gson leaves unmatched fields at their defaults.
     */
    private String serialNumber;
}
