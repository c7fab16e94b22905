/*
 * Empty response type with no fields or methods, so each instance carries no data.
 */
package cn.dravotia.almondWallet.bean.response;

public class saveSpouseResBean {

}
