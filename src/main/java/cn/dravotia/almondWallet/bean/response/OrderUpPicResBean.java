/*
 * Empty response type, not Serializable, with no fields or methods.
 */
package cn.dravotia.almondWallet.bean.response;

public class OrderUpPicResBean {
}
