package cn.dravotia.almondWallet.utils;

import android.content.Context;
import android.util.Log;

/**
 * 上报不结束页面的异常（非致命），记入日志
 */
public class CrashlyticsUtil {

    public static void sendCrashNoFinish(Context context, String msg) {
        String where = context == null ? "" : context.getClass().getSimpleName();
        Log.e("CrashlyticsUtil", where + ": " + msg, new Throwable(msg));
    }
}
