/*
 * Carries one boolean, open_account, which reads false when the response omits it. The underscored
 * name produces the accessor pair isOpen_account and setOpen_account, and toString prints the
 * single flag.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class CheckNeedAccountResBean implements Serializable{

    /**
     * open_account : false
     */

    private boolean open_account;

    public boolean isOpen_account() {
        return open_account;
    }

    public void setOpen_account(boolean open_account) {
        this.open_account = open_account;
    }

    @Override
    public String toString() {
        return "CheckNeedAccountResBean{" +
                "open_account=" + open_account +
                '}';
    }
}
