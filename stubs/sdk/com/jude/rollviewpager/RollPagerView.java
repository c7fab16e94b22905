// Stand-in for RollViewPager's RollPagerView (not served): a support ViewPager with a hint view at
// the bottom; with a LoopPagerAdapter of more than one page it moves to the next page every 3 s
// while shown.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends FrameLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final FrameLayout hintBox;
    private HintView hintView;
    private OnItemClickListener itemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            schedule();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(-1, -1));
        hintBox = new FrameLayout(context);
        addView(hintBox, new LayoutParams(-1, -2, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
        setHintView(new ColorPointHintView(context, 0xFFFFFFFF, 0x88FFFFFF));
    }

    public void setAdapter(PagerAdapter adapter) {
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                restart();
            }
        });
        pager.setAdapter(adapter);
        restart();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Called by LoopPagerAdapter when a page is tapped. */
    public void onPageClick(int realPosition) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(realPosition);
        }
    }

    public void setHintView(HintView hint) {
        hintBox.removeAllViews();
        hintView = hint;
        if (hint instanceof View) {
            hintBox.addView((View) hint, new LayoutParams(-1, -2));
        }
        restart();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintBox.setPadding(left, top, right, bottom);
    }

    private int realCount() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void restart() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            pager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        if (hintView != null) {
            hintView.initView(realCount(), Gravity.CENTER);
        }
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (isAttachedToWindow() && realCount() > 1) {
            postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
