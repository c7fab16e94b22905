/*
 * Collects the details for binding a new bank card in one request: the account number and account
 * mobile, the bank and its branch by both name and code, province and city, and the checkType,
 * serialNumber and vcode values. All eleven fields are plain Strings that start as null and pass
 * unchanged through their accessors, so no setter validates or formats anything. toString lists
 * every field and then appends the inherited BaseReqBean text.
 */
package cn.dravotia.almondWallet.bean.request;

public class SubmitNewBindBankCardReqBean extends BaseReqBean {
    private String bankAccountNumber;
    private String bankProvince;
    private String bankCity;
    /**
     * bankName and bankCode, like bankBraName and bankBraCode below, are stored separately, so
     * nothing here keeps a name and its code in step; both should be set from the same source.
     */
    private String bankName;
    private String bankBraName;
    private String bankAccountMobile;
    private String checkType;
    private String bankCode;
    private String bankBraCode;
    private String serialNumber;
    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBraName() {
        return bankBraName;
    }

    public void setBankBraName(String bankBraName) {
        this.bankBraName = bankBraName;
    }

    public String getBankAccountMobile() {
        return bankAccountMobile;
    }

    public void setBankAccountMobile(String bankAccountMobile) {
        this.bankAccountMobile = bankAccountMobile;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankBraCode() {
        return bankBraCode;
    }

    public void setBankBraCode(String bankBraCode) {
        this.bankBraCode = bankBraCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, with vcode last even though its accessors come first;
        // a field added to the class appears here only if it is also added to this string by hand.
        return "SubmitNewBindBankCardReqBean{" +
                "bankAccountNumber='" + bankAccountNumber + '\'' +
                ", bankProvince='" + bankProvince + '\'' +
                ", bankCity='" + bankCity + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankBraName='" + bankBraName + '\'' +
                ", bankAccountMobile='" + bankAccountMobile + '\'' +
                ", checkType='" + checkType + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankBraCode='" + bankBraCode + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", vcode='" + vcode + '\'' +
                "} " + super.toString();
    }
}
