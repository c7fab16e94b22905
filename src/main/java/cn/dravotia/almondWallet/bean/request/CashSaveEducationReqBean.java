package cn.dravotia.almondWallet.bean.request;

/**
 * Carries only what BaseReqBean defines.
 */
public class CashSaveEducationReqBean extends BaseReqBean {
}
