/*
 * Observer side of the observer pattern; each implementer receives pushed data through update.
 */
package cn.dravotia.almondWallet.callback;

/**
 * @Decription:任何想接收通知的类都要实现该接口，可以接收数据，获得数据
 */

public interface Observer {
    void update(Object data);
}
