package cn.dravotia.almondWallet.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.dravotia.almondWallet.R;

/**
 * A line of text that moves along its width with a progress of 0 to 100, to sit above a progress
 * bar.
 */
public class ProgressTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String text = "";

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.widget_link));
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Progress is clamped to 0..100, so 150 becomes 100 and -5 becomes 0. A null text is drawn as
     * empty.
     */
    public void setProgress(int progress, String text) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * The height is one line of text plus vertical padding, so the glyphs are never clipped. The
     * width follows the parent's spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText(text);
        // At 0 the text starts at the left edge and at 100 it ends at the right edge. For example,
        // width 300, text width 60 and progress 50 give x = 120.
        float x = (getWidth() - textWidth) * progress / 100f;
        // Ascent is negative, so this baseline puts the top of the text at the top padding.
        canvas.drawText(text, x, getPaddingTop() - paint.getFontMetrics().ascent, paint);
    }
}
