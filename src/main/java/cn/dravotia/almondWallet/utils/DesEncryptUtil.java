package cn.dravotia.almondWallet.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.dravotia.almondWallet.config.AppConfig;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加解密，密文为 Base64；密钥取自 AppConfig.DES3_KEY
 */
public class DesEncryptUtil {

    private static String run(int mode, byte[] input) throws Exception {
        byte[] key = Arrays.copyOf(AppConfig.DES3_KEY.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        byte[] out = cipher.doFinal(input);
        return mode == Cipher.ENCRYPT_MODE ? android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP)
                : new String(out, StandardCharsets.UTF_8);
    }

    public static String des3Encode(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            return run(Cipher.ENCRYPT_MODE, plainText.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("des3Encode", e);
        }
    }

    public static String des3Decode(String encryptText) {
        if (encryptText == null) {
            return null;
        }
        try {
            return run(Cipher.DECRYPT_MODE, android.util.Base64.decode(encryptText, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException("des3Decode", e);
        }
    }
}
