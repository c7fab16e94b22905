/*
 * Carries the result a React Native screen returns: an int type and a data record with order ID,
 * real name, address, ID card number, nation, ID card validity and an OCR serial number. Unlike
 * the request bean, neither class implements Serializable, so Java serialization of this object
 * fails with NotSerializableException. Both classes are plain mutable holders: the all-argument
 * constructors set every field, while the no-argument ones leave references null and type at 0.
 */
package cn.dravotia.almondWallet.bean.ReactNativeBean;

public class ReactNativeResBean{

    public ReactNativeResBean() {

    }

    private int type;
    private ReactNativeResBean.ReactNativeResData data;

    public ReactNativeResBean(int type, ReactNativeResData data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ReactNativeResBean.ReactNativeResData getData() {
        return data;
    }

    public void setData(ReactNativeResBean.ReactNativeResData data) {
        this.data = data;
    }

    /**
     * Wraps the int type in quotes. For example, type 3 with null data yields
     * ReactNativeResBean{type='3', data=null}.
     */
    @Override
    public String toString() {
        return "ReactNativeResBean{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance, as new
     * ReactNativeResBean.ReactNativeResData().
     */
    public static class ReactNativeResData{

        private String orderId;

        public ReactNativeResData() {
        }

        /**
         * Arguments run orderId, userRealName, addr, idCard, nation, idCardValidity,
         * serialNumberOcr. All are Strings, so swapping two goes unnoticed by the compiler.
         */
        public ReactNativeResData(String orderId, String userRealName, String addr, String idCard, String nation, String idCardValidity, String serialNumberOcr) {
            this.orderId = orderId;
            this.userRealName = userRealName;
            this.addr = addr;
            this.idCard = idCard;
            this.nation = nation;
            this.idCardValidity = idCardValidity;
            this.serialNumberOcr = serialNumberOcr;
        }

        private String userRealName;
        private String addr;
        private String idCard;
        private String nation;
        private String idCardValidity;
        private String serialNumberOcr;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getIdCardValidity() {
            return idCardValidity;
        }

        public void setIdCardValidity(String idCardValidity) {
            this.idCardValidity = idCardValidity;
        }

        public String getSerialNumberOcr() {
            return serialNumberOcr;
        }

        public void setSerialNumberOcr(String serialNumberOcr) {
            this.serialNumberOcr = serialNumberOcr;
        }

        /**
         * Prints fields in declaration order; a null field shows as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "ReactNativeResData{" +
                    "orderId='" + orderId + '\'' +
                    ", userRealName='" + userRealName + '\'' +
                    ", addr='" + addr + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", nation='" + nation + '\'' +
                    ", idCardValidity='" + idCardValidity + '\'' +
                    ", serialNumberOcr='" + serialNumberOcr + '\'' +
                    '}';
        }
    }
}
