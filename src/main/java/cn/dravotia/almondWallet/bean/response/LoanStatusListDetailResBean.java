/*
 * Holds one detail record as fifteen String fields covering times, amounts and fees, identifiers,
 * status, failure reason and the payout card. Every value, including amounts, day counts and the
 * fee rate, is text, so callers must parse before arithmetic and expect null for anything not
 * supplied. Accessors pass values straight through, and toString lists all fields in declaration
 * order for logging.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class LoanStatusListDetailResBean implements Serializable {

    /**
     * Times are plain text with no format parsing, so comparing applyLoanTime with dueTime, or
     * sorting by either, needs the caller to parse them first.
     */
    private String applyLoanTime;

    private String currentBalance;

    private String dueTime;

    private String failReason;

    /**
     * Kept as text beside loanAmount and netAmount. Nothing here computes netAmount from
     * loanAmount and fee, so the three values can disagree.
     */
    private String fee;

    private String feeRate;

    private String loanAmount;

    private String loanDays;

    private String loanGid;

    private String loanStatus;//订单状态

    private String netAmount;

    private String orderId;

    private String withdrawBankShortName;

    /**
     * toString prints this value in full, like every other field.
     */
    private String withdrawCardNo;

    private String withdrawStatus;


    /**
     * Accessors follow neither the field order nor the toString order, so find a member by its
     * name.
     */
    public String getApplyLoanTime() {
        return applyLoanTime;
    }

    public void setApplyLoanTime(String applyLoanTime) {
        this.applyLoanTime = applyLoanTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getLoanGid() {
        return loanGid;
    }

    public void setLoanGid(String loanGid) {
        this.loanGid = loanGid;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWithdrawBankShortName() {
        return withdrawBankShortName;
    }

    public void setWithdrawBankShortName(String withdrawBankShortName) {
        this.withdrawBankShortName = withdrawBankShortName;
    }

    public String getWithdrawCardNo() {
        return withdrawCardNo;
    }

    public void setWithdrawCardNo(String withdrawCardNo) {
        this.withdrawCardNo = withdrawCardNo;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanDays() {
        return loanDays;
    }

    public void setLoanDays(String loanDays) {
        this.loanDays = loanDays;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    /**
     * Wraps each value in single quotes, so an unset failReason shows as failReason='null'. fee,
     * feeRate and netAmount are included even though their accessors come later in the class.
     */
    @Override
    public String toString() {
        return "LoanStatusListDetailResBean{" +
                "applyLoanTime='" + applyLoanTime + '\'' +
                ", currentBalance='" + currentBalance + '\'' +
                ", dueTime='" + dueTime + '\'' +
                ", failReason='" + failReason + '\'' +
                ", fee='" + fee + '\'' +
                ", feeRate='" + feeRate + '\'' +
                ", loanAmount='" + loanAmount + '\'' +
                ", loanDays='" + loanDays + '\'' +
                ", loanGid='" + loanGid + '\'' +
                ", loanStatus='" + loanStatus + '\'' +
                ", netAmount='" + netAmount + '\'' +
                ", orderId='" + orderId + '\'' +
                ", withdrawBankShortName='" + withdrawBankShortName + '\'' +
                ", withdrawCardNo='" + withdrawCardNo + '\'' +
                ", withdrawStatus='" + withdrawStatus + '\'' +
                '}';
    }

    /**
     * Accessors for fee, feeRate and netAmount behave like the others: plain pass-throughs with no
     * checks.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }


}
