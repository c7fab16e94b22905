/*
 * A toolbar subclass that adds five single-line TextViews: two on the left, a centered title and
 * two on the right. initLayout builds each slot once, and the public setters then reconfigure it.
 * Text setters fill a slot and show it, icon setters place a drawable in its background and resize
 * it, and click setters attach listeners. Changes of position go through setTextView and
 * setImageview, which give the slot new left- or right-anchored layout params and show it. All
 * setters depend on initLayout having run; in layout-editor preview it is skipped and every field
 * stays null.
 */
package cn.dravotia.almondWallet.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.utils.DensityUtils;

public class MyToolBar extends Toolbar {
    /**
     * The side slots are TextViews so each can show either text or, through its background, an
     * icon.
     */
    private TextView mLeftTextView;
    private TextView mLeftTextView2;
    TextView mCenterTitleView;
    private TextView mRigthTextView;
    private TextView mRigthTextView1;
    /**
     * Captured in initLayout and used by the setters for string, color and dp lookups.
     */
    Context mContext;
    public static final int backW = 10;
    public static final int backH = 13;

    public MyToolBar(Context context) {
        super(context);
        initLayout(context);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * 初始化左、中、右各文字控件
     */
    private void initLayout(Context context) {
        // In layout-editor preview nothing is created, so the getters return null there and any
        // setter would throw NullPointerException.
        if (!isInEditMode()) {

            mContext = context;
            // 标题、返回、确定Text初始化
            Toolbar.LayoutParams localLayoutParamsLeft = new Toolbar.LayoutParams(-2, -2);
            // 19 is Gravity.LEFT | CENTER_VERTICAL (3 | 16), and the -2 sizes are WRAP_CONTENT.
            localLayoutParamsLeft.gravity = 19;

            // 左标题初始化
            mLeftTextView = new TextView(context);
            // Only vertical padding is set here; the horizontal offset comes from the layout
            // margin instead.
            mLeftTextView.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
            mLeftTextView.setId(R.id.toolbar_left_textview);
            mLeftTextView.setLayoutParams(localLayoutParamsLeft);
            mLeftTextView.setText("");
            mLeftTextView.setLines(1);
            mLeftTextView.setMaxEms(3);
            mLeftTextView.setTextSize(16);
            mLeftTextView.setVisibility(GONE);
            // The color setters also switch their view to VISIBLE, so this call overrides the GONE
            // set just above.
            setLeftTextViewColor(mContext.getResources().getColor(R.color.common_text_color));
            addView(mLeftTextView);
            // 左标题2初始化
            mLeftTextView2 = new TextView(context);
            mLeftTextView2.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 10));
            mLeftTextView2.setId(R.id.toolbar_left_textview2);
            // This params object is the same instance already given to mLeftTextView, so the 10dp
            // left margin applies to both left views until setTextView or setImageview gives
            // either one its own params.
            localLayoutParamsLeft.leftMargin = DensityUtils.dp2px(mContext, 10);
            mLeftTextView2.setLayoutParams(localLayoutParamsLeft);
            mLeftTextView2.setText("");
            mLeftTextView2.setLines(1);
            mLeftTextView2.setMaxEms(3);
            mLeftTextView2.setTextSize(16);
            mLeftTextView2.setVisibility(GONE);
            setLeftTextViewColor(mContext.getResources().getColor(R.color.common_text_color));
            addView(mLeftTextView2);

            // 中标题初始化
            Toolbar.LayoutParams localLayoutParams = new Toolbar.LayoutParams(-2, -2);
            // 17 is Gravity.CENTER. The 50dp margins reserve space on each side, and a title
            // longer than 10 ems is cut with an ellipsis at its end.
            localLayoutParams.gravity = 17;
            mCenterTitleView = new TextView(context);
            mCenterTitleView.setId(R.id.toolbar_center_title);
            localLayoutParams.leftMargin = DensityUtils.dp2px(mContext, 50);
            localLayoutParams.rightMargin = DensityUtils.dp2px(mContext, 50);
            mCenterTitleView.setLayoutParams(localLayoutParams);
            mCenterTitleView.setText("");
            mCenterTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mCenterTitleView.setLines(1);
            mCenterTitleView.setMaxEms(10);
            mCenterTitleView.setTextSize(18);
            mCenterTitleView.setVisibility(GONE);
            // Unlike the other color setters, this one takes a color resource id and resolves it
            // itself.
            setCenterTitleColor(R.color.common_text_color);
            addView(mCenterTitleView);

            // 右标题初始化
            Toolbar.LayoutParams localLayoutParamsRigth = new Toolbar.LayoutParams(-2, -2);
            // 21 is Gravity.RIGHT | CENTER_VERTICAL.
            localLayoutParamsRigth.gravity = 21;
            mRigthTextView = new TextView(context);
            mRigthTextView.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10));
            mRigthTextView.setId(R.id.toolbar_right_textview);
            mRigthTextView.setLayoutParams(localLayoutParamsRigth);
            mRigthTextView.setText("");
            mRigthTextView.setLines(1);
            mRigthTextView.setMaxEms(4);
            mRigthTextView.setTextSize(16);
            mRigthTextView.setVisibility(GONE);
            setRightTextviewColor(mContext.getResources().getColor(R.color.common_text_color));
            addView(mRigthTextView);
            // 右标题初始化2
            mRigthTextView1 = new TextView(context);
            mRigthTextView1.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10));
            mRigthTextView1.setId(R.id.toolbar_right_textview2);
            // Same params instance as mRigthTextView, so the two right views share one layout
            // until a setter replaces it for one of them.
            mRigthTextView1.setLayoutParams(localLayoutParamsRigth);
            mRigthTextView1.setText("");
            mRigthTextView1.setLines(1);
            mRigthTextView1.setMaxEms(4);
            mRigthTextView1.setTextSize(16);
            mRigthTextView1.setVisibility(GONE);
            setRightTextviewColor1(mContext.getResources().getColor(R.color.common_text_color));
            addView(mRigthTextView1);
        }
    }

    /**
     * 获取Left TextView
     */
    public TextView getLeftTextView() {
        // Null when the toolbar was built in edit mode.
        return mLeftTextView;
    }

    // ------------------用以设置左上方文字-----------------//

    /**
     * 设置返回Title
     *
     * @param title
     */
    public void setLeftTextviewText(@StringRes int title) {
        mLeftTextView.setVisibility(VISIBLE);
        mLeftTextView.setText(mContext.getString(title));
        // Uses the default 8dp left margin; the params are rebuilt as wrap-content, so a fixed
        // icon size from setLeftImageview is dropped.
        setTextView(mLeftTextView, 8, true);
    }


    /**
     * 设置返回Title
     *
     * @param title
     */
    public void setLeftTextviewText(String title) {
        // Clearing the background removes an icon set by setLeftImageview, so only the text shows;
        // the resource-id overload leaves the background in place.
        mLeftTextView.setBackground(null);
        mLeftTextView.setText(title);
        // setTextView also makes the view visible, so no separate visibility call is needed here.
        setTextView(mLeftTextView, 8, true);
    }

    /**
     * 设置返回Title
     *
     * @param title
     */
    public void setLeftTextviewText2(@StringRes int title) {
        mLeftTextView2.setVisibility(VISIBLE);
        mLeftTextView2.setText(mContext.getString(title));
        setTextView(mLeftTextView2, 8, true);
    }

    /**
     * 设置返回Title
     *
     * @param title
     */
    public void setLeftTextviewText2(@StringRes int title, int marginl) {
        mLeftTextView2.setVisibility(VISIBLE);
        mLeftTextView2.setText(mContext.getString(title));
        // marginl is in dp and becomes the view's left margin.
        setTextView(mLeftTextView2, marginl, true);
    }

    /**
     * 设置返回Title
     *
     * @param title
     */
    public void setLeftTextviewText2(String title) {
        mLeftTextView2.setVisibility(VISIBLE);
        mLeftTextView2.setText(title);
        setTextView(mLeftTextView2, 8, true);
    }

    /**
     * 设置返回Title
     *
     * @param title
     */
    public void setLeftTextviewText2(String title, int marginl) {
        mLeftTextView2.setVisibility(VISIBLE);
        mLeftTextView2.setText(title);
        setTextView(mLeftTextView2, marginl, true);
    }

    /**
     * 按左/右侧位置及边距（dp）重新设置文字控件的布局并显示
     */
    private void setTextView(TextView view, int marginl, boolean isLeft) {
        view.setVisibility(VISIBLE);
        // New params are built on every call, so the view stops sharing params with its sibling
        // slot, and any earlier fixed icon size becomes wrap-content.
        Toolbar.LayoutParams localLayoutParamsLeft = new Toolbar.LayoutParams(-2, -2);
        // Left slots get only a left margin and right slots only a right margin; for example,
        // marginl 20 with isLeft false gives gravity 21 and a 20dp right margin.
        if (isLeft) {
            localLayoutParamsLeft.gravity = 19;
            localLayoutParamsLeft.leftMargin = DensityUtils.dp2px(mContext, marginl);
        } else {
            localLayoutParamsLeft.gravity = 21;
            localLayoutParamsLeft.rightMargin = DensityUtils.dp2px(mContext, marginl);
        }
        view.setLayoutParams(localLayoutParamsLeft);
        view.setVisibility(VISIBLE);
    }

    /**
     * 设置Left TextView文字颜色
     *
     * @param color
     */
    public void setLeftTextViewColor(int color) {
        // Also forces the view VISIBLE, even when it holds no text.
        mLeftTextView.setVisibility(VISIBLE);
        mLeftTextView.setTextColor(color);
    }

    /**
     * 设置Left TextView2文字颜色
     *
     * @param color
     */
    public void setLeftTextViewColor2(int color) {
        mLeftTextView2.setVisibility(VISIBLE);
        mLeftTextView2.setTextColor(color);
    }

    /**
     * 设置左侧图标
     *
     * @param imageResId
     */
    public void setLeftImageview(int imageResId) {
        // Resource id 0 hides the slot without clearing its background; any other id goes to
        // setImageview with the default 20dp size and an 8dp margin.
        if (imageResId != 0) {
            setImageview(mLeftTextView, imageResId, 0, 0, 8, true);
        } else {
            mLeftTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧图标
     *
     * @param imageResId
     */
    public void setLeftImageview(int imageResId, int width, int height) {
        if (imageResId != 0) {
            // The arguments are swapped into setImageview's height-then-width order.
            setImageview(mLeftTextView, imageResId, height, width, 8, true);
        } else {
            mLeftTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧图标
     *
     * @param imageResId
     */
    public void setLeft2Imageview(int imageResId, int marginl) {
        if (imageResId != 0) {
            // Size 0 x 0 selects the 20dp default, and marginl sets the left margin in dp.
            setImageview(mLeftTextView2, imageResId, 0, 0, marginl, true);
        } else {
            mLeftTextView2.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧图标
     *
     * @param imageResId
     */
    public void setLeft2Imageview(int imageResId, int width, int height, int marginl) {
        if (imageResId != 0) {
            setImageview(mLeftTextView2, imageResId, height, width, marginl, true);
        } else {
            mLeftTextView2.setVisibility(GONE);
        }
    }

    /**
     * 将图标设为控件背景，按宽高（dp，未给出时为20dp）及左/右侧边距重新布局
     */
    private void setImageview(TextView view, int imageResId, int height, int width, int marginl, boolean isLeft) {
        if (imageResId != 0) {
            view.setVisibility(VISIBLE);
            // The icon is drawn as the view's background, so any text set earlier still draws on
            // top of it.
            view.setBackgroundResource(imageResId);
        } else {
            view.setVisibility(GONE);
        }

        Toolbar.LayoutParams localLayoutParamsImageLeft;
        // A given size is used only when both dimensions are positive; for example, width 24 with
        // height 0 falls back to a 20 x 20dp square.
        if (height > 0 && width > 0) {
            localLayoutParamsImageLeft = new Toolbar.LayoutParams(DensityUtils.dp2px(mContext, width), DensityUtils.dp2px(mContext, height));
        } else {
            localLayoutParamsImageLeft = new Toolbar.LayoutParams(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        }
        if (isLeft) {
            localLayoutParamsImageLeft.gravity = 19;
            localLayoutParamsImageLeft.leftMargin = DensityUtils.dp2px(mContext, marginl);
        } else {
            localLayoutParamsImageLeft.gravity = 21;
            localLayoutParamsImageLeft.rightMargin = DensityUtils.dp2px(mContext, marginl);
        }
        view.setLayoutParams(localLayoutParamsImageLeft);
        view.setVisibility(VISIBLE);
    }

    /**
     * LefttextView
     * 设置左侧点击事件
     *
     * @param listener
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so this method cannot remove a listener that is already set.
        if (listener != null) {
            mLeftTextView.setOnClickListener(listener);
        }
    }

    /**
     * LefttextView2
     * 设置左侧点击事件
     *
     * @param listener
     */
    public void setLeft2OnClickListener(View.OnClickListener listener) {
        // Null is ignored here too, so mLeftTextView2 keeps its current listener.
        if (listener != null) {
            mLeftTextView2.setOnClickListener(listener);
        }
    }

    // ------------------用以设置中间文字-----------------//

    /**
     * 获取Center TextView
     */
    public TextView getCenterTextView() {
        return mCenterTitleView;
    }

    /**
     * 设置中间Title
     *
     * @param title
     */
    public void setCenterTitle(@StringRes int title) {
        // Only the text changes; the view keeps the centered params from initLayout.
        mCenterTitleView.setText(mContext.getString(title));
        mCenterTitleView.setVisibility(VISIBLE);
    }

    /**
     * 设置中间Title
     *
     * @param title
     */
    public void setCenterTitle(String title) {
        mCenterTitleView.setText(title);
        mCenterTitleView.setVisibility(VISIBLE);

    }

    /**
     * 设置中间文字颜色
     *
     * @param color
     */
    public void setCenterTitleColor(@ColorRes int color) {
        mCenterTitleView.setTextColor(mContext.getResources().getColor(color));
        mCenterTitleView.setVisibility(VISIBLE);
    }

    // ------------------用以设置右上方文字-----------------//
    public void setRightTextviewColor(int color) {
        // Takes a resolved color value, not a resource id, and also shows the view.
        mRigthTextView.setVisibility(VISIBLE);
        mRigthTextView.setTextColor(color);
    }

    /**
     * 设置Rigth TextView1文字颜色
     *
     * @param color
     */
    public void setRightTextviewColor1(int color) {
        mRigthTextView1.setVisibility(VISIBLE);
        mRigthTextView1.setTextColor(color);
    }

    /**
     * 设置确定Title
     *
     * @param title
     */
    public void setRightTextviewText(String title) {
        // Unlike setRightTextviewText1, this keeps the current layout params: either the shared
        // ones from initLayout or those set by setRightImageview.
        mRigthTextView.setVisibility(VISIBLE);
        mRigthTextView.setText(title);
    }

    /**
     * 设置确定Title
     *
     * @param title
     */
    public void setRightTextviewText1(String title) {
        mRigthTextView1.setVisibility(VISIBLE);
        mRigthTextView1.setText(title);
        // Default right margin is 20dp.
        setTextView(mRigthTextView1, 20, false);
    }

    /**
     * 设置确定Title
     *
     * @param title
     */
    public void setRightTextviewText1(String title, int marginr) {
        mRigthTextView1.setVisibility(VISIBLE);
        mRigthTextView1.setText(title);
        setTextView(mRigthTextView1, marginr, false);
    }

    /**
     * 设置右侧图标
     *
     * @param imageResId
     */
    public void setRightImageview(int imageResId) {
        if (imageResId != 0) {
            // Default icon is a 20dp square with a 20dp right margin.
            setImageview(mRigthTextView, imageResId, 0, 0, 20, false);
        } else {
            mRigthTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标
     *
     * @param imageResId
     */
    public void setRightImageview(int imageResId, int height, int width) {
        if (imageResId != 0) {
            // height and width are already in setImageview's order here, unlike the left-side
            // overload that swaps them.
            setImageview(mRigthTextView, imageResId, height, width, 20, false);
        } else {
            mRigthTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标
     *
     * @param imageResId
     */
    public void setRightImageview1(int imageResId, int marginr) {
        if (imageResId != 0) {
            // marginr becomes the right margin in dp, and the size defaults to a 20dp square.
            setImageview(mRigthTextView1, imageResId, 0, 0, marginr, false);
        } else {
            mRigthTextView1.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标
     *
     * @param imageResId
     */
    public void setRightImageview1(int imageResId, int height, int width, int marginr) {
        if (imageResId != 0) {
            setImageview(mRigthTextView1, imageResId, height, width, marginr, false);
        } else {
            mRigthTextView1.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧点击事件
     *
     * @param listener
     */
    public void setRightOnClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so an existing click handler stays attached.
        if (listener != null) {
            mRigthTextView.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧点击事件
     *
     * @param listener
     */
    public void setRightOnClickListener1(View.OnClickListener listener) {
        if (listener != null) {
            mRigthTextView1.setOnClickListener(listener);
        }
    }
}
