package cn.dravotia.almondWallet.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 当天的月日，如 "0315"
     */
    public static String getFormatterMMdd() {
        return new SimpleDateFormat("MMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 时间戳（秒或毫秒）转 "yyyy-MM-dd HH:mm"；不是时间戳的原样返回
     */
    public static String strToDate(String time) {
        if (StringUtils.isEmpty(time) || !time.trim().matches("\\d+")) {
            return time;
        }
        long t = Long.parseLong(time.trim());
        if (time.trim().length() <= 10) {
            t *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t));
    }
}
