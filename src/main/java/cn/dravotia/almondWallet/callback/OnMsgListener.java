/*
 * Callback pair that an implementer uses to show or hide a message red-dot indicator.
 */
package cn.dravotia.almondWallet.callback;

public interface OnMsgListener {
    void showMsgRedDot();

    void hideMsgRedDot();
}
