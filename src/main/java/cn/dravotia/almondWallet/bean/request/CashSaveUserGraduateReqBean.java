/*
 * Request holding a graduate's employment and address details: unit name, job title, salary, and
 * two address pairs (a short and a full form) for the work unit and for the current residence.
 * Every value is a String, salary included, so no numeric format is enforced here. All fields
 * start null and are set one by one, since there is no all-argument constructor.
 */
package cn.dravotia.almondWallet.bean.request;

public class CashSaveUserGraduateReqBean extends BaseReqBean {

    private String unitName;
    private String jobTitle;
    private String salary;
    private String unitAddress;
    /**
     * Paired with unitAddress, but the bean does not keep the two consistent; either can be set
     * without the other.
     */
    private String unitFullAddress;
    private String currentAddress;
    private String currentFullAddress;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getUnitFullAddress() {
        return unitFullAddress;
    }

    public void setUnitFullAddress(String unitFullAddress) {
        this.unitFullAddress = unitFullAddress;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getCurrentFullAddress() {
        return currentFullAddress;
    }

    public void setCurrentFullAddress(String currentFullAddress) {
        this.currentFullAddress = currentFullAddress;
    }

    /**
     * Lists the seven fields, then appends the text from BaseReqBean. For example, an empty bean
     * starts with CashSaveUserGraduateReqBean{unitName='null', and ends with "} " followed by the
     * base text.
     */
    @Override
    public String toString() {
        return "CashSaveUserGraduateReqBean{" +
                "unitName='" + unitName + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", salary='" + salary + '\'' +
                ", unitAddress='" + unitAddress + '\'' +
                ", unitFullAddress='" + unitFullAddress + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", currentFullAddress='" + currentFullAddress + '\'' +
                "} " + super.toString();
    }
}
