/*
 * Gathers basic profile data for one upload request: an orderId, an int isStuden, school codes,
 * names and details, job and income, current place and telephone, two contacts with phone and
 * relation, QQ, email and a mobilelist String. Every field except isStuden is a String copied
 * unchanged through its getter and setter. The bean therefore does no parsing, range checks or
 * cross-field rules, and income, codes and phone numbers stay raw text. toString prints all
 * twenty-five fields in declaration order and appends the inherited BaseReqBean text.
 */
package cn.dravotia.almondWallet.bean.request;

public class UploadBasicDataReqBean extends BaseReqBean {

    private String orderId;
    /**
     * As an int, isStuden defaults to 0 rather than null, so a request built without setIsStuden
     * still carries 0; toString prints it unquoted, e.g. isStuden=0.
     */
    private int isStuden;
    /**
     * Each school location is held twice, as a code and a name (schoolProCode/schoolProName,
     * schoolCityCode/schoolCityName), and the bean keeps no link between them, so both halves must
     * be set together.
     */
    private String schoolProCode;
    private String schoolProName;
    private String schoolCityCode;
    private String schoolCityName;
    private String schoolName;
    private String schoolZone;
    private String education;
    private String schoolYear;
    private String workCompanyName;
    private String position;
    /**
     * monthlyIncome is a String, so no numeric parsing or range check happens here; a value such
     * as 5000 is stored and printed exactly as given.
     */
    private String monthlyIncome;
    private String companyaddress;
    private String nowPlace;
    private String telephone;
    /**
     * The two contacts use the same three-part layout as the first/second fields of
     * SaveCashContactInfoReqBean, but under primary/secondary names, and nothing here copies
     * values between the two beans.
     */
    private String primaryContactName;
    private String primaryContactPhone;
    private String primaryContactRelation;
    private String secondaryContactName;
    private String secondaryContactPhone;
    private String secondaryContactRelation;
    /**
     * Unlike every other field, this one is declared in upper case, while its accessors are getQq
     * and setQq, so the property name seen through them differs in case from the field name.
     */
    private String QQ;
    private String email;
    /**
     * A single String, so any list it holds must already be packed into one text value before
     * setMobilelist is called; no splitting or format check is done.
     */
    private String mobilelist;

    public String getSchoolProCode() {
        return schoolProCode;
    }

    public void setSchoolProCode(String schoolProCode) {
        this.schoolProCode = schoolProCode;
    }

    public String getSchoolProName() {
        return schoolProName;
    }

    public void setSchoolProName(String schoolProName) {
        this.schoolProName = schoolProName;
    }

    public String getSchoolCityCode() {
        return schoolCityCode;
    }

    public void setSchoolCityCode(String schoolCityCode) {
        this.schoolCityCode = schoolCityCode;
    }

    public String getSchoolCityName() {
        return schoolCityName;
    }

    public void setSchoolCityName(String schoolCityName) {
        this.schoolCityName = schoolCityName;
    }

    public String getNowPlace() {
        return nowPlace;
    }

    public void setNowPlace(String nowPlace) {
        this.nowPlace = nowPlace;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsStuden() {
        return isStuden;
    }

    public void setIsStuden(int isStuden) {
        this.isStuden = isStuden;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolZone() {
        return schoolZone;
    }

    public void setSchoolZone(String schoolZone) {
        this.schoolZone = schoolZone;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getWorkCompanyName() {
        return workCompanyName;
    }

    public void setWorkCompanyName(String workCompanyName) {
        this.workCompanyName = workCompanyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPrimaryContactName() {
        return primaryContactName;
    }

    public void setPrimaryContactName(String primaryContactName) {
        this.primaryContactName = primaryContactName;
    }

    public String getPrimaryContactPhone() {
        return primaryContactPhone;
    }

    public void setPrimaryContactPhone(String primaryContactPhone) {
        this.primaryContactPhone = primaryContactPhone;
    }

    public String getPrimaryContactRelation() {
        return primaryContactRelation;
    }

    public void setPrimaryContactRelation(String primaryContactRelation) {
        this.primaryContactRelation = primaryContactRelation;
    }

    public String getSecondaryContactName() {
        return secondaryContactName;
    }

    public void setSecondaryContactName(String secondaryContactName) {
        this.secondaryContactName = secondaryContactName;
    }

    public String getSecondaryContactPhone() {
        return secondaryContactPhone;
    }

    public void setSecondaryContactPhone(String secondaryContactPhone) {
        this.secondaryContactPhone = secondaryContactPhone;
    }

    public String getSecondaryContactRelation() {
        return secondaryContactRelation;
    }

    public void setSecondaryContactRelation(String secondaryContactRelation) {
        this.secondaryContactRelation = secondaryContactRelation;
    }

    public String getQq() {
        return QQ;
    }

    /**
     * The parameter qq and the field QQ differ only in case, which Java treats as different names,
     * so the plain assignment reaches the field without needing this.
     */
    public void setQq(String qq) {
        QQ = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilelist() {
        return mobilelist;
    }

    public void setMobilelist(String mobilelist) {
        this.mobilelist = mobilelist;
    }

    @Override
    public String toString() {
        // Uses the field's own QQ label rather than the qq accessor name; a new field shows up in
        // this output only if it is added here by hand.
        return "UploadBasicDataReqBean{" +
                "orderId='" + orderId + '\'' +
                ", isStuden=" + isStuden +
                ", schoolProCode='" + schoolProCode + '\'' +
                ", schoolProName='" + schoolProName + '\'' +
                ", schoolCityCode='" + schoolCityCode + '\'' +
                ", schoolCityName='" + schoolCityName + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", schoolZone='" + schoolZone + '\'' +
                ", education='" + education + '\'' +
                ", schoolYear='" + schoolYear + '\'' +
                ", workCompanyName='" + workCompanyName + '\'' +
                ", position='" + position + '\'' +
                ", monthlyIncome='" + monthlyIncome + '\'' +
                ", companyaddress='" + companyaddress + '\'' +
                ", nowPlace='" + nowPlace + '\'' +
                ", telephone='" + telephone + '\'' +
                ", primaryContactName='" + primaryContactName + '\'' +
                ", primaryContactPhone='" + primaryContactPhone + '\'' +
                ", primaryContactRelation='" + primaryContactRelation + '\'' +
                ", secondaryContactName='" + secondaryContactName + '\'' +
                ", secondaryContactPhone='" + secondaryContactPhone + '\'' +
                ", secondaryContactRelation='" + secondaryContactRelation + '\'' +
                ", QQ='" + QQ + '\'' +
                ", email='" + email + '\'' +
                ", mobilelist='" + mobilelist + '\'' +
                "} " + super.toString();
    }
}
