/*
 * Carries one boolean, new_status, on top of ResponseBean parameterized with this class. The
 * boolean starts false, and toString appends the parent's own text after its own.
 */
package cn.dravotia.almondWallet.bean.response;

public class HasNewMsgResBean extends ResponseBean<HasNewMsgResBean>{

    private boolean new_status;

    public boolean isNew_status() {
        return new_status;
    }

    public void setNew_status(boolean new_status) {
        this.new_status = new_status;
    }

    @Override
    public String toString() {
        return "HasNewMsgResBean{" +
                "new_status=" + new_status +
                "} " + super.toString();
    }
}
