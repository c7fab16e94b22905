/*
 * Carries the loan terms returned when a borrowing order is committed. The amounts, card number
 * and bank are kept as strings, and the chosen product id and period are kept as ints. Each field
 * has one plain getter and setter with no checks. A field the response leaves out stays null if it
 * is a string and 0 if it is an int.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class BorrowingCheckOrderCommitResBean implements Serializable {

    private String loanAmount;// 放款金额
    private String netAmount;// 到账金额
    private String bankCardNo;// 放款到卡号
    private String bankName;// 放款到银行
    private String loanFee;// 利息
    private String orderId; // 还款计划Id
    private String paymentAmount;// 还款总额
    private int  productId;// 选择的产品id
    /**
     * Holds the period count of the chosen product; as an int it reads as 0 when the response
     * omits it.
     */
    private int productPeriod;

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public String getLoanFee() {
        return loanFee;
    }

    public void setLoanFee(String loanFee) {
        this.loanFee = loanFee;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductPeriod() {
        return productPeriod;
    }

    public void setProductPeriod(int productPeriod) {
        this.productPeriod = productPeriod;
    }

    @Override
    public String toString() {
        // Prints all nine fields. String fields are wrapped in single quotes and the two int
        // fields are not, so an unset string prints as 'null' inside quotes.
        return "BorrowingCheckOrderCommitResBean{" +
                "loanAmount='" + loanAmount + '\'' +
                ", netAmount='" + netAmount + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", loanFee='" + loanFee + '\'' +
                ", orderId='" + orderId + '\'' +
                ", paymentAmount='" + paymentAmount + '\'' +
                ", productId=" + productId +
                ", productPeriod=" + productPeriod +
                '}';
    }
}
