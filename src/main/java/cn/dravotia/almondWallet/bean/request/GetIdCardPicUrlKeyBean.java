/*
 * Request carrying orgId, orderId, type and serialNumberOcr as Strings on top of BaseReqBean. It
 * is built either empty and filled through setters, or all at once with the four-argument
 * constructor. Here type is a String, not an int as in the React Native beans.
 */
package cn.dravotia.almondWallet.bean.request;

public class GetIdCardPicUrlKeyBean extends BaseReqBean{

    private String orgId;
    private String orderId;
    private String type;
    private String serialNumberOcr;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSerialNumberOcr() {
        return serialNumberOcr;
    }

    public void setSerialNumberOcr(String serialNumberOcr) {
        this.serialNumberOcr = serialNumberOcr;
    }

    public GetIdCardPicUrlKeyBean() {

    }

    /**
     * All four arguments are Strings in the order orgId, orderId, type, serialNumberOcr, so a
     * misordered call still compiles.
     */
    public GetIdCardPicUrlKeyBean(String orgId, String orderId, String type, String serialNumberOcr) {
        this.orgId = orgId;
        this.orderId = orderId;
        this.type = type;
        this.serialNumberOcr = serialNumberOcr;
    }

    /**
     * Own fields come first, then the BaseReqBean text after "} ".
     */
    @Override
    public String toString() {
        return "GetIdCardPicUrlKeyBean{" +
                "orgId='" + orgId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", type='" + type + '\'' +
                ", serialNumberOcr='" + serialNumberOcr + '\'' +
                "} " + super.toString();
    }
}
