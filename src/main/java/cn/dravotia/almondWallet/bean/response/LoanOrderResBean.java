/*
 * Empty Serializable response type; it holds no fields or methods.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class LoanOrderResBean implements Serializable{
}
