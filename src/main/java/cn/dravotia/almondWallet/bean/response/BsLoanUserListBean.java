/*
 * Holds one loan-purpose option: a numeric id and its description text, as in the sample below.
 * Both have plain accessors and default to 0 and null.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class BsLoanUserListBean implements Serializable{

    /**
     * id : 1
     * useDescript : 子女教育
     */

    private int id;
    private String useDescript;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUseDescript() {
        return useDescript;
    }

    public void setUseDescript(String useDescript) {
        this.useDescript = useDescript;
    }
}
