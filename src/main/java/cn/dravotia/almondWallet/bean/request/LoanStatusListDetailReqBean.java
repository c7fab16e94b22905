/*
 * Request holding orderId and rootInstCd as Strings on top of BaseReqBean.
 */
package cn.dravotia.almondWallet.bean.request;

public class LoanStatusListDetailReqBean extends BaseReqBean {

    private String orderId;
    private String rootInstCd;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * getLeToken and setLeToken read and write rootInstCd; there is no separate leToken field.
     * toString likewise prints rootInstCd under the label leToken.
     */
    public String getLeToken() {
        return rootInstCd;
    }

    public void setLeToken(String leToken) {
        this.rootInstCd = leToken;
    }

    @Override
    public String toString() {
        return "LoanStatusListDetailReqBean{" +
                "orderGid='" + orderId + '\'' +
                ", leToken='" + rootInstCd + '\'' +
                '}';
    }
}
