/*
 * Screen for setting the account's login password. It reads the phone, user id and token from the
 * application's ReactNativeReqBean, requests an SMS verification code for that phone, and submits
 * the code plus the new password through UserRetrofit. Three text watchers each keep one flag for
 * their input field, and enable the commit button only while all three fields are non-empty. A
 * successful code request starts a CountDownTimer that disables the send-code text and shows the
 * seconds left; onDestroy cancels that timer. A successful password change opens the result
 * screen, logs out through MainApplication and closes this activity.
 */
package cn.dravotia.almondWallet.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.SendCodeReqBean;
import cn.dravotia.almondWallet.bean.request.UserSetLoginPwdReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SendCodeResBean;
import cn.dravotia.almondWallet.bean.response.UserSetLoginPwdResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.Md5Utils;
import cn.dravotia.almondWallet.utils.StatusbarUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers itself as the click listener for both the commit button and the send-code text, and
 * onClick dispatches by view id.
 */
public class SetLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvBindPhone)
    TextView tvBindPhone;
    @BindView(R.id.etVerifyCode)
    DelEditText etVerifyCode;
    @BindView(R.id.tvSendSMS)
    TextView tvSendSMS;
    @BindView(R.id.etNewPwd)
    DelEditText etNewPwd;
    @BindView(R.id.etNewPwdAgain)
    DelEditText etNewPwdAgain;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    private String phone;
    private String userId;
    /**
     * Non-empty flags for the three inputs. Each watcher updates its own flag, and btnCommit is
     * enabled only when all three are true.
     */
    private boolean hasNewPwd = false;
    private boolean hasAgainPwd = false;
    private boolean hasVerifyCode = false;
    private String token;
    private MyCountDownTimer myCountDownTimer; //设置短信按钮进行的倒数时间
    /**
     * Total countdown in ms. onTick turns the time left into seconds as millisUntilFinished /
     * countDownInterval - 1, so a tick with 60001 ms left shows 59.
     */
    private int millisInFuture = 60001; //总共的时间
    private int countDownInterval = 1000; //设置短信按钮倒数的时间间隔
    /**
     * One value feeds both busType and the MD5 sign of the code request, so the two always agree.
     */
    private String type = "setPwd";//验证码用途

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_pwd);
        initEdtitext();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageview(R.mipmap.whtie_back,  12, 20);
        mCommonToolbar.setCenterTitle("设置登录密码");
        mCommonToolbar.setCenterTitleColor(R.color.white);
    }

    @Override
    public void initStatusBar() {
        StatusbarUtil.setColor(this, getResources().getColor(R.color.btn_nomal_color));
    }

    @Override
    public void initView() {
        // Created once here. sendMessage starts this same instance after each successful code
        // request, and onDestroy cancels it.
        myCountDownTimer = new MyCountDownTimer(millisInFuture, countDownInterval);//开始的时间，和间隔
        btnCommit.setOnClickListener(this);
        tvSendSMS.setOnClickListener(this);
        // Session data comes from the application-wide bean. If the bean or its data is null,
        // Login(true) is called instead, and phone, token and userId stay null. sendMsgCode then
        // rejects the phone, and setLoginPwd calls Login(true) again.
        ReactNativeReqBean userInfoResBean = MainApplication.getInstance().getReactNativeReqBean();
        if (userInfoResBean != null && userInfoResBean.getData() != null) {
            phone = userInfoResBean.getData().getUserName();
            token = userInfoResBean.getData().getToken();
            userId = userInfoResBean.getData().getUserId();
            tvBindPhone.setText(phone);
        } else {
            Login(true);
        }
    }

    private void initEdtitext() {
        // Only onTextChanged does work in these watchers. It recomputes its own flag and then
        // re-evaluates all three, so an edit in any field can toggle btnCommit.
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasVerifyCode = true;
                    } else {
                        hasVerifyCode = false;
                    }
                    // Example: code and new password are filled, then the confirmation field is
                    // cleared, so hasAgainPwd becomes false and the button is disabled.
                    if (hasVerifyCode && hasNewPwd && hasAgainPwd) {
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setEnabled(false);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasNewPwd = true;
                    } else {
                        hasNewPwd = false;
                    }
                    if (hasVerifyCode && hasNewPwd && hasAgainPwd) {
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setEnabled(false);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasAgainPwd = true;
                    } else {
                        hasAgainPwd = false;
                    }
                    if (hasVerifyCode && hasNewPwd && hasAgainPwd) {
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setEnabled(false);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before dispatch. Ids other than the two
        // handled fall through with no action.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btnCommit:
                setLoginPwd();
                break;
            case R.id.tvSendSMS:
                sendMsgCode();
                break;
        }
    }

    /**
     * 设置登录密码
     */
    void setLoginPwd() {
        // Inputs are trimmed, so a field holding only spaces still enables the button but yields
        // an empty string here.
        String verifyCode = etVerifyCode.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etNewPwdAgain.getText().toString().trim();

        // Checks run in order and stop at the first failure: new-password format, then match with
        // the confirmation, then presence of a token. A request is made only when all three pass.
        if (!VerifyCheck.isPasswordVerify(newPwd)) {
            ToastUtil.showLong("新密码长度在6-20位数字/字母/符号组合");
        } else if (!newPwd.equals(confirmPwd)) {

            ToastUtil.showShort("两次密码输入不一致，请核对");

        } else if (StringUtils.isEmpty(token)) {
            Login(true);

        } else {

            // The dialog is shown before the request and dismissed in the success consumer,
            // whatever the response code.
            mContext.showProDialog();
            UserSetLoginPwdReqBean bean = new UserSetLoginPwdReqBean();
            bean.setToken(token);
            bean.setUserId(userId);
            bean.setUserName(phone);
            // confirmPwd equals newPwd at this point, so sending either gives the same value.
            bean.setPwd(confirmPwd);
            bean.setVcode(verifyCode);
            // The request runs on the IO scheduler and both consumers run on the main thread, so
            // they can touch views and the dialog directly.
            UserRetrofit.builder()
                    .setLoginPwd(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<UserSetLoginPwdResBean>>() {
                        @Override
                        public void accept(ResponseBean<UserSetLoginPwdResBean> userSetLoginPwdBean) {
                            mContext.dismissProDialog();
                            if (userSetLoginPwdBean != null) {
                                // Only a code equal to SUCCESS_RESPONSE counts as success. Any
                                // other code shows the server's message, and a null body shows a
                                // generic server-error toast.
                                if (SUCCESS_RESPONSE.equals(userSetLoginPwdBean.getCode())) {
                                    ToastUtil.showShort("登录密码设置成功");
                                    //跳转到设置成功页面

                                    LaunchOperate.openLoginPwdResultActivity(mContext, "登录密码设置成功");
                                    //设置成功后退出登录管理登录信息
                                    MainApplication.getInstance().LogOut();
                                    // finish comes after the result screen is started and the
                                    // login is cleared through LogOut, so the user lands on the
                                    // result page rather than back here.
                                    finish();
                                } else {
                                    ToastUtil.showShort(userSetLoginPwdBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Failures go to the inherited error handler with true as the second
                            // argument, while sendMsgCode uses the one-argument form.
                            error(throwable, true);
                        }
                    });
        }
    }


    /**
     * 发送验证码
     */
    private void sendMsgCode() {
        // When phone is null, empty or fails the mobile format check, only a toast is shown and no
        // request is sent.
        if (StringUtils.isEmpty(phone) || !VerifyCheck.isMobilePhoneVerify(phone)) {
            ToastUtil.showLong(R.string.register_error_phone_num);
        } else {
            SendCodeReqBean bean = new SendCodeReqBean();
            bean.setTelNum(phone);
            // The sign is the MD5 of phone, type and a fixed string, concatenated in that order,
            // so it varies with both the number and the code purpose.
            bean.setSign(Md5Utils.encode(phone + type + "SIGN_SALT_PLACEHOLDER"));
            bean.setBusType(type);
            mContext.showProDialog();
            UserRetrofit.builder()
                    .sendCode(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<SendCodeResBean>>() {
                        @Override
                        public void accept(ResponseBean<SendCodeResBean> sendCodeResBean) {
                            mContext.dismissProDialog();
                            if (sendCodeResBean != null) {
                                if (SUCCESS_RESPONSE.equals(sendCodeResBean.getCode())) {
                                    ToastUtil.showShort(StringUtils.isEmpty(sendCodeResBean.getMsg()) ? "验证码发送成功" : sendCodeResBean.getMsg());
                                    // The countdown starts only after the server confirms the
                                    // send. Error codes, null bodies and failures leave the timer
                                    // idle.
                                    sendMessage();
                                } else {
                                    ToastUtil.showShort(sendCodeResBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            error(throwable);
                        }
                    });
        }
    }


    /**
     * CountDownTimer runs onTick as soon as it starts, and that tick disables tvSendSMS, so
     * further taps are blocked right after a successful send.
     */
    private void sendMessage() {
        myCountDownTimer.start();
    }

    /**
     * 设置获取验证码按钮是否可用
     */
    private void setSenSMSBtnEnable(boolean isEnable) {
        // The selected state is the inverse of enabled, so the selected look marks the disabled,
        // counting-down state.
        if (isEnable) {
            tvSendSMS.setSelected(false);
            tvSendSMS.setFocusable(true);
            tvSendSMS.setClickable(true);
            tvSendSMS.setEnabled(true);
        } else {
            tvSendSMS.setSelected(true);
            tvSendSMS.setFocusable(false);
            tvSendSMS.setClickable(false);
            tvSendSMS.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks, so onTick and onFinish no longer touch this
        // activity's views after it is destroyed.
        myCountDownTimer.cancel();
    }

    /**
     * 定时器
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * A non-static inner class, so its callbacks reach the activity's tvSendSMS, mContext and
         * countDownInterval.
         */
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            tvSendSMS.setSelected(false);
            tvSendSMS.setFocusable(true);
            tvSendSMS.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            try {
                // Worked values: 60001 ms left gives 59, 5400 ms gives 4, and 1500 ms gives 0. A
                // result of 0 takes the else branch, which restores the send text and re-enables
                // the button before onFinish runs.
                final int second = ((int) (millisUntilFinished / countDownInterval)) - 1;
                if (second > 0) {
                    setSenSMSBtnEnable(false);
                    tvSendSMS.setText(String.format(mContext.getString(R.string.verify_phonenum_verifycode_retry), second));
                } else {
                    tvSendSMS.setText(mContext.getString(R.string.verify_phonenum_send_sms));
                    setSenSMSBtnEnable(true);
                }
            } catch (Exception e) {
                // Any exception from formatting or from view updates is logged and swallowed, so
                // one failed tick does not stop later ticks.
                LogUtil.e(TAG, e.toString());
            }
        }
    }
}
