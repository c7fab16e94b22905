package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * One bank in the bank picker; the answer carries the banks in bankList.
 */
@Getter
@Setter
public class GetOldOpeningBankResBean {
    private String bankName;
    private String bankCode;
    private List<GetOldOpeningBankResBean> bankList;
    /**
     * Lombok's getter is off so the accessor below keeps the name isshowArrow(); the setter is
     * still generated.
     */
    @Getter(AccessLevel.NONE)
    private boolean isshowArrow;

    /** Whether the row shows its selection arrow. */
    public boolean isshowArrow() {
        return isshowArrow;
    }
}
