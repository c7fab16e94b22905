package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * One school in a city.
 */
@Getter
@Setter
public class CashGetSchoolListResBean {
    /**
     * id is the schoolId to send when asking for this school's campuses.
     */
    private String id;
    private String universityName;
}
