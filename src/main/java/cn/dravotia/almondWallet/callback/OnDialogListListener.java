package cn.dravotia.almondWallet.callback;

/**
 * @Decription: 对话框列表接口
 *
 */

public interface OnDialogListListener {
    /**
     * 左侧回调
     */
    void onLeftClick();

    /**
     * 右侧回调
     */
    void onRightClick();
}
