package cn.dravotia.almondWallet.widget.liveface;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once per liveness screen.
 */
public class Screen {
    public static int mWidth;
    public static int mHeight;
    public static float density;

    /**
     * The fields are static and shared. They keep the last screen's values until initialize runs
     * again.
     */
    public static void initialize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        density = dm.density;
    }
}
