/*
 * Bundles what the native side hands to a React Native screen: an int type, a user auth state, a
 * per-step status record, request data with user and order identifiers, a cash-loan flag and rate
 * templates. The two static nested classes hold the status strings and the request data, and they
 * implement Serializable like the outer class. Java serialization of the outer bean only succeeds
 * if every non-null field's type is serializable too, which includes the two response beans it
 * references. The constructors set type, status, data and is_cash_loan, and the five-argument one
 * also sets qcUserState; rateTemplates is filled only by its setter.
 */
package cn.dravotia.almondWallet.bean.ReactNativeBean;

import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;

import java.io.Serializable;

public class ReactNativeReqBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until a constructor or setType gives it a value.
     */
    private int type;
    private GetqcAuthStatusResBean qcUserState;
    private ReactNativeReqState status;
    private ReactNativeReqData data;
    /**
     * Kept as a String rather than a boolean, and no set of allowed values is enforced here.
     */
    private String is_cash_loan;
    private GetRateTemplatesResBean rateTemplates;

    public GetqcAuthStatusResBean getQcUserState() {
        return qcUserState;
    }

    public void setQcUserState(GetqcAuthStatusResBean qcUserState) {
        this.qcUserState = qcUserState;
    }

    public GetRateTemplatesResBean getRateTemplates() {
        return rateTemplates;
    }

    public void setRateTemplates(GetRateTemplatesResBean rateTemplates) {
        this.rateTemplates = rateTemplates;
    }

    /**
     * Nested beans are rendered through their own toString, and any that are null print as null.
     */
    @Override
    public String toString() {
        return "ReactNativeReqBean{" +
                "type=" + type +
                ", data=" + data +
                ", qcUserState=" + qcUserState +
                ", status=" + status +
                ", is_cash_loan='" + is_cash_loan + '\'' +
                '}';
    }

    public String getIs_cash_loan() {
        return is_cash_loan;
    }

    public void setIs_cash_loan(String is_cash_loan) {
        this.is_cash_loan = is_cash_loan;
    }

    /**
     * Leaves type at 0 and every reference null, for callers that fill the bean through setters.
     */
    public ReactNativeReqBean() {

    }

    /**
     * qcUserState and rateTemplates stay null with this form.
     */
    public ReactNativeReqBean(ReactNativeReqState status, ReactNativeReqData data, int type, String is_cash_loan) {
        this.status = status;
        this.data = data;
        this.type = type;
        this.is_cash_loan = is_cash_loan;
    }

    /**
     * Same as the four-argument form plus qcUserState. Note that type comes after the two beans
     * here but after data in the other constructor, so positional calls must follow each order
     * exactly.
     */
    public ReactNativeReqBean(ReactNativeReqState status, ReactNativeReqData data, GetqcAuthStatusResBean qcUserState, int type, String is_cash_loan) {
        this.status = status;
        this.qcUserState = qcUserState;
        this.data = data;
        this.type = type;
        this.is_cash_loan = is_cash_loan;
    }

    public ReactNativeReqState getStatus() {
        return status;
    }

    public void setStatus(ReactNativeReqState status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ReactNativeReqData getData() {
        return data;
    }

    public void setData(ReactNativeReqData data) {
        this.data = data;
    }

    /**
     * Five free-text status strings named auth, basic, operator, pci and spouse. Nothing in this
     * class restricts their values.
     */
    public static class ReactNativeReqState implements Serializable {
        private String auth;
        private String basic;
        private String operator;
        private String pci;

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getPci() {
            return pci;
        }

        public void setPci(String pci) {
            this.pci = pci;
        }

        public String getBasic() {
            return basic;
        }

        public void setBasic(String basic) {
            this.basic = basic;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getSpouse() {
            return spouse;
        }

        public void setSpouse(String spouse) {
            this.spouse = spouse;
        }

        private String spouse;

        @Override
        public String toString() {
            return "ReactNativeReqState{" +
                    ", auth='" + auth + '\'' +
                    ", pci='" + pci + '\'' +
                    ", basic='" + basic + '\'' +
                    ", operator='" + operator + '\'' +
                    ", spouse='" + spouse + '\'' +
                    '}';
        }
    }

    /**
     * Identity and session strings for the request, all starting null: order, user, user name,
     * token, version, ID card, real name, goodsType and orgId.
     */
    public static class ReactNativeReqData implements Serializable {
        @Override
        public String toString() {
            return "ReactNativeReqData{" +
                    "goodsType='" + goodsType + '\'' +
                    ", orgId='" + orgId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", token='" + token + '\'' +
                    ", version='" + version + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", userRealName='" + userRealName + '\'' +
                    '}';
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        private String goodsType;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        private String orgId;


        public ReactNativeReqData() {

        }

        private String orderId;
        private String userId;
        private String userName;
        private String token;
        private String version;
        private String idCard;
        private String userRealName;

        /**
         * Fills every field except goodsType and orgId, which stay null until setGoodsType and
         * setOrgId are called. All seven arguments are Strings, so passing them in the wrong order
         * still compiles.
         */
        public ReactNativeReqData(String orderId, String userId, String userName, String token, String version, String idCard, String userRealName) {
            this.orderId = orderId;
            this.userId = userId;
            this.userName = userName;
            this.token = token;
            this.version = version;
            this.idCard = idCard;
            this.userRealName = userRealName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }
    }
}
