/*
 * Shows a full-screen picker that switches the app between three stored server environments, 0, 1
 * and 2, kept in shared preferences under UrlConfig.env. The constructor reads the current value
 * to highlight its row. Each row's click writes its value, shows a restart notice and logs the
 * user out. It then posts a message that makes the handler exit the application one second later,
 * so the new environment takes effect only after that exit and a restart.
 */
package cn.dravotia.almondWallet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class EnvPopupWindow extends PopupWindow {
    @SuppressLint("handlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                MainApplication.getInstance().exitApplication();
        }
    };
    /**
     * Kept for the click listeners that write the preference.
     */
    Context context;

    public EnvPopupWindow(final Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.pop_env, null);
        RelativeLayout rlOnline = (RelativeLayout) mMenuView.findViewById(R.id.rl_online);
        RelativeLayout rlTest = (RelativeLayout) mMenuView.findViewById(R.id.rl_test);
        RelativeLayout rlPreOnline = (RelativeLayout) mMenuView.findViewById(R.id.rl_pre_online);
        ImageView ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);

        setContentView(mMenuView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // A translucent black backdrop covers the whole full-screen window.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(dw);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        // Defaults to 0 when nothing is stored; a value other than 0, 1 or 2 matches no case and
        // leaves all three rows with their layout backgrounds.
        int envInfo = (int) SharedPreferencesUtils.getParam(context, UrlConfig.env, 0);
        // The selected row gets the blue color and the other two get the prompt color; for
        // example, a stored 2 highlights rlPreOnline.
        switch (envInfo) {
            case 0:
                rlOnline.setBackgroundResource(R.color.common_text_color_blue);
                rlTest.setBackgroundResource(R.color.prompt_text_color);
                rlPreOnline.setBackgroundResource(R.color.prompt_text_color);
                break;

            case 1:
                rlOnline.setBackgroundResource(R.color.prompt_text_color);
                rlPreOnline.setBackgroundResource(R.color.prompt_text_color);
                rlTest.setBackgroundResource(R.color.common_text_color_blue);
                break;

            case 2:
                rlOnline.setBackgroundResource(R.color.prompt_text_color);
                rlTest.setBackgroundResource(R.color.prompt_text_color);
                rlPreOnline.setBackgroundResource(R.color.common_text_color_blue);
                break;

        }

        rlOnline.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The preference is written before logout and the scheduled exit, so the new value
                // is already stored when the app restarts.
                SharedPreferencesUtils.setParam(context, UrlConfig.env, 0);
                ToastUtil.showLong("已切换为正式环境,重启后生效");
                MainApplication.getInstance().LogOut();

                 // The exit is posted 1000 ms later, so the highlight change below still runs and
                 // the toast is shown before the app closes.
                 handler.sendEmptyMessageDelayed(0, 1000);

                // The highlight repeats the constructor's case 0, so the picker shows the new
                // choice until the exit fires.
                rlOnline.setBackgroundResource(R.color.common_text_color_blue);
                rlTest.setBackgroundResource(R.color.prompt_text_color);
                rlPreOnline.setBackgroundResource(R.color.prompt_text_color);
            }
        });

        rlTest.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The same sequence as the first row, with value 1 for the test environment.
                SharedPreferencesUtils.setParam(context, UrlConfig.env, 1);
                ToastUtil.showLong("已切换为测试环境,重启后生效");
                MainApplication.getInstance().LogOut();

                handler.sendEmptyMessageDelayed(0, 1000);

                rlOnline.setBackgroundResource(R.color.prompt_text_color);
                rlPreOnline.setBackgroundResource(R.color.prompt_text_color);
                rlTest.setBackgroundResource(R.color.common_text_color_blue);
            }
        });


        rlPreOnline.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The same sequence with value 2, highlighting rlPreOnline.
                SharedPreferencesUtils.setParam(context, UrlConfig.env, 2);
                ToastUtil.showLong("已切换为仿真环境,重启后生效");
                MainApplication.getInstance().LogOut();

                handler.sendEmptyMessageDelayed(0, 1000);

                rlOnline.setBackgroundResource(R.color.prompt_text_color);
                rlTest.setBackgroundResource(R.color.prompt_text_color);
                rlPreOnline.setBackgroundResource(R.color.common_text_color_blue);
            }
        });

    }
}
