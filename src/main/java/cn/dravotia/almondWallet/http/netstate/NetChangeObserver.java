/*
 * Callback interface notified when the network connects, with its type, or disconnects.
 */
package cn.dravotia.almondWallet.http.netstate;

/**
 * 网络状态回调接口
 */
public interface NetChangeObserver {

    void onNetConnected(NetUtils.NetType type);
    void onNetDisConnect();

}
