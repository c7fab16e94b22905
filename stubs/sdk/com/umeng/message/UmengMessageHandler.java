// Stand-in for Umeng push's UmengMessageHandler (not served): the hook called when a push message
// arrives; the default shows nothing (no notification service here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
