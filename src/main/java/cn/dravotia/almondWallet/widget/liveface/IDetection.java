package cn.dravotia.almondWallet.widget.liveface;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector.DetectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.dravotia.almondWallet.R;

/**
 * The action steps of one liveness session and their two prompt views, which take turns: the
 * next action slides in on the idle view while the current one slides out.
 */
public class IDetection {
    private static final int STEP_COUNT = 3;

    public List<DetectionType> mDetectionSteps;
    public View[] mAnimViews;
    /**
     * -1 until the first action shows. After that it is 0 or 1, the index of the view now visible.
     */
    public int mCurShowIndex = -1;

    private final Activity mActivity;
    private final RelativeLayout mRootView;
    private TextView mTooLargeView;
    private Animation mAnimIn;
    private Animation mAnimOut;

    public IDetection(Activity activity, RelativeLayout rootView) {
        mActivity = activity;
        mRootView = rootView;
    }

    public void viewsInit() {
        // Two views suffice: one shows the current action while the other takes the next.
        mAnimViews = new View[2];
        for (int i = 0; i < mAnimViews.length; i++) {
            mAnimViews[i] = mActivity.getLayoutInflater().inflate(R.layout.liveness_detection_step, mRootView, false);
            mAnimViews[i].setVisibility(View.INVISIBLE);
            mRootView.addView(mAnimViews[i]);
        }
        mTooLargeView = new TextView(mActivity);
        mTooLargeView.setText(R.string.face_too_large);
        mTooLargeView.setTextColor(mActivity.getResources().getColor(R.color.common_error_text_color));
        mTooLargeView.setVisibility(View.GONE);
        mRootView.addView(mTooLargeView);
    }

    /** Loads the slide animations; runs on a worker thread. */
    public void animationInit() {
        mAnimIn = AnimationUtils.loadAnimation(mActivity, R.anim.liveness_rightin);
        mAnimOut = AnimationUtils.loadAnimation(mActivity, R.anim.liveness_leftout);
    }

    /** A fresh random order of STEP_COUNT different actions. */
    public void detectionTypeInit() {
        // STEP_COUNT of these four, so each session leaves one action out and repeats none.
        List<DetectionType> all = new ArrayList<>(Arrays.asList(DetectionType.BLINK, DetectionType.MOUTH,
                DetectionType.POS_PITCH, DetectionType.POS_YAW));
        Collections.shuffle(all);
        mDetectionSteps = new ArrayList<>(all.subList(0, STEP_COUNT));
    }

    public void changeType(DetectionType type, long timeout) {
        // The first call uses view 0 with no animation. Later calls alternate between 0 and 1.
        int next = mCurShowIndex == -1 ? 0 : 1 - mCurShowIndex;
        View view = mAnimViews[next];
        ((TextView) view.findViewById(R.id.liveness_step_text)).setText(stepText(type));
        if (mCurShowIndex != -1) {
            View old = mAnimViews[mCurShowIndex];
            // The animations stay null until animationInit has run. Without them the views switch
            // without sliding.
            if (mAnimOut != null) {
                old.startAnimation(mAnimOut);
            }
            // Hidden at once, yet a view with a running animation is still drawn until the
            // animation ends, so the slide-out shows.
            old.setVisibility(View.INVISIBLE);
            if (mAnimIn != null) {
                view.startAnimation(mAnimIn);
            }
        }
        view.setVisibility(View.VISIBLE);
        mCurShowIndex = next;
    }

    public void checkFaceTooLarge(boolean isLarge) {
        if (mTooLargeView != null) {
            mTooLargeView.setVisibility(isLarge ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any type other than the three named, POS_YAW included, gets the yaw prompt.
     */
    private int stepText(DetectionType type) {
        switch (type) {
            case BLINK:
                return R.string.meglive_blink;
            case MOUTH:
                return R.string.meglive_mouth_open_closed;
            case POS_PITCH:
                return R.string.meglive_pos_pitch;
            default:
                return R.string.meglive_pos_yaw;
        }
    }

    /**
     * Removes what viewsInit added, so the root can host a new session. clearAnimation stops a
     * slide in progress.
     */
    public void onDestroy() {
        if (mAnimViews != null) {
            for (View v : mAnimViews) {
                v.clearAnimation();
                mRootView.removeView(v);
            }
        }
        if (mTooLargeView != null) {
            mRootView.removeView(mTooLargeView);
        }
        mDetectionSteps = null;
    }
}
