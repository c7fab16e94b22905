package cn.dravotia.almondWallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.dravotia.almondWallet.R;

/**
 * Horizontal row of steps with a dot above each child, joined by a line unless only the dots are
 * to be drawn.
 */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean onlyDrawCircle;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        radius = 5 * context.getResources().getDisplayMetrics().density;
        paint.setColor(context.getResources().getColor(R.color.widget_point_focus));
        paint.setStrokeWidth(radius / 3);
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), (int) (radius * 3)), getPaddingRight(), getPaddingBottom());
    }

    public void setOnlyDrawCircle(boolean onlyDrawCircle) {
        this.onlyDrawCircle = onlyDrawCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = radius * 1.5f;
        float previousX = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float x = (child.getLeft() + child.getRight()) / 2f;
            canvas.drawCircle(x, y, radius, paint);
            if (!onlyDrawCircle && previousX >= 0) canvas.drawLine(previousX + radius, y, x - radius, y, paint);
            previousX = x;
        }
    }
}
