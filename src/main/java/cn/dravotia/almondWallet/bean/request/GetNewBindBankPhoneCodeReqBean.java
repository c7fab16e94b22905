/*
 * Holds a card number, the mobile number tied to the bank account and a bank code, all Strings
 * that start null, in addition to the fields of BaseReqBean.
 */
package cn.dravotia.almondWallet.bean.request;

public class GetNewBindBankPhoneCodeReqBean extends BaseReqBean{

    private String bankcardNumber;
    private String bankAccountMobile;
    private String bankcode;

    public String getBankcardNumber() {
        return bankcardNumber;
    }

    public void setBankcardNumber(String bankcardNumber) {
        this.bankcardNumber = bankcardNumber;
    }

    public String getBankAccountMobile() {
        return bankAccountMobile;
    }

    public void setBankAccountMobile(String bankAccountMobile) {
        this.bankAccountMobile = bankAccountMobile;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }


    /**
     * Own fields come first, then the BaseReqBean text after "} ".
     */
    @Override
    public String toString() {
        return "GetNewBindBankPhoneCodeReqBean{" +
                "bankcardNumber='" + bankcardNumber + '\'' +
                ", bankAccountMobile='" + bankAccountMobile + '\'' +
                ", bankcode='" + bankcode + '\'' +
                "} " + super.toString();
    }
}
