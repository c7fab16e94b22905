package cn.dravotia.almondWallet.widget.loadding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog on a given layout, put together with Builder; showDialog makes the loading dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomDialog showDialog(Activity activity) {
        return showDialog(activity, null);
    }

    /** A spinner with msg under it (no text line when msg is empty), not closed by an outside tap. */
    public static CustomDialog showDialog(Activity activity, String msg) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(activity));
        if (msg != null && msg.length() != 0) {
            TextView tv = new TextView(activity);
            tv.setText(msg);
            tv.setTextColor(Color.WHITE);
            layout.addView(tv);
        }
        CustomDialog dialog = new CustomDialog(activity, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutRes) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder setBackground(int viewId, int drawableRes) {
            view.findViewById(viewId).setBackgroundResource(drawableRes);
            return this;
        }

        public Builder setMessage(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setLeftButton(int viewId, String text) {
            return setMessage(viewId, text);
        }

        public Builder setRightButton(int viewId, String text) {
            return setMessage(viewId, text);
        }

        /** Margins in dp. */
        public Builder setMargin(int viewId, int left, int top, int right, int bottom) {
            float d = context.getResources().getDisplayMetrics().density;
            View v = view.findViewById(viewId);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins((int) (left * d), (int) (top * d), (int) (right * d), (int) (bottom * d));
            v.setLayoutParams(lp);
            return this;
        }

        public Builder setVisible(int... viewIds) {
            for (int id : viewIds) {
                view.findViewById(id).setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder addViewOnClick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context, style);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
