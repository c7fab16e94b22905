/*
 * Holds a loan_term int and a selected_quota String for one request, both copied unchanged by
 * their accessors.
 */
package cn.dravotia.almondWallet.bean.request;

public class UserCardCheckReqBean extends BaseReqBean {
    private int loan_term;
    private String selected_quota;

    public String getSelected_quota() {
        return selected_quota;
    }

    public void setSelected_quota(String selected_quota) {
        this.selected_quota = selected_quota;
    }

    public int getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(int loan_term) {
        this.loan_term = loan_term;
    }

    @Override
    public String toString() {
        // loan_term is 0 when never set and is printed inside quotes, e.g. loan_term='0';
        // BaseReqBean's text is not appended.
        return "UserCardCheckReqBean{" +
                "selected_quota='" + selected_quota + '\'' +
                ", loan_term='" + loan_term + '\'' +
                '}';
    }
}
