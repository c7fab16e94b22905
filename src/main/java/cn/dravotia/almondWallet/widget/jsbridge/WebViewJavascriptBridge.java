package cn.dravotia.almondWallet.widget.jsbridge;

/**
 * Sends data across the bridge, with an optional callback for the reply.
 */
public interface WebViewJavascriptBridge {

    /**
     * @description 普通发送接口
     * @param data 数据
    */

    void send(String data);

    /**
     * @description 需要返回值的接口
     * @param data
     * @param responseCallback 调用结果
    */
    void send(String data, CallBackFunction responseCallback);

}
