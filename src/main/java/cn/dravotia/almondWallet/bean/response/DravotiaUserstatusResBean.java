/*
 * Models a user's review state as one nested object of text fields. An outer wrapper holds a
 * single DravotiaUserStateBean. That bean holds paired ...Status and ...Reason strings for most
 * checked items, plus lone mainStatus, orderStatus, refuseSceneStatus, personStatus,
 * biodetectStatus and creidtScore values. Nothing here parses, validates or derives any value: a
 * mapper or caller fills both objects through setters, and readers get the same references back
 * through getters. Both classes implement Serializable with no declared serialVersionUID, so Java
 * derives one from each class's shape, and adding or removing a member stops older serialized
 * copies from reading back.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

/**
 * Wrapper whose only field is named dravotia_user_state. The name must stay as-is for name-based
 * mapping.
 */
public class DravotiaUserstatusResBean implements Serializable {

    /**
     * Stays null when nothing sets it, such as a reply without this key, so every read of a nested
     * status needs a null check on this reference first.
     */
    private DravotiaUserStateBean dravotia_user_state;

    /**
     * Hands back the held object itself, not a copy, so changes made through it are visible from
     * this wrapper.
     */
    public DravotiaUserStateBean getDravotia_user_state() {
        return dravotia_user_state;
    }

    /**
     * Replaces the nested state wholesale. Passing null clears it, and no field of the previous
     * bean is merged into the new one.
     */
    public void setDravotia_user_state(DravotiaUserStateBean dravotia_user_state) {
        this.dravotia_user_state = dravotia_user_state;
    }

    /**
     * Static nested, so it can be built and serialized without an outer wrapper instance. Every
     * field is a String that starts null, and the class neither lists nor enforces the allowed
     * values, so any text a mapper supplies is kept.
     */
    public static class DravotiaUserStateBean implements Serializable {

        /**
         * Each item's ...Status and ...Reason are separate fields set independently. Nothing keeps
         * them in step, so a reason can be present while its status is null, or the reverse.
         */
        private String bankInfoReason;
        private String onlineRetailersStatus;
        private String contactReason;
        /**
         * The score is kept as text under the spelling creidtScore. With name-based mapping only a
         * key with exactly this spelling fills it, so the field, getter and setter names must
         * change together or not at all.
         */
        private String creidtScore;
        private String contactStatus;
        private String orderStatus;
        private String contactsListStatus;
        private String onlineRetailersReason;
        private String cardIdReason;
        private String studentReason;
        private String cardIdStatus;
        private String contractReason;
        private String studentStatus;
        /**
         * Stored independently of the per-item fields. Nothing here derives it from them, so it
         * can disagree with every item status.
         */
        private String mainStatus;
        private String matesIdCardStatus;
        private String contractStatus;
        private String contactsListReason;
        private String bankInfoStatus;
        private String matesIdCardReason;
        /**
         * One of the status-only entries: there is no matching reason field.
         */
        private String refuseSceneStatus;
        private String audioReason;
        private String userGraduateReason;
        private String mobileAuthReason;
        private String mobileAuthStatus;
        private String userGraduateStatus;
        private String audioStatus;
        private String biodetectStatus;
        private String personStatus;

        /**
         * Accessors are plain pass-throughs with no trimming, defaulting or validation. They do
         * not follow the field order, so locate a member by its name rather than its position.
         */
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

        public String getContactReason() {
            return contactReason;
        }

        public void setContactReason(String contactReason) {
            this.contactReason = contactReason;
        }

        /**
         * Returns the stored text. Callers needing a number must parse it and handle null or
         * non-numeric values themselves.
         */
        public String getCreidtScore() {
            return creidtScore;
        }

        public void setCreidtScore(String creidtScore) {
            this.creidtScore = creidtScore;
        }

        public String getContactStatus() {
            return contactStatus;
        }

