package cn.dravotia.almondWallet.widget.jsbridge;

/**
 * Carries one reply string back across the bridge to the caller.
 */
public interface CallBackFunction {

    /**
     * @description JS调用Java接口的返回信息
     * @param data
    */
    void onCallBack(String data);
}
