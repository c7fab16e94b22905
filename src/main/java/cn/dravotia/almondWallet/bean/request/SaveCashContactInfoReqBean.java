/*
 * Holds one contact form for a request: a qq value plus a name, mobile and relationship for each
 * of two contacts, all plain Strings that are copied unchanged through their accessors. Nothing
 * here validates, trims or links the values, and every field stays null until its setter is
 * called.
 */
package cn.dravotia.almondWallet.bean.request;

public class SaveCashContactInfoReqBean extends BaseReqBean {

    private String qq;
    /**
     * Each contact is three parallel fields (name, mobile, relationship), and the class never
     * checks that they are filled together, so a contact with a name but no mobile is accepted.
     */
    private String firstName;
    private String firstMobile;
    private String secondName;
    private String secondMobile;
    private String firstRelationship;
    private String secondRelationship;


    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstMobile() {
        return firstMobile;
    }

    public void setFirstMobile(String firstMobile) {
        this.firstMobile = firstMobile;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getSecondMobile() {
        return secondMobile;
    }

    public void setSecondMobile(String secondMobile) {
        this.secondMobile = secondMobile;
    }

    public String getFirstRelationship() {
        return firstRelationship;
    }

    public void setFirstRelationship(String firstRelationship) {
        this.firstRelationship = firstRelationship;
    }

    public String getSecondRelationship() {
        return secondRelationship;
    }

    public void setSecondRelationship(String secondRelationship) {
        this.secondRelationship = secondRelationship;
    }

    @Override
    public String toString() {
        // Prints only the seven fields declared here, each in single quotes, and does not append
        // super.toString() as SaveCashContactListReqBean does, so BaseReqBean state is left out of
        // this text.
        return "SaveCashContactInfoReqBean{" +
                "qq='" + qq + '\'' +
                ", firstName='" + firstName + '\'' +
                ", firstMobile='" + firstMobile + '\'' +
                ", secondName='" + secondName + '\'' +
                ", secondMobile='" + secondMobile + '\'' +
                ", firstRelationship='" + firstRelationship + '\'' +
                ", secondRelationship='" + secondRelationship + '\'' +
                '}';
    }
}
