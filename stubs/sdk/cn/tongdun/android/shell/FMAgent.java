// Stand-in for Tongdun's FMAgent (device-fingerprint SDK, not served). After init, onEvent returns
// a black box derived from this device (Android id, maker, model, fingerprint, package); before
// init it returns "".
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import cn.tongdun.android.shell.exception.FMException;

import java.security.MessageDigest;

public final class FMAgent {
    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "production";

    private static volatile String env;

    private FMAgent() {
    }

    public static void init(Context context, String environment) throws FMException {
        if (context == null || !(ENV_SANDBOX.equals(environment) || ENV_PRODUCTION.equals(environment))) {
            throw new FMException("init: bad context or environment");
        }
        env = environment;
    }

    public static String onEvent(Context context) {
        if (env == null) {
            return "";
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT + "|" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(device.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
