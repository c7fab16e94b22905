package cn.dravotia.almondWallet.widget.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/**
 * Banner page hint: one dot per page, the current page's dot in focusColor, the others in
 * normalColor.
 */
public class RollviewpageColorPointHintView extends LinearLayout implements HintView {

    private final int focusColor;
    private final int normalColor;
    private int current = -1;

    public RollviewpageColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    /**
     * Rebuilds every dot and resets current, so a second call with a new page count leaves no
     * stale focus. Dots are 8dp with 4dp of margin on each side.
     */
    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        current = -1;
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            View dot = new View(getContext());
            dot.setBackground(dot(normalColor));
            addView(dot, lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int position) {
        // Positions out of range, which includes any position when there are no dots, are ignored
        // and keep the old focus.
        if (position < 0 || position >= getChildCount()) return;
        // The old dot is reset only while its index still exists.
        if (current >= 0 && current < getChildCount()) getChildAt(current).setBackground(dot(normalColor));
        getChildAt(position).setBackground(dot(focusColor));
        current = position;
    }

    /**
     * Every call builds a new drawable, so no two dots share one.
     */
    private static GradientDrawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
