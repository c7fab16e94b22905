package cn.dravotia.almondWallet.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装：显示时可让 Activity 背景变暗，关闭时恢复
 */
public class PopWindowUtil {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;

    private PopWindowUtil(PopupWindowBuilder b) {
        activity = b.activity;
        backgroundDark = b.backgroundDark;
        bgDarkAlpha = b.bgDarkAlpha;
        popupWindow = new PopupWindow(b.view, b.width, b.height, b.focusable);
        // Some background drawable must be set, or older platforms ignore outside touches and back
        // for dismissal. Colour 0 keeps it invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        // 0 means no style was chosen, so the platform default animation is kept.
        if (b.animationStyle != 0) {
            popupWindow.setAnimationStyle(b.animationStyle);
        }
        // Runs however the window closes (dismiss call, outside touch or back), so the dimming
        // never outlives the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDark) {
                    setWindowAlpha(1f);
                }
            }
        });
    }

    /**
     * Changes the alpha of the whole Activity window, not just a scrim behind the popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public PopWindowUtil showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before showing, so the popup appears over an already dimmed Activity.
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Defaults are wrap-content size, focusable, outside-touchable, no dimming, and 0.7 alpha once
     * dimming is enabled.
     */
    public static class PopupWindowBuilder {
        private final Activity activity;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private int animationStyle;
        private float bgDarkAlpha = 0.7f;
        private boolean backgroundDark;

        public PopupWindowBuilder(Activity activity) {
            this.activity = activity;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Only used when enableBackgroundDark(true) is also called. 1 means no visible change.
         */
        public PopupWindowBuilder setBgDarkAlpha(float bgDarkAlpha) {
            this.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public PopWindowUtil create() {
            return new PopWindowUtil(this);
        }
    }
}
