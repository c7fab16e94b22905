package cn.dravotia.almondWallet.widget.passwordpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.gridpasswordview.GridPasswordView;
import cn.dravotia.almondWallet.widget.gridpasswordview.Util;

/**
 * Bottom popup asking for the six-digit transaction password, with a forgotten-password link.
 */
public class PasswordPopupWindow extends PopupWindow {

    public interface PasswordFinishedListener {
        void onInputFinish(PasswordPopupWindow window, String psw);
    }

    private final TextView tvTitle;
    private final TextView tvForget;
    private final GridPasswordView passwordView;

    public PasswordPopupWindow(Context context) {
        super(context);
        int pad = Util.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        layout.addView(tvTitle);
        passwordView = new GridPasswordView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, pad, 0, pad);
        layout.addView(passwordView, lp);
        tvForget = new TextView(context);
        tvForget.setText("忘记密码？");
        tvForget.setTextColor(context.getResources().getColor(R.color.widget_link));
        tvForget.setGravity(Gravity.END);
        layout.addView(tvForget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the soft keyboard types into the password grid, and the back key dismisses
        // the popup.
        setFocusable(true);
        // A tap outside the popup dismisses it.
        setOutsideTouchable(true);
        // The keyboard pushes the popup up instead of covering the grid.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public PasswordPopupWindow setForgetListener(View.OnClickListener listener) {
        tvForget.setOnClickListener(listener);
        return this;
    }

    public PasswordPopupWindow setPasswordChangedListener(final PasswordFinishedListener listener) {
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // listener must not be null: it is called on every finished entry without a check.
                // The popup is passed so the listener can dismiss or retitle it.
                listener.onInputFinish(PasswordPopupWindow.this, psw);
            }
        });
        return this;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void show(View anchor) {
        // Cleared on every show so a reopened popup starts empty, not with the last attempt.
        passwordView.clearPassword();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Focus is requested after the window is shown, so typing starts without a tap.
        passwordView.getmInputView().requestFocus();
    }

    public void cancel() {
        // The entered digits stay until the next show clears them.
        dismiss();
    }
}
