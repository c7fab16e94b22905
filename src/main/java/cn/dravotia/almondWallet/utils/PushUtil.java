/*
 * Wraps the Umeng push agent held by BaseApplication to bind and unbind a user alias under
 * AppConfig.ALIAS_TYPE. It also checks whether the app may post notifications and opens the system
 * settings screen.
 */
package cn.dravotia.almondWallet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import cn.dravotia.almondWallet.base.BaseApplication;
import cn.dravotia.almondWallet.config.AppConfig;

import com.umeng.message.UTrack;

public class PushUtil {
    private static String TAG = PushUtil.class.getSimpleName();

    public static void setPushAlias(String alias) {
        BaseApplication.getPushAgent().addAlias(alias, AppConfig.ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                // Only successful results are logged; a failed alias binding produces no output
                // and is not retried.
                if (b) {
                    LogUtil.i(TAG, s);
                }
            }
        });

    }

    public static void removeAlias(Context context,String alias) {
        // Removal is attempted only when the network is connected; offline, the call does nothing
        // and nothing is queued.
        if (NetworkUtils.isConnected(context)) {
            BaseApplication.getPushAgent().removeAlias(alias, AppConfig.ALIAS_TYPE, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    if (b) {
                        LogUtil.i(TAG, s);
                    }
                }
            });
        }
    }



    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Uses NotificationManagerCompat, which reports whether the user has allowed this app's
        // notifications.
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }

    /**
     * 打开系统设置页面
     * @param context
     */
    public static void notificationAccessSetting(Context context) {
        // VERSION_CODES.BASE is API level 1, so this branch is taken on every device and opens the
        // general settings screen.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.BASE) {
            Intent intent = new Intent("android.settings.SETTINGS");
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent("android.settings.SETTINGS");
            context.startActivity(intent);
        }
    }


    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
}
