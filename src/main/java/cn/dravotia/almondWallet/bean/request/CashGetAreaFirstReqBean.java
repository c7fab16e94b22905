/*
 * Request with no fields of its own that only prefixes its class name to the text from
 * BaseReqBean.
 */
package cn.dravotia.almondWallet.bean.request;

public class CashGetAreaFirstReqBean extends BaseReqBean {

    @Override
    public String toString() {
        return "CashGetAreaFirstReqBean{} " + super.toString();
    }
}
