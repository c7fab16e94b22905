package cn.dravotia.almondWallet.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

/**
 * Six boxes for a numeric password: each typed digit shows as a dot; the listener hears every
 * change and, at six digits, the finished password.
 */
public class GridPasswordView extends FrameLayout {

    /**
     * onTextChanged fires on every change, including deletes and clearPassword. onInputFinish
     * follows it whenever the text has reached six digits.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int LENGTH = 6;
    private final ImeDelBugFixedEditText mInputView;
    private final TextView[] cells = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundResource(R.drawable.widget_grid_password_bg);
        int line = Util.dp2px(context, 1);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(Color.BLACK);
            cells[i].setTextSize(20);
            cells[i].setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Each cell gets 1dp on top, bottom and left, and the last cell also on the right. The
            // row background then shows as even 1dp lines with none doubled.
            lp.setMargins(line, line, i == LENGTH - 1 ? line : 0, line);
            row.addView(cells[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(context, 48)));
        // The real input is this EditText laid over the cells, with transparent text and
        // background and no cursor. Taps reach it and open the keyboard, while the cells show the
        // dots.
        mInputView = new ImeDelBugFixedEditText(context);
        mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at six digits at most, so the cell loop always covers
        // the whole text.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInputView.setCursorVisible(false);
        mInputView.setTextColor(Color.TRANSPARENT);
        mInputView.setBackgroundColor(Color.TRANSPARENT);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Cells show only a dot, never the digit typed.
                    cells[i].setText(i < psw.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // Fires again each time six digits are reached, e.g. after deleting one and
                    // retyping it.
                    if (psw.length() == LENGTH) listener.onInputFinish(psw);
                }
            }
        });
        // Added after the row, so it lies on top and receives the touches.
        addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(context, 48)));
    }

    public ImeDelBugFixedEditText getmInputView() {
        return mInputView;
    }

    /**
     * The change goes through the watcher, so the listener hears an empty password.
     */
    public void clearPassword() {
        mInputView.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
