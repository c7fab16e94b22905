/*
 * Holds three text values, loanGid, orderGid and transPwd, each null until set through plain
 * accessors.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

/**
 * 订单申请成功之后，后台返回的参数
 */
public class OrderApplyResBean  implements Serializable{

    /**
     * Declared before the fields it prints. Java allows this because a method body may use fields
     * declared later in the class.
     */
    @Override
    public String toString() {
        return "OrderApplyResBean{" +
                "loanGid='" + loanGid + '\'' +
                ", orderGid='" + orderGid + '\'' +
                ", transPwd='" + transPwd + '\'' +
                '}';
    }

    private String loanGid; //借款订单号
    private String orderGid;//申请订单号
    private String transPwd;//交易密码

    public String getLoanGid() {
        return loanGid;
    }

    public void setLoanGid(String loanGid) {
        this.loanGid = loanGid;
    }

    public String getOrderGid() {
        return orderGid;
    }

    public void setOrderGid(String orderGid) {
        this.orderGid = orderGid;
    }

    public String getTransPwd() {
        return transPwd;
    }

    public void setTransPwd(String transPwd) {
        this.transPwd = transPwd;
    }
}
