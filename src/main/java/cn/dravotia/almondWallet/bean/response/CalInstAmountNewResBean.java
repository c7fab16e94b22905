/*
 * Holds an instalment calculation result as a map from a rate-type key to a RateArray of amounts
 * and schedule values. The sample shows two entries with different key sets. RateArray keeps only
 * the keys it declares, so from the sample's second entry it holds loanAmount alone. Any declared
 * field that an entry lacks keeps its default of 0 or null. The outer class only wraps the map,
 * and every value object is a RateArray tied to an enclosing instance.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;
import java.util.Map;

public class CalInstAmountNewResBean implements Serializable {

    /**
     * amountInfo : {"FQ":{"shouldCapital":600,"discountAmount":0,"overplusAmount":5400,"poundageDiscountAmount":0,"rateId":"","period":3},"FXZ":{"loanAmount":5500,"loanDays":60,"interestAmount":73.97,"pledgedAmount":0}}
     */

    private Map<String, RateArray> amountInfo;

    /**
     * Returns the stored map itself, so changes made through it show in this bean; it is null
     * until setAmountInfo is called.
     */
    public Map<String, RateArray> getAmountInfo() {
        return amountInfo;
    }

    /**
     * Stores the caller's map by reference, without copying it or checking its keys.
     */
    public void setAmountInfo(Map<String, RateArray> amountInfo) {
        this.amountInfo = amountInfo;
    }

    @Override
    public String toString() {
        // Relies on the map's own toString, which in turn calls RateArray.toString for each value.
        return "CalInstAmountNewResBean{" +
                "amountInfo=" + amountInfo +
                '}';
    }

    /**
     * Holds one calculation entry per map key. As a non-static inner class, each instance keeps a
     * hidden reference to an enclosing CalInstAmountNewResBean. Serializing a RateArray therefore
     * also writes that enclosing object.
     */
    public class RateArray implements Serializable {
        /**
         * creditDate : null
         * monthAmount : 0
         * poundage : 445
         * stageNum : 12
         * loanAmount : 3000
         * orderAmount : 3000
         * rateType : FQ
         * rateId : 16
         * rateName : test
         * billDay : null
         * repaymentDay : null
         * interestDateSingle :
         * periodSummary : null
         * periodCurrent : null
         * shouldRepaymentDate : 2019-09-01
         * shouldCapital : 60000
         * shouldInterest : 49346
         * shouldAmount : 53346
         * overplusAmount : 174600000
         * period : 3
         * discountAmount : 0
         * poundageDiscountAmount : 0
         */

        private Object creditDate;
        /**
         * Amount fields here are ints, so they hold whole numbers only; each is stored as received
         * with no unit conversion.
         */
        private int monthAmount;
        private int poundage;
        private int stageNum;
        private int loanAmount;
        private int orderAmount;
        /**
         * In the sample this carries the same text as a map key, but nothing in this class ties
         * the two together.
         */
        private String rateType;
        /**
         * Kept as text, because the samples show both a number and an empty value for it.
         */
        private String rateId;
        private String rateName;
        /**
         * billDay, repaymentDay, creditDate, periodSummary and periodCurrent are typed Object
         * because their sample values are null; callers must cast whatever gets stored.
         */
        private Object billDay;
        private Object repaymentDay;
        private String interestDateSingle;
        private Object periodSummary;
        private Object periodCurrent;
        /**
         * Stored as a plain string; no date parsing or format check happens here.
         */
        private String shouldRepaymentDate;
        /**
         * The three should-fields are stored independently. Nothing here derives shouldAmount from
         * shouldCapital and shouldInterest.
         */
        private int shouldCapital;
        private int shouldInterest;
        private int shouldAmount;
        /**
         * The sample value 174600000 fits below the int limit of 2147483647, but any amount above
         * that limit cannot be held in this field.
         */
        private int overplusAmount;
        /**
         * Stored separately from stageNum. The sample has stageNum 12 and period 3, so the two are
         * not interchangeable.
         */
        private int period;
        private int discountAmount;
        private int poundageDiscountAmount;

        public Object getCreditDate() {
            return creditDate;
        }

        public void setCreditDate(Object creditDate) {
            this.creditDate = creditDate;
        }

        public int getMonthAmount() {
            return monthAmount;
        }

        public void setMonthAmount(int monthAmount) {
            this.monthAmount = monthAmount;
        }

        public int getPoundage() {
            return poundage;
        }

        public void setPoundage(int poundage) {
            this.poundage = poundage;
        }

        public int getStageNum() {
            return stageNum;
        }

        public void setStageNum(int stageNum) {
            this.stageNum = stageNum;
        }

        public int getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(int loanAmount) {
            this.loanAmount = loanAmount;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getRateType() {
            return rateType;
        }

        public void setRateType(String rateType) {
            this.rateType = rateType;
        }

        public String getRateId() {
            return rateId;
        }

        public void setRateId(String rateId) {
            this.rateId = rateId;
        }

        public String getRateName() {
            return rateName;
        }

        public void setRateName(String rateName) {
            this.rateName = rateName;
        }

        public Object getBillDay() {
            return billDay;
        }

        public void setBillDay(Object billDay) {
            this.billDay = billDay;
        }

        public Object getRepaymentDay() {
            return repaymentDay;
        }

        public void setRepaymentDay(Object repaymentDay) {
            this.repaymentDay = repaymentDay;
        }

        public String getInterestDateSingle() {
            return interestDateSingle;
        }

        public void setInterestDateSingle(String interestDateSingle) {
            this.interestDateSingle = interestDateSingle;
        }

        public Object getPeriodSummary() {
            return periodSummary;
        }

        public void setPeriodSummary(Object periodSummary) {
            this.periodSummary = periodSummary;
        }

        public Object getPeriodCurrent() {
            return periodCurrent;
        }

        public void setPeriodCurrent(Object periodCurrent) {
            this.periodCurrent = periodCurrent;
        }

        public String getShouldRepaymentDate() {
            return shouldRepaymentDate;
        }

        public void setShouldRepaymentDate(String shouldRepaymentDate) {
            this.shouldRepaymentDate = shouldRepaymentDate;
        }

        public int getShouldCapital() {
            return shouldCapital;
        }

        public void setShouldCapital(int shouldCapital) {
            this.shouldCapital = shouldCapital;
        }

        public int getShouldInterest() {
            return shouldInterest;
        }

        public void setShouldInterest(int shouldInterest) {
            this.shouldInterest = shouldInterest;
        }

        public int getShouldAmount() {
            return shouldAmount;
        }

        public void setShouldAmount(int shouldAmount) {
            this.shouldAmount = shouldAmount;
        }

        public int getOverplusAmount() {
            return overplusAmount;
        }

        public void setOverplusAmount(int overplusAmount) {
            this.overplusAmount = overplusAmount;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getPoundageDiscountAmount() {
            return poundageDiscountAmount;
        }

        public void setPoundageDiscountAmount(int poundageDiscountAmount) {
            this.poundageDiscountAmount = poundageDiscountAmount;
        }

        @Override
        public String toString() {
            // Prints all twenty-two fields and quotes only the five String-typed ones. The Object
            // fields print through their own toString, or as null.
            return "RateArray{" +
                    "creditDate=" + creditDate +
                    ", monthAmount=" + monthAmount +
                    ", poundage=" + poundage +
                    ", stageNum=" + stageNum +
                    ", loanAmount=" + loanAmount +
                    ", orderAmount=" + orderAmount +
                    ", rateType='" + rateType + '\'' +
                    ", rateId='" + rateId + '\'' +
                    ", rateName='" + rateName + '\'' +
                    ", billDay=" + billDay +
                    ", repaymentDay=" + repaymentDay +
                    ", interestDateSingle='" + interestDateSingle + '\'' +
                    ", periodSummary=" + periodSummary +
                    ", periodCurrent=" + periodCurrent +
                    ", shouldRepaymentDate='" + shouldRepaymentDate + '\'' +
                    ", shouldCapital=" + shouldCapital +
                    ", shouldInterest=" + shouldInterest +
                    ", shouldAmount=" + shouldAmount +
                    ", overplusAmount=" + overplusAmount +
                    ", period=" + period +
                    ", discountAmount=" + discountAmount +
                    ", poundageDiscountAmount=" + poundageDiscountAmount +
                    '}';
        }
    }
}
