package cn.dravotia.almondWallet.widget.jsbridge;

/**
 * Answers a page call that names no registered handler by sending its data back.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // Echoes the data unchanged. With no callback, the call is dropped.
        if (function != null) {
            function.onCallBack(data);
        }
    }
}
