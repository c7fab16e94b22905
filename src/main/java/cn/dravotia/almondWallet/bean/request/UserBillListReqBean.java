/*
 * Carries a single rootInstCd String and adds no toString, so printing uses the inherited one.
 */
package cn.dravotia.almondWallet.bean.request;

public class UserBillListReqBean extends BaseReqBean{
    private String rootInstCd;

    public String getRootInstCd() {
        return rootInstCd;
    }

    public void setRootInstCd(String rootInstCd) {
        this.rootInstCd = rootInstCd;
    }
}