        public void setContactStatus(String contactStatus) {
            this.contactStatus = contactStatus;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getContactsListStatus() {
            return contactsListStatus;
        }

        public void setContactsListStatus(String contactsListStatus) {
            this.contactsListStatus = contactsListStatus;
        }

        public String getOnlineRetailersReason() {
            return onlineRetailersReason;
        }

        public void setOnlineRetailersReason(String onlineRetailersReason) {
            this.onlineRetailersReason = onlineRetailersReason;
        }

        public String getCardIdReason() {
            return cardIdReason;
        }

        public void setCardIdReason(String cardIdReason) {
            this.cardIdReason = cardIdReason;
        }

        public String getStudentReason() {
            return studentReason;
        }

        public void setStudentReason(String studentReason) {
            this.studentReason = studentReason;
        }

        public String getCardIdStatus() {
            return cardIdStatus;
        }

        public void setCardIdStatus(String cardIdStatus) {
            this.cardIdStatus = cardIdStatus;
        }

        public String getContractReason() {
            return contractReason;
        }

        public void setContractReason(String contractReason) {
            this.contractReason = contractReason;
        }

        public String getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(String studentStatus) {
            this.studentStatus = studentStatus;
        }

        /**
         * Returns the text unchanged. Compare it with equals rather than ==, since a separately
         * built String holding the same characters is a different reference.
         */
        public String getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(String mainStatus) {
            this.mainStatus = mainStatus;
        }

        public String getMatesIdCardStatus() {
            return matesIdCardStatus;
        }

        public void setMatesIdCardStatus(String matesIdCardStatus) {
            this.matesIdCardStatus = matesIdCardStatus;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getContactsListReason() {
            return contactsListReason;
        }

        public void setContactsListReason(String contactsListReason) {
            this.contactsListReason = contactsListReason;
        }

        public String getBankInfoStatus() {
            return bankInfoStatus;
        }

        public void setBankInfoStatus(String bankInfoStatus) {
            this.bankInfoStatus = bankInfoStatus;
        }

        public String getMatesIdCardReason() {
            return matesIdCardReason;
        }

        public void setMatesIdCardReason(String matesIdCardReason) {
            this.matesIdCardReason = matesIdCardReason;
        }

        public String getRefuseSceneStatus() {
            return refuseSceneStatus;
        }

        public void setRefuseSceneStatus(String refuseSceneStatus) {
            this.refuseSceneStatus = refuseSceneStatus;
        }

        public String getAudioReason() {
            return audioReason;
        }

        public void setAudioReason(String audioReason) {
            this.audioReason = audioReason;
        }

        public String getUserGraduateReason() {
            return userGraduateReason;
        }

        public void setUserGraduateReason(String userGraduateReason) {
            this.userGraduateReason = userGraduateReason;
        }

        public String getMobileAuthReason() {
            return mobileAuthReason;
        }

        public void setMobileAuthReason(String mobileAuthReason) {
            this.mobileAuthReason = mobileAuthReason;
        }

        public String getMobileAuthStatus() {
            return mobileAuthStatus;
        }

        public void setMobileAuthStatus(String mobileAuthStatus) {
            this.mobileAuthStatus = mobileAuthStatus;
        }

        public String getUserGraduateStatus() {
            return userGraduateStatus;
        }

        public void setUserGraduateStatus(String userGraduateStatus) {
            this.userGraduateStatus = userGraduateStatus;
        }

        public String getAudioStatus() {
            return audioStatus;
        }

        public void setAudioStatus(String audioStatus) {
            this.audioStatus = audioStatus;
        }

        public String getBiodetectStatus() {
            return biodetectStatus;
        }

        public void setBiodetectStatus(String biodetectStatus) {
            this.biodetectStatus = biodetectStatus;
        }

        public String getPersonStatus() {
            return personStatus;
        }

        /**
         * Like every setter here it only assigns: no other field is updated and nothing is
         * notified when a value changes.
         */
        public void setPersonStatus(String personStatus) {
            this.personStatus = personStatus;
        }
    }

}
