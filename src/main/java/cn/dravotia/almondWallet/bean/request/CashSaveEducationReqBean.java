package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * A student's school record: province and city of the school, school, campus, education level and
 * entry year.
 */
@Getter
@Setter
public class CashSaveEducationReqBean extends BaseReqBean {
    private String provinceCode;
    private String cityCode;
    private String schoolName;
    private String schoolZone;
    /**
     * School and campus go as names, while province and city go as codes.
     */
    private String education;
    private String schoolYear;
}
