/*
 * Wraps one phoneUrl string, which is null until set. It has a plain getter and setter and a
 * toString that prints the value in quotes.
 */
package cn.dravotia.almondWallet.bean.response;

public class GetCashUrlResBean {

    private String phoneUrl;

    public String getPhoneUrl() {
        return phoneUrl;
    }

    public void setPhoneUrl(String phoneUrl) {
        this.phoneUrl = phoneUrl;
    }

    @Override
    public String toString() {
        return "GetCashUrlResBean{" +
                "phoneUrl='" + phoneUrl + '\'' +
                '}';
    }
}
