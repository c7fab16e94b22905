/*
 * Holds the key names and int codes that screens use to pass user selections to each other, such
 * as city, school, bank, job and address details. INTENT_FROM names the extra that carries an
 * entry-source code, and INTENT_FROM_DEFAULT through INTENT_FROM_WORK_INFO are the codes 1 to 4
 * defined for it.
 */
package cn.dravotia.almondWallet.config;

/**
 * @Decription: 用户选项参数
 */

public class UserSelectParameter {
    /**
     * 进入页面KEY
     */
    public static final String INTENT_FROM = "intent_from_type";

    /**
     * The string value reads "form", not "from", so code passing this flag must use the constant
     * so both ends agree on the exact spelling.
     */
    public static final String INTENT_FROM_ISEDU = "intent_form_isedu";
    /**
     * 默认进入
     */
    public static final int INTENT_FROM_DEFAULT = 1;
    /**
     * 从校园界面进入
     */
    public static final int INTENT_FROM_CAMPUS = 2;
    /**
     * 从个人信息通过学历进入
     */
    public static final int INTENT_FROM_USER_SCHOOL_INFO = 3;

    /**
     * 从工作信息通过学历进入
     */
    public static final int INTENT_FROM_WORK_INFO = 4;

    /**
     * 城市名字
     */
    public static final String CITY_NAME = "city_name";

    /**
     * 城市编码
     */
    public static final String CITY_CODE = "city_code";

    /**
     * 区名字
     */
    public static final String DISTRICT_NAME = "district";

    /**
     * 详细地址
     */
    public static final String COMPANY_ADDRESS = "companyaddress";


    /**
     * 学校名字
     */
    public static final String SCHOOL_NAME = "school_name";

    /**
     * 学校code
     */
    public static final String SCHOOL_CODE = "school_code";

    /**
     * The key's value is "isStuden" exactly, so any receiver that retypes it as a literal must
     * match this spelling.
     */
    public static final String IS_STUDEN = "isStuden";

    /**
     * 入学年份
     */
    public static final String SCHOOL_YEAR = "schoolYear";

    /**
     * 校区名字
     */
    public static final String SCHOOL_ZONE = "schoolZone";

    /**
     * 省份名字
     */
    public static final String PROVINCE_NAME = "province_name";

    /**
     * 省份code
     */
    public static final String PROVINCE_CODE = "province_code";

    /**
     * 银行名字
     */
    public static final String BANK_NAME = "bank_name";

    /**
     * 银行code
     */
    public static final String BANK_CODE = "bank_code";

    /**
     * 支行名字
     */
    public static final String SUB_BANK_NAME = "sub_bank_name";

    /**
     * 支行code
     */
    public static final String SUB_BANK_CODE = "sub_bank_code";

    /**
     * 单位名字
     */
    public static final String WORKCOMPANYNAME = "work_company_name";

    /**
     * The value is the plain word "position", so it can clash with another extra named "position"
     * on the same Intent.
     */
    public static final String POSITION = "position";

    public static final String MONTHLY_INCOME = "monthlyIncome";

    /**
     * 工作名字
     */
    public static final String JOB_NAME = "jobName";

    /**
     * Holds the same string as the literal "orderId" key that LaunchOperate uses for repayment
     * details, so a value put under either one is read by the other.
     */
    public static final String ORDER_ID = "orderId";

    public static final String NOW_PLACE = "nowPlace";

    /**
     * Kept as a separate key from IS_JOB_ADDRESS below, so both flags can be set on one Intent
     * independently.
     */
    public static final String IS_HOME_ADDRESS = "isHomeAddress";

    public static final String IS_JOB_ADDRESS = "isJobAddress";

    /**
     * The value is the single word "education".
     */
    public static final String EDUC_ATION = "education";
}
