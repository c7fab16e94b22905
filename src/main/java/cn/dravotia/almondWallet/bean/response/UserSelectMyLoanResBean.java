package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * One loan in the loan picker.
 */
@Getter
@Setter
public class UserSelectMyLoanResBean {
    private String amount;
    private String loanLimit;
    private String checkStatus;
}
