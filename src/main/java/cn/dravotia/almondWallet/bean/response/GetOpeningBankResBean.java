package cn.dravotia.almondWallet.bean.response;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * One bank in the bank picker.
 */
@Getter
@Setter
public class GetOpeningBankResBean {
    private String bankname;
    private String bankcode;
    /**
     * Lombok's getter is off so the accessor keeps the name isshowArrow(); false when absent.
     */
    @Getter(AccessLevel.NONE)
    private boolean isshowArrow;

    /** Whether the row shows its selection arrow. */
    public boolean isshowArrow() {
        return isshowArrow;
    }
}
