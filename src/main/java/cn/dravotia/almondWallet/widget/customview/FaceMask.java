package cn.dravotia.almondWallet.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * The frame the face must sit in, over the camera preview. It turns green while the detector
 * reports a face in the current frame and stays white otherwise.
 */
public class FaceMask extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mHasFace;
    private boolean mFrontal;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * May be called off the UI thread, e.g. from a camera callback, since postInvalidate queues
     * the redraw on the UI thread. A null frame, or one without face info, counts as no face.
     */
    public void setFaceInfo(DetectionFrame frame) {
        mHasFace = frame != null && frame.getFaceInfo() != null;
        postInvalidate();
    }

    /** True for the front camera, whose preview is mirrored. */
    public void setFrontal(boolean frontal) {
        mFrontal = frontal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box is 60% of the view's width and 1.25 times that high, capped at 90% of the
        // height, and centred. For example, a 1080x1920 view gives a 648x810 box.
        float w = getWidth() * 0.6f;
        float h = Math.min(w * 1.25f, getHeight() * 0.9f);
        mRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        mPaint.setColor(mHasFace ? Color.GREEN : Color.WHITE);
        canvas.drawRect(mRect, mPaint);
    }
}
