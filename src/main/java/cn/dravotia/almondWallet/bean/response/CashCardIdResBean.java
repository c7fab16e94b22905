/*
 * Declares no fields or methods, so an instance carries no response data.
 */
package cn.dravotia.almondWallet.bean.response;

public class CashCardIdResBean {
}
