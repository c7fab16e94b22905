// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): a row of tabs titled from a support
// ViewPager's page titles; tapping a tab shows its page, the current tab is highlighted, and a tab
// can carry a red message badge (a dot for 0, else the number).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private ViewPager pager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(pager.getAdapter().getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(-1, -1));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.RED);
            red.setCornerRadius(dp(8));
            badge.setBackground(red);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, -1, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? Color.rgb(0x21, 0x9D, 0xFB) : Color.DKGRAY);
            getChildAt(i).setSelected(i == position);
        }
    }

    private TextView badge(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        badge.setText(num > 0 ? String.valueOf(num) : "");
        badge.setMinWidth(num > 0 ? dp(16) : dp(8));
        badge.setMinHeight(num > 0 ? dp(16) : dp(8));
        badge.setVisibility(VISIBLE);
    }

    /** Moves the badge from the tab's centre by the given dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View badge = badge(position);
        badge.setTranslationX(dp(leftPadding + 24));
        badge.setTranslationY(-dp(bottomPadding + 8));
    }

    public void hideMsg(int position) {
        badge(position).setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
