package cn.dravotia.almondWallet.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * 由布局构建的对话框：Builder 设置文字、背景、边距、可见性和点击事件
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context, int style, View view) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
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

        public Builder setBackground(int viewId, int res) {
            view.findViewById(viewId).setBackgroundResource(res);
            return this;
        }

        public Builder setMessage(int viewId, CharSequence text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setLeftButton(int viewId, CharSequence text) {
            return setMessage(viewId, text);
        }

        public Builder setRightButton(int viewId, CharSequence text) {
            return setMessage(viewId, text);
        }

        /**
         * 边距单位 dp
         */
        public Builder setMargin(int viewId, int left, int top, int right, int bottom) {
            View v = view.findViewById(viewId);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(DensityUtils.dp2px(context, left), DensityUtils.dp2px(context, top),
                    DensityUtils.dp2px(context, right), DensityUtils.dp2px(context, bottom));
            v.setLayoutParams(lp);
            return this;
        }

        public Builder setVisible(int... viewIds) {
            for (int id : viewIds) {
                view.findViewById(id).setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder addViewOnClick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(context, style, view);
        }
    }
}
