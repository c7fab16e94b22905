/*
 * Holds partner and child details for one request, with an orderId, phototype and serialNumberOcr.
 * Most fields are plain Strings passed through unchanged. The two ID-card fields are transformed
 * on every access: their setters store the output of DesEncryptUtil.des3Encode, and their getters
 * return des3Decode of the stored text. Callers hand in and receive values from the accessors,
 * while the fields themselves hold only the encoded form.
 */
package cn.dravotia.almondWallet.bean.request;

import cn.dravotia.almondWallet.utils.DesEncryptUtil;

public class saveSpouseReqBean extends BaseReqBean {
    private String orderId; //订单号
    private String phototype;
    private String partnerUsername;
    private String partnerIdcard;   //3DES-encoded
    private String partnerAddress;
    private String partnerNation;
    private String partnerValidityStart;    //证件有效期起始
    private String partnerValidityEnd;
    private String partnerTelephone;
    private String childrenName;
    private String childrenIdcard;  //3DES-encoded
    private String serialNumberOcr;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPhototype() {
        return phototype;
    }

    public void setPhototype(String phototype) {
        this.phototype = phototype;
    }

    public String getPartnerUsername() {
        return partnerUsername;
    }

    public void setPartnerUsername(String partnerUsername) {
        this.partnerUsername = partnerUsername;
    }

    /**
     * Decodes on every call rather than caching, so the stored field stays encoded and each read
     * runs des3Decode again on the same text.
     */
    public String getPartnerIdcard() {
        return DesEncryptUtil.des3Decode(partnerIdcard);
    }

    /**
     * Always encodes its argument, so pass the plain ID number; giving it text that is already
     * encoded, such as the raw field, encodes it a second time.
     */
    public void setPartnerIdcard(String partnerIdcard) {
        this.partnerIdcard = DesEncryptUtil.des3Encode(partnerIdcard);
    }

    public String getPartnerAddress() {
        return partnerAddress;
    }

    public void setPartnerAddress(String partnerAddress) {
        this.partnerAddress = partnerAddress;
    }

    public String getPartnerNation() {
        return partnerNation;
    }

    public void setPartnerNation(String partnerNation) {
        this.partnerNation = partnerNation;
    }

    public String getPartnerValidityStart() {
        return partnerValidityStart;
    }

    public void setPartnerValidityStart(String partnerValidityStart) {
        this.partnerValidityStart = partnerValidityStart;
    }

    public String getPartnerValidityEnd() {
        return partnerValidityEnd;
    }

    public void setPartnerValidityEnd(String partnerValidityEnd) {
        this.partnerValidityEnd = partnerValidityEnd;
    }

    public String getPartnerTelephone() {
        return partnerTelephone;
    }

    public void setPartnerTelephone(String partnerTelephone) {
        this.partnerTelephone = partnerTelephone;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public void setChildrenName(String childrenName) {
        this.childrenName = childrenName;
    }

    public String getChildrenIdcard() {
        return DesEncryptUtil.des3Decode(childrenIdcard);
    }

    /**
     * Encodes before storing, as setPartnerIdcard does, so passing getChildrenIdcard()'s result
     * back in encodes that decoded text once rather than stacking a second encoding on the stored
     * value.
     */
    public void setChildrenIdcard(String childrenIdcard) {
        this.childrenIdcard = DesEncryptUtil.des3Encode(childrenIdcard);
    }

    public String getSerialNumberOcr() {
        return serialNumberOcr;
    }

    public void setSerialNumberOcr(String serialNumberOcr) {
        this.serialNumberOcr = serialNumberOcr;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so partnerIdcard and
        // childrenIdcard appear in their stored encoded form; the other fields print as stored,
        // followed by BaseReqBean's text.
        return "saveSpouseReqBean{" +
                "orderId='" + orderId + '\'' +
                ", phototype='" + phototype + '\'' +
                ", partnerUsername='" + partnerUsername + '\'' +
                ", partnerIdcard='" + partnerIdcard + '\'' +
                ", partnerAddress='" + partnerAddress + '\'' +
                ", partnerNation='" + partnerNation + '\'' +
                ", partnerValidityStart='" + partnerValidityStart + '\'' +
                ", partnerValidityEnd='" + partnerValidityEnd + '\'' +
                ", partnerTelephone='" + partnerTelephone + '\'' +
                ", childrenName='" + childrenName + '\'' +
                ", childrenIdcard='" + childrenIdcard + '\'' +
                ", serialNumberOcr='" + serialNumberOcr + '\'' +
                "} " + super.toString();
    }
}
