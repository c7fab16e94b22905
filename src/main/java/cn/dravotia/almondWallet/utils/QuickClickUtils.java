/*
 * Detects rapid repeated taps using one static timestamp shared by every caller, so a tap on one
 * control counts against a tap on another.
 */
package cn.dravotia.almondWallet.utils;

/**
 * 快速点击校验
 */

public class QuickClickUtils {
    private static long lastClickTime = 0;

    private static int spaceTime = 500;

    /**
     * 是否为快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;

        boolean isAllowClick;
        // A gap equal to the limit counts as fast. On the first call lastClickTime is 0, so the
        // gap is huge and the result is false.
        if (timeInterval > spaceTime)
            isAllowClick = false;
        else
            isAllowClick = true;
        // Updated even on a fast click, so taps every 400 ms keep returning true with the 500 ms
        // default.
        lastClickTime = currentTime;

        return isAllowClick;
    }

    /**
     * 是否为指定时间内的快速点击
     *
     * @param spacetime 指定快速点击的时间
     */
    public static boolean isFastClick(int spacetime) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;

        boolean isAllowClick;
        if (timeInterval > spacetime)
            isAllowClick = false;
        else
            isAllowClick = true;
        lastClickTime = currentTime;

        return isAllowClick;
    }
}
