package cn.dravotia.almondWallet.utils;

import java.math.BigDecimal;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 分转元，保留两位小数
     */
    public static String fenToYuan(long fen) {
        // The scale is already 2 after movePointLeft, so no rounding is needed: 12345 gives
        // "123.45", -5 gives "-0.05".
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    public static String fenToYuan(String fen) {
        if (isEmpty(fen)) {
            return "0.00";
        }
        // Inputs with more than two decimals are rounded half up: "12.5" gives "0.13". Non-numeric
        // text throws NumberFormatException.
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 姓名脱敏：只显示最后一个字
     */
    public static String coventerName(String name) {
        // Needs at least one character; "张三" gives "*三".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.substring(name.length() - 1)).toString();
    }

    /**
     * 去掉所有空白字符
     */
    public static String getRemoveSpace(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }
}
