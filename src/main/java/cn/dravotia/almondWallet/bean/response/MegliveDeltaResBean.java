package cn.dravotia.almondWallet.bean.response;

/**
 * No field of this answer is read; only the envelope counts.
 */
public class MegliveDeltaResBean {
}
