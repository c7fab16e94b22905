/*
 * Unlike the other request beans here, it does not extend BaseReqBean. It implements Serializable
 * directly and carries only leToken, orderId and transPwd, so no base-class fields travel with it.
 */
package cn.dravotia.almondWallet.bean.request;

import java.io.Serializable;

public class OrderApplyReqBean implements Serializable{

    private String leToken;
    private String orderId;
    private String transPwd;

    public String getLeToken() {
        return leToken;
    }

    public void setLeToken(String leToken) {
        this.leToken = leToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTransPwd() {
        return transPwd;
    }

    public void setTransPwd(String transPwd) {
        this.transPwd = transPwd;
    }

    /**
     * With no base text to append, the output ends at the closing brace.
     */
    @Override
    public String toString() {
        return "OrderApplyReqBean{" +
                "leToken='" + leToken + '\'' +
                ", orderId='" + orderId + '\'' +
                ", transPwd='" + transPwd + '\'' +
                '}';
    }
}
