package cn.dravotia.almondWallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.dravotia.almondWallet.R;

/**
 * Steps in a row or column, with a dot before each child (above it in a row, left of it in a
 * column), the dots joined by a line unless only the dots are to be drawn.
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
        // LinearLayout skips onDraw without this, and no dots would appear.
        setWillNotDraw(false);
        radius = 5 * context.getResources().getDisplayMetrics().density;
        paint.setColor(context.getResources().getColor(R.color.widget_point_focus));
        paint.setStrokeWidth(radius / 3);
        // Reserves 3 radii for the dots on the left (column) or top (row), keeping any larger
        // padding. Orientation is read here, so a later setOrientation doesn't move this padding.
        // At density 2 the radius is 10 px and the room 30 px.
        int room = (int) (radius * 3);
        if (getOrientation() == VERTICAL) {
            setPadding(Math.max(getPaddingLeft(), room), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), Math.max(getPaddingTop(), room), getPaddingRight(), getPaddingBottom());
        }
    }

    public void setOnlyDrawCircle(boolean onlyDrawCircle) {
        this.onlyDrawCircle = onlyDrawCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean vertical = getOrientation() == VERTICAL;
        // Dot centres sit 1.5 radii from the edge, in the middle of the reserved room.
        float edge = radius * 1.5f;
        float previous = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float at = vertical ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            canvas.drawCircle(vertical ? edge : at, vertical ? at : edge, radius, paint);
            if (!onlyDrawCircle && previous >= 0) {
                // Lines run from the edge of one dot to the edge of the next, not through the
                // dots.
                if (vertical) canvas.drawLine(edge, previous + radius, edge, at - radius, paint);
                else canvas.drawLine(previous + radius, edge, at - radius, edge, paint);
            }
            previous = at;
        }
    }
}
