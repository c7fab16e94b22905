package cn.dravotia.almondWallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dravotia.almondWallet.base.BaseApplication;
import cn.dravotia.almondWallet.config.AppConfig;

/**
 * SharedPreferences 工具类：setParam/getParam 读写默认文件，类型由值（默认值）决定；
 * put/getString/remove 读写指定文件
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The stored type follows the runtime class of the value. Any other type is stored as its
     * toString(), e.g. a Double 1.5 becomes "1.5". A null value removes the key. apply() writes
     * asynchronously.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, FILE_NAME).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * The default's type decides which getter is used, so it must match the stored type, or the
     * getter throws ClassCastException. Other or null defaults read a String.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, FILE_NAME);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void put(String file, String key, String value) {
        sp(BaseApplication.getContext(), file).edit().putString(key, value).apply();
    }

    public static String getString(String file, String key) {
        // A missing key gives "", not null.
        return sp(BaseApplication.getContext(), file).getString(key, "");
    }

    public static boolean remove(String file, String key) {
        // Unlike put, this writes synchronously and returns whether the write succeeded.
        return sp(BaseApplication.getContext(), file).edit().remove(key).commit();
    }

    /**
     * 清除用户登录信息文件
     */
    public static void clear() {
        // Only this file is cleared; "share_data" and other files keep their values.
        sp(BaseApplication.getContext(), AppConfig.USERSTR_FILE).edit().clear().apply();
    }
}
