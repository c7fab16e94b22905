package cn.dravotia.almondWallet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.utils.DensityUtils;

/**
 * 背景（半圆+虚线）
 */
public class CustomeBackgroundView extends LinearLayout {

    private Paint semicirclePaint;

    private Paint rectPaint;

    private Context context;

    private View view;

    private int viewWidth;

    private int viewHeight;

    private int dashLineNumX;

    private float semicircleRadius;

    //半圆颜色
    private int semicircleColor;

    private static final int DEFAULT_SEMICIRCLE_RADIUS = 30;

    private static final int DEFAULT_SEMICIRCLE_COLOR = 3822;

    //虚线的长度
    private float dashLineLength;

    //虚线的线宽
    private float dashLineHeight;

    //虚线的间隙
    private float dashLineGap;

    //虚线的颜色
    private int dashLineColor;

    private static final int DEFAULT_DASH_LINE_LENGTH = 10;

    private static final int DEFAULT_DASH_LINE_HEIGHT = 1;

    private static final int DEFAULT_DASH_LINE_GAP = 5;

    private static final int DEFAULT_DASH_LINE_COLOR = 3822;

    //虚线margintop距离屏幕上方的距离
    private float dashLineMarginTop;

    private static final int DEFAULT_DASH_LINE_MARGIN = 10;

    public CustomeBackgroundView(Context context) {
        this(context, null);
    }

    public CustomeBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Overwritten below by the styled attribute values; only the dp-converted defaults there
        // take effect.
        semicircleRadius = DEFAULT_SEMICIRCLE_RADIUS;
        semicircleColor = DEFAULT_SEMICIRCLE_COLOR;
        dashLineLength = DEFAULT_DASH_LINE_LENGTH;
        dashLineHeight = DEFAULT_DASH_LINE_HEIGHT;
        dashLineGap = DEFAULT_DASH_LINE_GAP;
        dashLineColor = DEFAULT_DASH_LINE_COLOR;

        this.context = context;
        this.view = view;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomBgView,defStyleAttr,0);

        // Attribute dimensions arrive in pixels; the fallback defaults are given in dp and
        // converted.
        semicircleRadius = typedArray.getDimensionPixelSize(R.styleable.CustomBgView_semicircleRadius ,
                DensityUtils.dp2px(context, DEFAULT_SEMICIRCLE_RADIUS));

        semicircleColor = typedArray.getColor(R.styleable.CustomBgView_semicircleColor,
                DEFAULT_SEMICIRCLE_COLOR);

        dashLineGap = typedArray.getDimensionPixelSize(R.styleable.CustomBgView_dashLineGap,
                DensityUtils.dp2px(context,DEFAULT_DASH_LINE_GAP));

        dashLineHeight = typedArray.getDimensionPixelSize(R.styleable.CustomBgView_dashLineHeight,
                DensityUtils.dp2px(context, DEFAULT_DASH_LINE_HEIGHT));

        dashLineLength = typedArray.getDimensionPixelSize(R.styleable.CustomBgView_dashLineLength,
                DensityUtils.dp2px(context, DEFAULT_DASH_LINE_LENGTH));

        dashLineColor = typedArray.getColor(R.styleable.CustomBgView_dashLineColor,
                DEFAULT_DASH_LINE_COLOR);

        dashLineMarginTop = typedArray.getDimensionPixelSize(R.styleable.CustomBgView_dashLineMarginTop,
                DensityUtils.dp2px(context, DEFAULT_DASH_LINE_MARGIN));

        // Recycle only after every attribute has been read; the array may not be used afterwards.
        typedArray.recycle();

        init();
    }

    /**
     * Paint colors are fixed here from the values read in the constructor; later color changes
     * need a new setColor.
     */
    private void init(){
        setWillNotDraw(false);
        semicirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        semicirclePaint.setDither(true);
        semicirclePaint.setColor(semicircleColor);
        semicirclePaint.setStyle(Paint.Style.FILL);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setDither(true);
        rectPaint.setColor(dashLineColor);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Overrides the attribute value read in the constructor, so the dash line always sits at
        // half the height.
        dashLineMarginTop = viewHeight/2;

        // Count of dashes that fit between the two radii: n dashes plus n-1 gaps must fit in width
        // minus 2*radius, so one gap is added back before dividing. Example: width 300, radius 30,
        // length 10, gap 5 gives (300+5-60)/15 = 16.
        dashLineNumX = (int) ((viewWidth + dashLineGap - (2 * semicircleRadius))
                /(dashLineLength + dashLineGap));
    }

    /**
     * The paints are built in init, so drawing depends on the constructor having run init.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        semicirclePaint.setStyle(Paint.Style.FILL);
        //绘制两个半圆
        canvas.drawCircle(0, viewHeight / 2, semicircleRadius, semicirclePaint);
        canvas.drawCircle(viewWidth, viewHeight / 2, semicircleRadius, semicirclePaint);
        //绘制虚线
        for (int i = 0; i < dashLineNumX; i++) {
            // Dashes start at the right edge of the left circle and step by one dash plus one gap.
            float left = semicircleRadius + i*(dashLineLength + dashLineGap);
            // Dash is centred on the half-height line; integer division of viewHeight drops a half
            // pixel on odd heights.
            float top = viewHeight/2 - dashLineHeight/2;
            float right = left + dashLineLength;
            float bottom = viewHeight/2 + dashLineHeight / 2;

            canvas.drawRect(left, top, right, bottom, rectPaint);
        }
    }
}
