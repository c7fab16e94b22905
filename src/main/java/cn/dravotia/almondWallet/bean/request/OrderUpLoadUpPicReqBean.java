package cn.dravotia.almondWallet.bean.request;

/**
 * Carries only what BaseReqBean defines.
 */
public class OrderUpLoadUpPicReqBean extends BaseReqBean {
}
