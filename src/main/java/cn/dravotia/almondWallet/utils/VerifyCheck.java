package cn.dravotia.almondWallet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入校验
 */
public class VerifyCheck {

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobilePhoneVerify(String phone) {
        // The whole string must match: 1, then 3 to 9, then 9 more digits.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 6-20 位数字/字母/符号
     */
    public static boolean isPasswordVerify(String pwd) {
        // Printable ASCII from '!' to '~'; a space is not allowed.
        return pwd != null && pwd.matches("[\\x21-\\x7e]{6,20}");
    }

    /**
     * 身份证号（大小写 x 均可）
     */
    public static boolean isIDCardVerify(String idCard) {
        return new IdCardUtils(idCard).isValid();
    }

    /**
     * 中文姓名，2-20 字，可含间隔号“·”
     */
    public static boolean isNewRealnameVerify(String name) {
        // The length limit counts separators too. Each separator (U+00B7 or U+2022) needs Chinese
        // characters on both sides.
        return name != null && name.length() >= 2 && name.length() <= 20
                && name.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    }

    /**
     * 有效期 "yyyy.MM.dd-yyyy.MM.dd" 或 "yyyy.MM.dd-长期"，且未过期
     */
    public static boolean isIdCardValidVerify(String validity) {
        if (validity == null) {
            return false;
        }
        // Exactly one '-' is allowed, so dates must use '.' inside.
        String[] dates = validity.trim().split("-");
        if (dates.length != 2) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date start = format.parse(dates[0].trim());
            // "长期" is accepted once the start date parses; the start is not compared with today.
            if ("长期".equals(dates[1].trim())) {
                return true;
            }
            Date end = format.parse(dates[1].trim());
            // Adding one day keeps the card valid through the whole end date.
            return end.after(start) && end.getTime() + 24L * 3600 * 1000 > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 手机号中间四位打码
     */
    public static String setPhone(String phone) {
        // "13812345678" gives "138****5678". Longer input keeps everything from index 7.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
