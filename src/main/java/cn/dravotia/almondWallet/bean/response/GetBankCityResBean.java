package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * One province or city in the bank city picker.
 */
@Getter
@Setter
public class GetBankCityResBean {
    private String cityname;
    /**
     * Field names are the JSON keys; renaming one leaves it null without an error.
     */
    private String citycode;
}
