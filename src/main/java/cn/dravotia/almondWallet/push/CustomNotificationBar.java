package cn.dravotia.almondWallet.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.dravotia.almondWallet.callback.Observer;
import cn.dravotia.almondWallet.callback.Subject;

/**
 * 推送消息到达时通知观察者（消息中心、我的页面的小红点），数据为收到的 UMessage
 */
public class CustomNotificationBar implements Subject {

    private static final CustomNotificationBar INSTANCE = new CustomNotificationBar();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public static CustomNotificationBar getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerObserver(Observer o) {
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    @Override
    public void removeObserver(Observer o) {
        observers.remove(o);
    }

    @Override
    public void notifyObservers(Object data) {
        for (Observer o : observers) {
            o.update(data);
        }
    }
}
