/*
 * Adds one String flag, onlyBalance, to BaseReqBean. It is null until set, and toString shows it
 * before the base text.
 */
package cn.dravotia.almondWallet.bean.request;

public class GetqcAuthStatusReqBean extends BaseReqBean {

    private String onlyBalance;

    public String getOnlyBalance() {
        return onlyBalance;
    }

    public void setOnlyBalance(String onlyBalance) {
        this.onlyBalance = onlyBalance;
    }

    @Override
    public String toString() {
        return "GetqcAuthStatusReqBean{" +
                "onlyBalance='" + onlyBalance + '\'' +
                "} " + super.toString();
    }
}
