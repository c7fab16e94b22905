/*
 * Empty response type with no fields, methods or interfaces of its own.
 */
package cn.dravotia.almondWallet.bean.response;

public class IdentityAuthOrderPicResBean {
}
