/*
 * Carries a contacts list packed into one String, contactsList, with no parsing or format check
 * here; toString appends the inherited BaseReqBean text.
 */
package cn.dravotia.almondWallet.bean.request;

public class SaveCashContactListReqBean extends BaseReqBean{
    private String contactsList;

    public String getContactsList() {
        return contactsList;
    }

    public void setContactsList(String contactsList) {
        this.contactsList = contactsList;
    }

    @Override
    public String toString() {
        return "SaveCashContactListReqBean{" +
                "contactsList='" + contactsList + '\'' +
                "} " + super.toString();
    }
}
