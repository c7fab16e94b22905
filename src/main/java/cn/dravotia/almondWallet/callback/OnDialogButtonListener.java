/*
 * Dialog button callback where left-button handling is required and onRightButton defaults to
 * doing nothing.
 */
package cn.dravotia.almondWallet.callback;

/**
 * @Decription: 对话框按钮回调接口
 *
 */

public abstract class OnDialogButtonListener {
    /**
     * 回调方法
     */
    public void onRightButton() {

    }

    public abstract void onLeftButton();
}
