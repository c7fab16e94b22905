/*
 * Extends ResponseBean parameterised with itself and adds one del_status flag, which stays false
 * until set.
 */
package cn.dravotia.almondWallet.bean.response;

public class DeleteMsgResBean extends ResponseBean<DeleteMsgResBean> {

    /**
     * del_status : true
     */

    private boolean del_status;

    public boolean isDel_status() {
        return del_status;
    }

    public void setDel_status(boolean del_status) {
        this.del_status = del_status;
    }
}
