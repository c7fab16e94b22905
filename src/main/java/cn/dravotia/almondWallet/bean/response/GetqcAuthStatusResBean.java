/*
 * Carries one authorization-status reply: an AuthStatusBean of per-item review statuses and
 * reasons, together with three ints, amount, balancesettle and balanceoverlimit. The outer
 * toString embeds the nested bean's own toString, so one log call prints the whole tree. Nothing
 * computes, checks or links values; a mapper or caller fills fields through setters and reads them
 * back unchanged. Both classes are Serializable with no declared serialVersionUID, so Java derives
 * one from each class's shape, and adding or removing a member makes older serialized copies fail
 * to read back.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class GetqcAuthStatusResBean  implements Serializable {

    /**
     * Null until set, so reading any nested status needs a null check here first. toString still
     * works on null because string concatenation renders a null reference as the text null.
     */
    private AuthStatusBean authStatus;

    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from a genuine zero
     * amount.
     */
    private int amount;

    /**
     * Also a primitive defaulting to 0. Nothing in this class relates it to amount or to
     * balanceoverlimit.
     */
    private int balancesettle;//借款金额存在

    /**
     * An int rather than a boolean, so any value, not only 0 or 1, is stored as given without a
     * range check.
     */
    private int balanceoverlimit;//借款金额超出范围

    public AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(AuthStatusBean authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Returns the raw integer with no unit conversion or scaling; a stored 5000 comes back as
     * 5000.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBalancesettle() {
        return balancesettle;
    }

    public void setBalancesettle(int balancesettle) {
        this.balancesettle = balancesettle;
    }

    public int getBalanceoverlimit() {
        return balanceoverlimit;
    }

    public void setBalanceoverlimit(int balanceoverlimit) {
        this.balanceoverlimit = balanceoverlimit;
    }

    /**
     * Prints the three ints unquoted and calls AuthStatusBean.toString for the nested part. With
     * amount 5000 and nothing else set, the result is GetqcAuthStatusResBean{authStatus=null,
     * amount=5000, balancesettle=0, balanceoverlimit=0}.
     */
    @Override
    public String toString() {
        return "GetqcAuthStatusResBean{" +
                "authStatus=" + authStatus +
                ", amount=" + amount +
                ", balancesettle=" + balancesettle +
                ", balanceoverlimit=" + balanceoverlimit +
                '}';
    }

    /**
     * Static nested, so it serializes and can be created without an outer instance. It has the
     * same 28 status, reason and score fields as the nested state bean in
     * DravotiaUserstatusResBean, plus isNew and accountState. The two types are separate, and no
     * code here converts one into the other.
     */
    public static class AuthStatusBean implements Serializable {

        /**
         * Starts false. Its accessors are isNew() and setNew(), so JavaBeans-style introspection
         * names the property new, while a mapper that reads fields directly sees isNew. The two
         * styles disagree on the key, and renaming either the field or the accessors changes which
         * one binds.
         */
        private boolean isNew;
        /**
         * Every status field is free text: the values in the trailing notes are not enforced, so
         * any string, including null or an unlisted code, is stored as given.
         */
        private String mainStatus;//C为待审核，pass为通过，reject为拒绝，lock为锁定中，over为重新申请
        private String personStatus;//用户属性状态：todo待审核状态 pass：通过，reject：拒绝
        private String refuseSceneStatus;//拒绝场景
        private String orderStatus;//借款申请状态
        private String cardIdStatus;//cardIdStatus（身份证证审核状态）。todo待审核状态 pass：通过，reject：拒绝
        private String cardIdReason;//失败理由。提交拒绝处理后
        private String studentStatus;//studentStatus(学生证审核状态)。todo待审核状态 pass：通过，reject：拒绝
        private String studentReason;//失败理由。提交拒绝处理后
        private String contactStatus;//紧急联系人审核状态 。todo待审核状态 pass：通过，reject：拒绝
        private String contactReason;//紧急联系人审核失败理由。提交拒绝处理后
        private String mobileAuthStatus;//mobileAuthStatus（手机详单审核状态）.todo待审核状态 pass：通过，reject：拒绝
        private String mobileAuthReason;//手机详单审核失败理由。提交拒绝处理后
        private String audioStatus;//audioStatus（电话审核状态）todo待审核状态 pass：通过，reject：拒绝，reaudio:需要由人工复审
        private String audioReason;//电话审核失败理由。提交拒绝处理后
        private String matesIdCardStatus;//matesIdCardStatus （配偶身份证信息审核状态）。todo待审核状态 pass：通过，reject：拒绝
        private String matesIdCardReason;//配偶身份证信息审核失败理由。提交拒绝处理后
        private String contractStatus;//contractStatus（购买电影合同审核状态）。todo待审核状态 pass：通过，reject：拒绝
        private String contractReason;// 购买电影合同审核失败理由。提交拒绝处理后
        private String userGraduateStatus;// userGraduateStatus 毕业证审核状态。todo待审核状态 pass：通过，reject：拒绝
        private String userGraduateReason;// 毕业证审核失败理由。提交拒绝处理后
        private String bankInfoStatus;// bankInfoStatus银行卡审核状态。 todo待审核状态 pass：通过，reject：拒绝
        private String bankInfoReason;// 银行卡审核失败理由。提交拒绝处理后
        private String onlineRetailersStatus;//onlineRetailersStatus （网购电商账号授权审核状态） todo待审核状态 pass：通过，reject：拒绝
        private String onlineRetailersReason;//网购电商账号授权审核失败理由。提交拒绝处理后
        /**
         * Kept as text under the spelling creidtScore. A caller needing a number must parse it and
         * cope with null.
         */
        private String creidtScore;//creidtScore （芝麻信用等级）
        private String contactsListStatus;//contactsListStatus（通讯录审核状态）。todo待审核状态 pass：通过，reject：拒绝
        private String contactsListReason;//通讯录审核失败理由。提交拒绝处理后
        /**
         * Status only; unlike most items it has no matching reason field.
         */
        private String biodetectStatus;//活体检测状态
        /**
         * Its accessors sit at the end of the class after toString, and toString prints it as the
         * last field.
         */
        private String accountState;//当前用户账户状态。P：排队，V：通过审核，R：拒绝，D：待审核，C：审核中，O：审核结束，NA：审核未通过

        /**
         * Accessors are plain pass-throughs: none trims, defaults or checks a value, and each
         * getter returns the stored reference.
         */
        public String getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(String mainStatus) {
            this.mainStatus = mainStatus;
        }

        public String getPersonStatus() {
            return personStatus;
        }

        public void setPersonStatus(String personStatus) {
            this.personStatus = personStatus;
        }

        public String getRefuseSceneStatus() {
            return refuseSceneStatus;
        }

        public void setRefuseSceneStatus(String refuseSceneStatus) {
            this.refuseSceneStatus = refuseSceneStatus;
        }

        /**
         * Returns the primitive directly, so an absent value reads as false, the same as an
         * explicit false.
         */
        public boolean isNew() {
            return isNew;
        }

        /**
         * The parameter is named aNew, so the plain assignment reaches the field without a this
         * qualifier.
         */
        public void setNew(boolean aNew) {
            isNew = aNew;
        }

        public String getCardIdStatus() {
            return cardIdStatus;
        }

        public void setCardIdStatus(String cardIdStatus) {
            this.cardIdStatus = cardIdStatus;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCardIdReason() {
            return cardIdReason;
        }

        public void setCardIdReason(String cardIdReason) {
            this.cardIdReason = cardIdReason;
        }

        public String getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(String studentStatus) {
            this.studentStatus = studentStatus;
        }

        public String getStudentReason() {
            return studentReason;
        }

        public void setStudentReason(String studentReason) {
            this.studentReason = studentReason;
        }

        public String getContactStatus() {
            return contactStatus;
        }

        public void setContactStatus(String contactStatus) {
            this.contactStatus = contactStatus;
        }

        public String getContactReason() {
            return contactReason;
        }

        public void setContactReason(String contactReason) {
            this.contactReason = contactReason;
        }

        public String getMobileAuthStatus() {
            return mobileAuthStatus;
        }

        public void setMobileAuthStatus(String mobileAuthStatus) {
            this.mobileAuthStatus = mobileAuthStatus;
        }

        public String getMobileAuthReason() {
            return mobileAuthReason;
        }

        public void setMobileAuthReason(String mobileAuthReason) {
            this.mobileAuthReason = mobileAuthReason;
        }

        public String getAudioStatus() {
            return audioStatus;
        }

        public void setAudioStatus(String audioStatus) {
            this.audioStatus = audioStatus;
        }

        public String getAudioReason() {
            return audioReason;
        }

        public void setAudioReason(String audioReason) {
            this.audioReason = audioReason;
        }

        public String getMatesIdCardStatus() {
            return matesIdCardStatus;
        }

        public void setMatesIdCardStatus(String matesIdCardStatus) {
            this.matesIdCardStatus = matesIdCardStatus;
        }

        public String getMatesIdCardReason() {
            return matesIdCardReason;
        }

        public void setMatesIdCardReason(String matesIdCardReason) {
            this.matesIdCardReason = matesIdCardReason;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getContractReason() {
            return contractReason;
        }

        public void setContractReason(String contractReason) {
            this.contractReason = contractReason;
        }

        public String getUserGraduateStatus() {
            return userGraduateStatus;
        }

        public void setUserGraduateStatus(String userGraduateStatus) {
            this.userGraduateStatus = userGraduateStatus;
        }

        public String getUserGraduateReason() {
            return userGraduateReason;
        }

        public void setUserGraduateReason(String userGraduateReason) {
            this.userGraduateReason = userGraduateReason;
        }

        public String getBankInfoStatus() {
            return bankInfoStatus;
        }

        public void setBankInfoStatus(String bankInfoStatus) {
            this.bankInfoStatus = bankInfoStatus;
        }

        public String getBankInfoReason() {
            return bankInfoReason;
        }

        public void setBankInfoReason(String bankInfoReason) {
            this.bankInfoReason = bankInfoReason;
        }

        public String getOnlineRetailersStatus() {
            return onlineRetailersStatus;
        }

        public void setOnlineRetailersStatus(String onlineRetailersStatus) {
            this.onlineRetailersStatus = onlineRetailersStatus;
        }

        public String getOnlineRetailersReason() {
            return onlineRetailersReason;
        }

        public void setOnlineRetailersReason(String onlineRetailersReason) {
            this.onlineRetailersReason = onlineRetailersReason;
        }

        public String getCreidtScore() {
            return creidtScore;
        }

        public void setCreidtScore(String creidtScore) {
            this.creidtScore = creidtScore;
        }

        public String getContactsListStatus() {
            return contactsListStatus;
        }

        public void setContactsListStatus(String contactsListStatus) {
            this.contactsListStatus = contactsListStatus;
        }

        public String getContactsListReason() {
            return contactsListReason;
        }

        public void setContactsListReason(String contactsListReason) {
            this.contactsListReason = contactsListReason;
        }

        public String getBiodetectStatus() {
            return biodetectStatus;
        }

        public void setBiodetectStatus(String biodetectStatus) {
            this.biodetectStatus = biodetectStatus;
        }

        /**
         * Quotes every String value but not isNew, and lists fields in declaration order rather
         * than accessor order. An unset status prints as mainStatus='null', which looks the same
         * in logs as the literal text null.
         */
        @Override
        public String toString() {
            return "AuthStatusBean{" +
                    "isNew=" + isNew +
                    ", mainStatus='" + mainStatus + '\'' +
                    ", personStatus='" + personStatus + '\'' +
                    ", refuseSceneStatus='" + refuseSceneStatus + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", cardIdStatus='" + cardIdStatus + '\'' +
                    ", cardIdReason='" + cardIdReason + '\'' +
                    ", studentStatus='" + studentStatus + '\'' +
                    ", studentReason='" + studentReason + '\'' +
                    ", contactStatus='" + contactStatus + '\'' +
                    ", contactReason='" + contactReason + '\'' +
                    ", mobileAuthStatus='" + mobileAuthStatus + '\'' +
                    ", mobileAuthReason='" + mobileAuthReason + '\'' +
                    ", audioStatus='" + audioStatus + '\'' +
                    ", audioReason='" + audioReason + '\'' +
                    ", matesIdCardStatus='" + matesIdCardStatus + '\'' +
                    ", matesIdCardReason='" + matesIdCardReason + '\'' +
                    ", contractStatus='" + contractStatus + '\'' +
                    ", contractReason='" + contractReason + '\'' +
                    ", userGraduateStatus='" + userGraduateStatus + '\'' +
                    ", userGraduateReason='" + userGraduateReason + '\'' +
                    ", bankInfoStatus='" + bankInfoStatus + '\'' +
                    ", bankInfoReason='" + bankInfoReason + '\'' +
                    ", onlineRetailersStatus='" + onlineRetailersStatus + '\'' +
                    ", onlineRetailersReason='" + onlineRetailersReason + '\'' +
                    ", creidtScore='" + creidtScore + '\'' +
                    ", contactsListStatus='" + contactsListStatus + '\'' +
                    ", contactsListReason='" + contactsListReason + '\'' +
                    ", biodetectStatus='" + biodetectStatus + '\'' +
                    ", accountState='" + accountState + '\'' +
                    '}';
        }

        /**
         * Returns the stored code unchanged; compare it with equals, not ==.
         */
        public String getAccountState() {
            return accountState;
        }

        /**
         * Assigns only; no other status is updated to match.
         */
        public void setAccountState(String accountState) {
            this.accountState = accountState;
        }
    }
}
