/*
 * Carries identity-card details as two overlapping groups of six strings. One group is address,
 * username, idcard, certificatePhoto, validityStart and validityEnd. The other is idCardValidity,
 * serialNumber, nation, userRealName, idCard and addr. As a Parcelable, all twelve strings are
 * written and read back by position. writeToParcel and the Parcel constructor must therefore list
 * fields in the same order. getIdCard is the only getter that transforms its value, while every
 * other accessor stores or returns the field as is.
 */
package cn.dravotia.almondWallet.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dravotia.almondWallet.utils.DesEncryptUtil;

public class GetIdCardInfoResBean implements Parcelable {

    /**
     * idcard : 135628198801012568
     * username : 张三
     * address : 海淀区五道口
     * nation : 汉
     * certificatePhoto : [{"0":"ef7f890d-7522-429a-acc4-a5b0261f753e","1":"a34d1fbf-3db5-4a55-97d2-b8fe9e8352c4"}]
     * validityStart : 20010309
     * validityEnd : 20200308
     */


    private String address;
    private String username;
    private String idcard;
    private String certificatePhoto;
    private String validityStart;
    private String validityEnd;


    /**
     * Static accessor returning the same CREATOR instance that Android looks up by its field name
     * when unparcelling.
     */
    public static Parcelable.Creator<GetIdCardInfoResBean> getCREATOR() {
        return CREATOR;
    }

    public String getCertificatePhoto() {
        return certificatePhoto;
    }

    public void setCertificatePhoto(String certificatePhoto) {
        this.certificatePhoto = certificatePhoto;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    // 旧的获取身份证信息
    public String getIdCardValidity() {
        return idCardValidity;
    }

    public void setIdCardValidity(String idCardValidity) {
        this.idCardValidity = idCardValidity;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    /**
     * Unlike getIdcard, this passes the stored idCard through DesEncryptUtil.des3Decode on every
     * call, so it returns that method's output rather than the raw text. setIdCard stores its
     * argument unchanged, and toString and writeToParcel both use the raw field.
     */
    public String getIdCard() {
        return DesEncryptUtil.des3Decode(idCard);
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    private String idCardValidity;
    private String serialNumber;
    private String nation;
    private String userRealName;
    /**
     * idCard and idcard differ only in letter case and are separate fields, each with its own
     * getter and setter and its own slot in the parcel.
     */
    private String idCard;
    private String addr;



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * Prints all twelve fields in quotes, showing idCard raw rather than decoded.
     */
    @Override
    public String toString() {
        return "GetIdCardInfoResBean{" +
                "idCardValidity='" + idCardValidity + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", nation='" + nation + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", addr='" + addr + '\'' +
                ", idCard='" + idCard + '\'' +
                ", username='" + username + '\'' +
                ", address='" + address + '\'' +
                ", idcard='" + idcard + '\'' +
                ", certificatePhoto='" + certificatePhoto + '\'' +
                ", validityStart='" + validityStart + '\'' +
                ", validityEnd='" + validityEnd + '\'' +
                '}';
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }


    /**
     * Leaves all twelve fields null. It must be declared explicitly, because declaring the Parcel
     * constructor removes Java's implicit no-argument constructor.
     */
    public GetIdCardInfoResBean() {
    }


    @Override
    public int describeContents() {
        // Returns 0, which declares no special parcel contents such as file descriptors.
        return 0;
    }

    /**
     * The six older fields are written first, followed by the six newer fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString call adds one entry in sequence. A null field is written as null and
        // comes back as null from readString.
        dest.writeString(this.idCardValidity);
        dest.writeString(this.serialNumber);
        dest.writeString(this.nation);
        dest.writeString(this.userRealName);
        dest.writeString(this.idCard);
        dest.writeString(this.addr);
        dest.writeString(this.address);
        dest.writeString(this.username);
        dest.writeString(this.idcard);
        dest.writeString(this.certificatePhoto);
        dest.writeString(this.validityStart);
        dest.writeString(this.validityEnd);
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel wrote them. Inserting or
     * reordering a field in one method but not the other shifts every later value. For example,
     * adding a string after nation only in writeToParcel would make userRealName here receive that
     * new value, and idCard receive the old userRealName.
     */
    protected GetIdCardInfoResBean(Parcel in) {
        this.idCardValidity = in.readString();
        this.serialNumber = in.readString();
        this.nation = in.readString();
        this.userRealName = in.readString();
        this.idCard = in.readString();
        this.addr = in.readString();
        this.address = in.readString();
        this.username = in.readString();
        this.idcard = in.readString();
        this.certificatePhoto = in.readString();
        this.validityStart = in.readString();
        this.validityEnd = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<GetIdCardInfoResBean> CREATOR = new Parcelable.Creator<GetIdCardInfoResBean>() {
        @Override
        public GetIdCardInfoResBean createFromParcel(Parcel source) {
            return new GetIdCardInfoResBean(source);
        }

        @Override
        public GetIdCardInfoResBean[] newArray(int size) {
            return new GetIdCardInfoResBean[size];
        }
    };
}
