/*
 * Declares no members, so all its state and behaviour come from BaseReqBean.
 */
package cn.dravotia.almondWallet.bean.request;

public class UserStateReqBean extends BaseReqBean{

}
