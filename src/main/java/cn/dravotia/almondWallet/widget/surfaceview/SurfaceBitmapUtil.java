package cn.dravotia.almondWallet.widget.surfaceview;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Crop rectangle of a card on the screen.
 */
public class SurfaceBitmapUtil {

    /** Left, top, width and height of a card-shaped rectangle (85.6 x 54) 80% of the screen wide, centred. */
    public static float[] getCropWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float width = dm.widthPixels * 0.8f;
        // A 1080 px screen gives a width of 864, a height of about 545 and a left edge of 108.
        float height = width * 54f / 85.6f;
        return new float[]{(dm.widthPixels - width) / 2, (dm.heightPixels - height) / 2, width, height};
    }
}
