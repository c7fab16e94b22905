package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Campuses of one school.
 */
@Getter
@Setter
public class GetAreaBySchoolReqBean extends BaseReqBean {
    /**
     * Same single field as CashGetSchoolAreaReqBean.
     */
    private String schoolId;
}
