package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One area in the bank city picker; the answer carries the areas in list.
 */
@Getter
@Setter
public class GetOldBankCityResBean {
    private String name;
    private String code;
    /**
     * The type nests itself; list is null wherever the JSON has none.
     */
    private List<GetOldBankCityResBean> list;
}
