/*
 * Shows a password-reset result and counts down five seconds before opening the verification-code
 * login screen, unless the user leaves first. A background CountThread posts runnableUi to a
 * main-thread handler once per second. runnableUi rewrites the countdown text and navigates when
 * elapsed reaches timenumber. Each exit path sets isCancelCount and drops pending posts; the
 * toolbar arrow and system back go to MainActivity with finishAllActivityExceptCurrent set.
 */
package cn.dravotia.almondWallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.config.LaunchOperate;

public class LoginPwdResultActivity extends BaseNewActivity implements View.OnClickListener {
    @BindView(R.id.ivFindPwdResult)
    ImageView ivFindPwdResult;
    @BindView(R.id.tvFindPwdResult)
    TextView tvFindPwdResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.btnGoLogin)
    Button btnGoLogin;
    private Handler handler;
    private int timenumber = 5;
    private int elapsed = 0;
    private boolean isCancelCount = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        elapsed = 0;
        // The handler is created on the main thread in onCreate, so posted runnables run there.
        handler = new MyHandler();
        CountThread countThread = new CountThread();
        countThread.start();
    }

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            // The remaining seconds are timenumber minus elapsed. Posts at elapsed 0 through 5
            // show 5, 4, 3, 2, 1 and 0, and the post at 0 navigates.
            tvResult.setText("请使用新密码登录，" + (timenumber - elapsed) + "秒后返回登录页面。");
            if (elapsed == timenumber) {
                LaunchOperate.openLoginVerifyActivity(mContext);
                finish();
                handler.removeCallbacks(runnableUi);
            }
        }
    };

    private class CountThread extends Thread {

        @Override
        public void run() {

            // The bound timenumber + 1 gives six posts, and the last lands when elapsed equals
            // timenumber. isCancelCount is checked only about once per second.
            while (!isCancelCount && elapsed < timenumber + 1) {
                try {
                    handler.post(runnableUi);
                    Thread.sleep(1000);
                    // An interrupt skips this increment, so the loop posts again without
                    // advancing.
                    elapsed++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login_pwd_result;
    }

    @Override
    public void initToolBar() {
        // The title extra names both the toolbar and the result heading.
        String title = getIntent().getStringExtra("title");
        mCommonToolbar.setCenterTitle(title);
        tvFindPwdResult.setText(title);
        mCommonToolbar.setLeftOnClickListener(view -> {
            isCancelCount = true;
            Intent intent2 = new Intent(mContext, MainActivity.class);
            intent2.putExtra("finishAllActivityExceptCurrent", true);
            startActivity(intent2);
            finish();
            handler.removeCallbacks(runnableUi);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isCancelCount = true;
        Intent intent2 = new Intent(mContext, MainActivity.class);
        intent2.putExtra("finishAllActivityExceptCurrent", true);
        startActivity(intent2);
        finish();
        handler.removeCallbacks(runnableUi);
    }

    @Override
    public void initView() {
        btnGoLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoLogin:
                isCancelCount = true;
                // Removes every pending callback and message, not only runnableUi.
                handler.removeCallbacksAndMessages(null);
                LaunchOperate.openLoginVerifyActivity(mContext);
                finish();
                break;
            default:
                break;
        }
    }
}
