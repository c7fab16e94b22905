package cn.dravotia.almondWallet.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given colour resource and pixel height under every row but the last.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int colorRes;
    private final int height;
    private final Paint paint = new Paint();

    public DividerDecoration(int colorRes, int height) {
        this.colorRes = colorRes;
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the last adapter position gets no gap. With 5 items, positions 0–3 get height
        // pixels below.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // colorRes is a resource id, resolved to a colour on each draw.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the last row, the same as getItemOffsets.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) continue;
            // Fills the gap reserved by getItemOffsets, within the list's side padding.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
