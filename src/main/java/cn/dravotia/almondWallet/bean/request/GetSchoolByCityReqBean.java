/*
 * Request holding proId, cityId and schoolName as Strings on top of BaseReqBean. All three start
 * null.
 */
package cn.dravotia.almondWallet.bean.request;

public class GetSchoolByCityReqBean extends BaseReqBean {

    private String proId;
    private String cityId;
    private String schoolName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Unlike most request beans here, this text does not append super.toString(), so fields from
     * BaseReqBean do not appear in it.
     */
    @Override
    public String toString() {
        return "GetSchoolByCityReqBean{" +
                "proId='" + proId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                '}';
    }
}
