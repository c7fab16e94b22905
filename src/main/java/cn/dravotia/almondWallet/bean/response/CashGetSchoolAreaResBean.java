package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * One campus of a school.
 */
@Getter
@Setter
public class CashGetSchoolAreaResBean {
    /**
     * Only the campus name comes back, with no id.
     */
    private String name;
}
