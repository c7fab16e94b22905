package cn.dravotia.almondWallet.utils;

import android.os.Environment;

/**
 * SD 卡状态
 */
public class SDCardUtil {

    public static boolean isSDCardEnable() {
        // A card mounted read-only counts as not available.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
