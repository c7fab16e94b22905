/*
 * Subject side of the observer pattern, paired with Observer: register and remove observers, and
 * notify them with an arbitrary data object.
 */
package cn.dravotia.almondWallet.callback;

/**
 * @Decription:被观察者必须实现该接口
 */

public interface Subject {
    void registerObserver(Observer o);
    void removeObserver(Observer o);
    void notifyObservers(Object data);
}
