/*
 * Adds no fields or methods to BaseReqBean and differs from its siblings only by type.
 */
package cn.dravotia.almondWallet.bean.request;

public class GetBankCardIdReqBean extends BaseReqBean {
}
