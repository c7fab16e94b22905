/*
 * Contract for handling a string payload from the bridge and replying through a CallBackFunction.
 */
package cn.dravotia.almondWallet.widget.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
