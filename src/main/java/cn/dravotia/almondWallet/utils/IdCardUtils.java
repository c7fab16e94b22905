package cn.dravotia.almondWallet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号工具类（GB 11643）
 */
public class IdCardUtils {

    /**
     * Weight of each of the first 17 digits; the weighted sum decides the check character.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; a remainder of 2 requires 'X' as the last character.
     */
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idNo;

    public IdCardUtils(String idNo) {
        this.idNo = idNo;
    }

    /**
     * 末位小写 x 转大写 X
     */
    public String transFormxToX() {
        return idNo == null ? null : idNo.replace('x', 'X');
    }

    /**
     * 18 位：地区码、出生日期与校验位都要对；15 位旧号：地区码与出生日期要对
     */
    public boolean isValid() {
        if (idNo == null) {
            return false;
        }
        // Lowercase x becomes X before trimming, so "…x" and "…X" are judged the same.
        String id = transFormxToX().trim();
        if (id.matches("[1-9]\\d{14}")) {
            // 15-digit numbers carry a two-digit year at index 6 and have no check character.
            return isBirthday("19" + id.substring(6, 12));
        }
        // X is allowed only as the 18th character.
        if (!id.matches("[1-9]\\d{16}[\\dX]") || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK[sum % 11] == id.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects days like 0230. Future dates fail, and so does anything
            // that sorts below "1900", so 1900-01-01 is the earliest date that passes.
            return birthday.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("1900") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
