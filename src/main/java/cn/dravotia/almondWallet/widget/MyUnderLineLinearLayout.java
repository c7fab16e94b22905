package cn.dravotia.almondWallet.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of numbered steps: each shows a coloured number circle, its title and an underline in the
 * colour of its state.
 */
public class MyUnderLineLinearLayout extends LinearLayout {

    /**
     * titleColor is a colour value; the other colour fields are resource IDs resolved with
     * getColor.
     */
    public static class UnderLineItem {
        final int circleColorRes;
        final int lineColorRes;
        final int numberColorRes;
        final int titleRes;
        final int titleColor;

        public UnderLineItem(int circleColorRes, int lineColorRes, int numberColorRes, int titleRes, int titleColor) {
            this.circleColorRes = circleColorRes;
            this.lineColorRes = lineColorRes;
            this.numberColorRes = numberColorRes;
            this.titleRes = titleRes;
            this.titleColor = titleColor;
        }
    }

    public MyUnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public MyUnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViews(List<UnderLineItem> items) {
        removeAllViews();
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            UnderLineItem item = items.get(i);
            LinearLayout step = new LinearLayout(getContext());
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView number = new TextView(getContext());
            number.setText(String.valueOf(i + 1));
            number.setGravity(Gravity.CENTER);
            number.setTextColor(getResources().getColor(item.numberColorRes));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(getResources().getColor(item.circleColorRes));
            number.setBackground(circle);
            step.addView(number, new LayoutParams((int) (20 * d), (int) (20 * d)));
            TextView title = new TextView(getContext());
            title.setText(item.titleRes);
            title.setTextColor(item.titleColor);
            title.setPadding(0, (int) (4 * d), 0, (int) (4 * d));
            step.addView(title);
            View line = new View(getContext());
            line.setBackgroundColor(getResources().getColor(item.lineColorRes));
            step.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * d)));
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
