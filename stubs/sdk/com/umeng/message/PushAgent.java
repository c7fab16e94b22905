// Stand-in for Umeng push's PushAgent (not served). There is no push service here: alias calls
// report failure to their callback and nothing is recorded. The handlers the app registers are
// kept; deliver() and click() stand in for the push channel (a message arrives, its notification
// is tapped) and hand the message to them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "推送服务不可用");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "推送服务不可用");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A push message arrives on this device. */
    public void deliver(UMessage msg) {
        messageHandler.dealWithNotificationMessage(context, msg);
    }

    /** The notification of msg is tapped: a page url opens it, a named screen opens that, else the app. */
    public void click(UMessage msg) {
        if (msg.url != null && !msg.url.isEmpty()) {
            clickHandler.openUrl(context, msg);
        } else if (msg.activity != null && !msg.activity.isEmpty()) {
            clickHandler.openActivity(context, msg);
        } else {
            clickHandler.launchApp(context, msg);
        }
    }
}
