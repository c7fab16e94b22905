package cn.dravotia.almondWallet.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.dravotia.almondWallet.R;

/**
 * Password EditText with a button at its right end that shows or hides the password.
 */
public class PasswordEditText extends EditText {

    private final Drawable showIcon;
    private final Drawable hideIcon;
    private boolean visible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showIcon = context.getResources().getDrawable(R.drawable.widget_pwd_shown);
        hideIcon = context.getResources().getDrawable(R.drawable.widget_pwd_hidden);
        // Bounds are needed because setCompoundDrawables uses them as they are.
        showIcon.setBounds(0, 0, showIcon.getIntrinsicWidth(), showIcon.getIntrinsicHeight());
        hideIcon.setBounds(0, 0, hideIcon.getIntrinsicWidth(), hideIcon.getIntrinsicHeight());
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
        // setInputType can move the cursor, so its end is saved and put back afterwards.
        int selection = getSelectionEnd();
        // The variation only takes effect combined with TYPE_CLASS_TEXT.
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? showIcon : hideIcon, d[3]);
        if (selection >= 0) setSelection(selection);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip uses showIcon's width for both states. Any ACTION_UP there toggles
        // visibility and is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - showIcon.getBounds().width()) {
            setVisible(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
