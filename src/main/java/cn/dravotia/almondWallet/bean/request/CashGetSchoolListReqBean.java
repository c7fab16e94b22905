/*
 * Request holding two area IDs and a school name on top of what BaseReqBean carries. All three are
 * Strings that start null.
 */
package cn.dravotia.almondWallet.bean.request;

public class CashGetSchoolListReqBean extends BaseReqBean {

    private String areaId;
    private String areaId1;
    private String schoolName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId1() {
        return areaId1;
    }

    public void setAreaId1(String areaId1) {
        this.areaId1 = areaId1;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Own fields come first, then the text from BaseReqBean follows the closing brace and a space.
     */
    @Override
    public String toString() {
        return "CashGetSchoolListReqBean{" +
                "areaId='" + areaId + '\'' +
                ", areaId1='" + areaId1 + '\'' +
                ", schoolName='" + schoolName + '\'' +
                "} " + super.toString();
    }
}
