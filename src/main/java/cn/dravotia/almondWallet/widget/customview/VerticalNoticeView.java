/*
 * Shows a list of notice titles one at a time, each in its own single-line TextView child, and
 * flips between them vertically using the notify_in and notify_out animations. The XML constructor
 * reads colour, size, interval and gravity attributes through init, which also sets the flip
 * interval and padding. addNotices then rebuilds the children from a list. Each child carries its
 * index as a tag, so onClick can report which notice was tapped to the registered
 * OnNoticeClickListener.
 */
package cn.dravotia.almondWallet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.ActivityInfoResBean;
import cn.dravotia.almondWallet.utils.DensityUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动文字控件（垂直方向）
 */

public class VerticalNoticeView extends ViewFlipper implements View.OnClickListener{

    private int mTextColor;
    /**
     * Text size in pixels; it is converted back to sp when applied, since TextView.setTextSize
     * takes sp.
     */
    private int mTextSize;
    private List<ActivityInfoResBean.NoticeBean> dataList;
    private Context mContext;
    private int mspeed;
    private int gravity;

    private OnNoticeClickListener mOnNoticeClickListener;

    /**
     * Unlike the XML constructor, this one does not call init, so no flip interval, padding or
     * animations are set.
     */
    public VerticalNoticeView(Context context) {
        super(context);
        mContext = context;
        mTextColor = getResources().getColor(R.color.black);
        mTextSize = 39;
        mspeed = 3;
        gravity = Gravity.CENTER_VERTICAL;
    }

    public VerticalNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTextColor = getResources().getColor(R.color.black);
        mTextSize = 39;
        mspeed = 3;
        gravity = Gravity.CENTER_VERTICAL;

        //显示动画
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        if (context != null && attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalNoticeView);

            mTextColor = typedArray.getColor(R.styleable.VerticalNoticeView_vTxtColor,
                    mContext.getResources().getColor(R.color.common_text_color));

            mTextSize = typedArray.getDimensionPixelSize(R.styleable.VerticalNoticeView_vTxtSize,
                    DensityUtils.sp2px(mContext, 13));

            // The interval is in seconds and is multiplied by 1000 for setFlipInterval; the
            // default 3 gives 3000 ms between flips.
            mspeed = typedArray.getInt(R.styleable.VerticalNoticeView_vTxtspeed, 3);

            gravity = typedArray.getInt(R.styleable.VerticalNoticeView_vTxtgravity, Gravity.CENTER_VERTICAL);
        }
        //设置间隔动画
        setFlipInterval(mspeed * 1000);

        setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 1), DensityUtils.dp2px(context, 5), 0);

        //载入动画
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.notify_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.notify_out));
    }

    public void addNotices(List<ActivityInfoResBean.NoticeBean> mDataList) {
        if(dataList==null){
            dataList = new ArrayList<>();
        }
        // dataList holds the caller's list rather than a copy, so this clear empties the list
        // passed on the previous call. mDataList itself must not be null, or the size() call below
        // fails.
        dataList.clear();
        removeAllViews();
        dataList = mDataList;
        for (int i = 0; i < dataList.size(); i++) {
            String name = dataList.get(i).getTitle();
            TextView textView = new TextView(mContext);
            textView.setSingleLine();
            textView.setTextSize(DensityUtils.px2sp(mContext,mTextSize));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(mTextColor);
            textView.setGravity(gravity);
            // onClick reads this index tag to report the position.
            textView.setTag(i);
            textView.setText(name);
            textView.setOnClickListener(this);
            // -1 is MATCH_PARENT, so each child fills the flipper and only the current one is
            // visible.
            addView(textView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Unboxes the Integer tag set in addNotices; a click with no listener registered is
        // ignored.
        int position = (int)view.getTag();

        if(mOnNoticeClickListener !=null){
            mOnNoticeClickListener.onNotieClick(position);
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        mOnNoticeClickListener = onNoticeClickListener;
    }

    public interface OnNoticeClickListener{
        /**
         * position is the index within the list last passed to addNotices.
         */
        void onNotieClick(int position);
    }

}
