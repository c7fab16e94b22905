/*
 * Holds the loan options offered to a user. These are a flag for an unfinished order, the approved
 * credit, a list of rate templates and a list of loan purposes. Every nested bean is a
 * Serializable holder with plain accessors and no validation. Only CreditratetemplatesBean defines
 * equals and hashCode, so templates compare by value and behave correctly in hash-based
 * collections. The other beans compare by identity. Gson's SerializedName annotation maps one
 * unusual JSON key to a Java field.
 */
package cn.dravotia.almondWallet.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetRateTemplatesResBean implements Serializable {


    /**
     * creditratetemplates : [{"rateid":"5b560b5a-b233-40ca-8b30-ba1536e1700f","recommend":false,"repaymentday":0},{"rateid":"fc9be2d1-9300-429d-b688-5214a9f983d1","recommend":true,"repaymentday":24}]
     * approvedcredit : {"amount":"beginAmount","residualamount":"50000"}
     * orderPurpose : [{"id":"1","useDescript":"旅游"},{"id":"2","useDescript":"家庭生活"},{"id":"3","useDescript":"子女学费"},{"id":"4","useDescript":"父母赡养"},{"id":"5","useDescript":"装修"},{"id":"6","useDescript":"购物"},{"id":"7","useDescript":"租房"},{"id":"8","useDescript":"汽车"},{"id":"9","useDescript":"教育"},{"id":"10","useDescript":"旅游"},{"id":"11","useDescript":"家庭生活"},{"id":"12","useDescript":"子女学费"},{"id":"13","useDescript":"父母赡养"},{"id":"14","useDescript":"装修"},{"id":"15","useDescript":"购物"},{"id":"16","useDescript":"租房"},{"id":"17","useDescript":"汽车"},{"id":"18","useDescript":"教育"},{"0":"其他1","id":"19","useDescript":"329"},{"id":"20","useDescript":""}]
     * unfinishOrder : false
     */


    private boolean unfinishOrder;
    /**
     * Defaults to null when the response lacks approvedcredit, and likewise for both lists below.
     */
    private ApprovedcreditBean approvedcredit;
    private List<CreditratetemplatesBean> creditratetemplates;
    private List<OrderPurposeBean> orderPurpose;

    public ApprovedcreditBean getApprovedcredit() {
        return approvedcredit;
    }

    public void setApprovedcredit(ApprovedcreditBean approvedcredit) {
        this.approvedcredit = approvedcredit;
    }

    public boolean isUnfinishOrder() {
        return unfinishOrder;
    }

    public void setUnfinishOrder(boolean unfinishOrder) {
        this.unfinishOrder = unfinishOrder;
    }

    public List<CreditratetemplatesBean> getCreditratetemplates() {
        return creditratetemplates;
    }

    public void setCreditratetemplates(List<CreditratetemplatesBean> creditratetemplates) {
        this.creditratetemplates = creditratetemplates;
    }

    public List<OrderPurposeBean> getOrderPurpose() {
        return orderPurpose;
    }

    public void setOrderPurpose(List<OrderPurposeBean> orderPurpose) {
        this.orderPurpose = orderPurpose;
    }

    /**
     * Both credit values stay Strings: the sample's amount is a word rather than a number, so any
     * arithmetic needs parsing by the caller.
     */
    public static class ApprovedcreditBean implements Serializable {
        /**
         * amount : beginAmount
         * residualamount : 50000
         */

        private String amount;
        private String residualamount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getResidualamount() {
            return residualamount;
        }

        public void setResidualamount(String residualamount) {
            this.residualamount = residualamount;
        }
    }

    /**
     * Describes one selectable rate template: a rate id, whether it is recommended, and a
     * repayment day. The sample uses 0 for one entry and 24 for another.
     */
    public static class CreditratetemplatesBean implements Serializable{
        /**
         * rateid : 5b560b5a-b233-40ca-8b30-ba1536e1700f
         * recommend : false
         * repaymentday : 0
         */

        private String rateid;
        private boolean recommend;
        private int repaymentday;

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public int getRepaymentday() {
            return repaymentday;
        }

        public void setRepaymentday(int repaymentday) {
            this.repaymentday = repaymentday;
        }

        public String getRateid() {
            return rateid;
        }

        public void setRateid(String rateid) {
            this.rateid = rateid;
        }


        @Override
        public boolean equals(Object o) {
            // Returns true on the same reference. Returns false on null or on a different runtime
            // class, including a subclass, because getClass is compared rather than using
            // instanceof.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CreditratetemplatesBean that = (CreditratetemplatesBean) o;

            // Compares the two primitives first. rateid.equals is then called on this object's
            // field, so this object's rateid must be non-null; a null rateid on the other object
            // just yields false.
            return repaymentday == that.repaymentday
                    && recommend == that.recommend
                    && rateid.equals(that.rateid);
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so equal templates hash alike, and rateid must
            // again be non-null. For example, repaymentday 24 starts the result at 24. The next
            // step gives 31*24 plus the rateid hash, and that total is multiplied by 31 with 1
            // added when recommend is true.
            int result = repaymentday;
            result = 31 * result + rateid.hashCode();
            result = 31 * result + (recommend ? 1 : 0);
            return result;
        }
    }

    /**
     * Describes one loan-purpose entry with a string id and a description. One sample entry also
     * has a key named "0". The SerializedName annotation maps that key to the field zero, which
     * get_$0 and set_$0 expose. The ids here are strings, unlike the int id in BsLoanUserListBean.
     */
    public static class OrderPurposeBean implements Serializable {
        /**
         * id : 1
         * useDescript : 旅游
         * 0 : 其他1
         */

        @SerializedName(value = "0")
        private String zero;
        private String id;
        private String useDescript;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUseDescript() {
            return useDescript;
        }

        public void setUseDescript(String useDescript) {
            this.useDescript = useDescript;
        }

        /**
         * Returns the value read from the "0" key. It is null for entries without that key, and in
         * the sample that is nineteen of the twenty entries.
         */
        public String get_$0() {
            return zero;
        }

        public void set_$0(String zero) {
            this.zero = zero;
        }
    }
}
