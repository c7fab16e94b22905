package cn.dravotia.almondWallet.utils;

/**
 * Base64 编码（flags 同 android.util.Base64）
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
