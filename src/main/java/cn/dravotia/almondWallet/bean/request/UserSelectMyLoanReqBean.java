/*
 * Carries a rootInstCd and a status String for one request; neither value is checked or converted,
 * and each stays null until its setter is called.
 */
package cn.dravotia.almondWallet.bean.request;

public class UserSelectMyLoanReqBean extends BaseReqBean{

    private String rootInstCd;
    private String status;

    @Override
    public String toString() {
        // Prints both fields quoted, then appends the inherited BaseReqBean text.
        return "UserSelectMyLoanReqBean{" +
                "rootInstCd='" + rootInstCd + '\'' +
                ", status='" + status + '\'' +
                "} " + super.toString();
    }

    public String getRootInstCd() {
        return rootInstCd;
    }

    public void setRootInstCd(String rootInstCd) {
        this.rootInstCd = rootInstCd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
