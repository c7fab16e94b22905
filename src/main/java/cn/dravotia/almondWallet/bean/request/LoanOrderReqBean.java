/*
 * Request for placing a loan order, holding amount, requestTimes, payPassword, jsondata,
 * rateTemplate, outBankCardNum, purpose and memberCardCode on top of BaseReqBean. Every value is a
 * String and starts null. Fields are declared between accessors, but each has its own getter and
 * setter.
 */
package cn.dravotia.almondWallet.bean.request;

public class LoanOrderReqBean extends BaseReqBean {

    private String memberCardCode;

    public String getMemberCardCode() {
        return memberCardCode;
    }

    /**
     * The parameter is named code but is stored in memberCardCode.
     */
    public void setMemberCardCode(String code) {
        this.memberCardCode = code;
    }

    private String purpose;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Amounts are held as text, so a value such as "100.50" is kept exactly as given, with no
     * rounding in this class.
     */
    private String amount;
    private String requestTimes;
    private String payPassword;
    private String jsondata;
    private String rateTemplate;
    private String outBankCardNum;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestTimes() {
        return requestTimes;
    }

    public void setRequestTimes(String requestTimes) {
        this.requestTimes = requestTimes;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }

    public String getRateTemplate() {
        return rateTemplate;
    }

    public void setRateTemplate(String rateTemplate) {
        this.rateTemplate = rateTemplate;
    }

    public String getOutBankCardNum() {
        return outBankCardNum;
    }

    public void setOutBankCardNum(String outBankCardNum) {
        this.outBankCardNum = outBankCardNum;
    }

    /**
     * payPassword is masked: null prints as null, and any non-null value prints as ***. The output
     * therefore shows whether a password was set but never its value.
     */
    @Override
    public String toString() {
        return "LoanOrderResBean{" +
                "amount='" + amount + '\'' +
                ", requestTimes='" + requestTimes + '\'' +
                ", payPassword='" + (payPassword == null ? null : "***") + '\'' +
                ", jsondata='" + jsondata + '\'' +
                ", rateTemplate='" + rateTemplate + '\'' +
                ", outBankCardNum='" + outBankCardNum + '\'' +
                '}';
    }
}
