// Stand-in for flexbox's FlexboxLayoutManager (the support-library build is not served): a support
// RecyclerView LayoutManager that lays items left to right in rows, wrapping to a new row when one
// is full (FlexWrap.WRAP); JustifyContent spreads each row's free space, AlignItems places items
// within the row's height. It does not scroll.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Starts at FLEX_START here, while the real FlexboxLayoutManager sets STRETCH by default.
     */
    private int alignItems = AlignItems.FLEX_START;
    /**
     * Stored but never read: this stub always lays out rows, while the real manager also lays out
     * columns.
     */
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;

    public FlexboxLayoutManager(Context context) {
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Lays out every item at once and never scrolls or recycles, unlike the real manager, which
     * scrolls.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int top = getPaddingTop();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            if (flexWrap != FlexWrap.NOWRAP && !row.isEmpty() && rowWidth + w > width) {
                top += layoutRow(row, left, top, width - rowWidth);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += w;
        }
        if (!row.isEmpty()) {
            layoutRow(row, left, top, width - rowWidth);
        }
    }

    /** Lays one row and returns its height. */
    private int layoutRow(List<View> row, int left, int top, int free) {
        int height = 0;
        for (View child : row) {
            height = Math.max(height, outerHeight(child));
        }
        free = Math.max(0, free);
        float x = left;
        float gap = 0;
        if (justifyContent == JustifyContent.CENTER) {
            x += free / 2f;
        } else if (justifyContent == JustifyContent.SPACE_AROUND) {
            gap = free / (float) row.size();
            x += gap / 2;
        }
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int y = top + lp.topMargin;
            if (alignItems == AlignItems.CENTER) {
                y += (height - outerHeight(child)) / 2;
            }
            int l = (int) x + lp.leftMargin;
            layoutDecorated(child, l, y, l + getDecoratedMeasuredWidth(child), y + getDecoratedMeasuredHeight(child));
            x += outerWidth(child) + gap;
        }
        return height;
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }
}
