/*
 * Runs the SMS verification-code login screen. The user types a phone number, requests a code
 * through sendMsgCode, types the code, and submits it through loinByVerify. Two text watchers keep
 * the hasUserName and hasVerifyCode flags current, and those flags decide whether the send and
 * login controls are enabled. A successful code request starts MyCountDownTimer, which keeps the
 * send control disabled and shows the seconds left. A successful login stores the session data on
 * MainApplication before the main screen opens. The agreement link fetches a list from the server,
 * builds the adapter, and only then builds the bottom pop-up that lists it.
 */
package cn.dravotia.almondWallet.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.UserLoginAgreementAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.SendCodeReqBean;
import cn.dravotia.almondWallet.bean.request.UserLoginByVerifyReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SendCodeResBean;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;
import cn.dravotia.almondWallet.bean.response.UserLoginByVerifyResBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DensityUtils;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.Md5Utils;
import cn.dravotia.almondWallet.utils.PopWindowUtil;
import cn.dravotia.almondWallet.utils.PushUtil;
import cn.dravotia.almondWallet.utils.ScreenUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.recyclerview.decoration.DividerDecoration;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoginVerifyActivity extends BaseNewActivity implements View.OnClickListener {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.etUserName)
    DelEditText etUserName;
    @BindView(R.id.tvSendSMS)
    TextView tvSendSMS;
    @BindView(R.id.tvPwdLogin)
    TextView tvPwdLogin;
    @BindView(R.id.etVerifyCode)
    DelEditText etVerifyCode;
    @BindView(R.id.btnLoginVerify)
    Button btnLoginVerify;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    private String mobile;
    private String verifyCode;
    /**
     * Built only after a successful login and handed to MainApplication, so it holds nothing while
     * this screen is still waiting for input.
     */
    private ReactNativeReqBean reactNativeReqBean;
    // 发送验证码倒计时60秒
    private int millisInFuture = 60001;
    /**
     * Also used as the divisor in onTick, so changing it changes the seconds label as well as the
     * tick rate.
     */
    private int countDownInterval = 1000;
    private MyCountDownTimer myCountDownTimer;

    // 是否已输入验证码
    private boolean hasVerifyCode = false;
    // 是否已输入手机号
    private boolean hasUserName = false;

    private PopWindowUtil mListPopWindow;
    /**
     * Read from the launching intent in initToolBar; when true, leaving the screen shows a close
     * icon and plays the down_out exit animation.
     */
    boolean isFirst;
    /**
     * Filled by getAgreement; the pop-up item click indexes it by adapter position, so it must
     * hold the same entries the adapter was built with.
     */
    private List<UserAgreementResBean.DataBean.RegistrationBean> listRelation;
    private UserLoginAgreementAdapter adapter;
    /**
     * Sent as the business type of the code request and also mixed into its MD5 sign, so both must
     * change together.
     */
    private String type = "regLogin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login_verify;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("验证码登录");
        // Defaults to false when the extra is absent, which keeps the toolbar's default left
        // button.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        if (isFirst) {
            mCommonToolbar.setLeftImageview(R.mipmap.back_close, 15, 15);
            mCommonToolbar.setLeftOnClickListener(v -> {
                finish();
                overridePendingTransition(0, R.anim.down_out);
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity; the extra finish is harmless and makes it
        // possible to set the custom exit animation.
        super.onBackPressed();
        if (isFirst) {
            finish();
            overridePendingTransition(0, R.anim.down_out);
        }
    }

    @Override
    public void initView() {
        // Created once here and reused for every code request; calling start again restarts the
        // count from the full duration.
        myCountDownTimer = new MyCountDownTimer(millisInFuture, countDownInterval);
        SpannableString sapn_agree = new SpannableString(getString(R.string.register_agreement));
        // Colors only characters 14 through 17 of the agreement string, so the indices must be
        // updated if that string resource changes.
        sapn_agree.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_color_blue)),
                14, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(sapn_agree);
        tvSendSMS.setOnClickListener(this);
        btnLoginVerify.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        initEdtitext();
    }

    /**
     * 解决输入时键盘挡住按钮问题
     */
    private void initEdtitext() {
        // Runs on every layout pass of the window, including when the soft keyboard opens or
        // closes.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The height the root view has but the scroll view lacks is treated as the keyboard
            // height.
            int heightDiff = scrollView.getRootView().getHeight() - scrollView.getHeight();
            // A gap larger than 200 dp is taken to mean the keyboard is up, so the password-login
            // and agreement links are hidden to leave room for the button.
            if (heightDiff > DensityUtils.dp2px(this, 200)) {
                tvPwdLogin.setVisibility(View.GONE);
                tvAgreement.setVisibility(View.GONE);
            } else {
                tvPwdLogin.setVisibility(View.VISIBLE);
                tvAgreement.setVisibility(View.VISIBLE);
            }
            // Scrolls on every layout pass so the fields and the login button stay in view above
            // the keyboard.
            scrollView.smoothScrollBy(0, 600);
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The login button is enabled only while both fields are non-empty, for example
                // "138…" plus "1" enables it and clearing either field disables it again.
                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasVerifyCode = true;
                    } else {
                        hasVerifyCode = false;
                    }
                    if (hasUserName && hasVerifyCode) {
                        btnLoginVerify.setEnabled(true);
                    } else {
                        btnLoginVerify.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Unlike the code field, this watcher also drives the send-code control, so an
                // empty phone field disables sending.
                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasUserName = true;
                        setSenSMSBtnEnable(true);
                    } else {
                        hasUserName = false;
                        setSenSMSBtnEnable(false);
                    }
                    if (hasUserName && hasVerifyCode) {
                        btnLoginVerify.setEnabled(true);
                    } else {
                        btnLoginVerify.setEnabled(false);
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
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the view id is dispatched.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tvAgreement:
                //跳转用户协议及隐私政策说明
                getAgreement();
                break;
            case R.id.tvSendSMS:
                sendMsgCode();
                break;
            case R.id.btnLoginVerify:
                loinByVerify();
                break;
            case R.id.tvPwdLogin://跳转到密码登录
                // The current screen is finished so the two login screens do not pile up on the
                // back stack.
                LaunchOperate.openLoginActivity(mContext);
                finish();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMsgCode() {
        // The number is kept in the field so that loinByVerify and the request share the trimmed
        // value.
        mobile = etUserName.getText().toString().trim();
        // Rejects the number locally before any request, so the progress dialog is never shown for
        // an invalid number.
        if (StringUtils.isEmpty(mobile) || !VerifyCheck.isMobilePhoneVerify(mobile)) {
            ToastUtil.showLong(R.string.register_error_phone_num);
            return;
        }
        SendCodeReqBean bean = new SendCodeReqBean();
        bean.setTelNum(mobile);
        // The sign is the MD5 of the phone number, the business type and a fixed suffix joined in
        // that order; the server side must compute it the same way.
        bean.setSign(Md5Utils.encode(mobile + type + "SIGN_SALT_PLACEHOLDER"));
        bean.setBusType(type);
        // Each outcome below dismisses this dialog itself, except the throwable path, which is
        // handed to the base class's error method.
        mContext.showProDialog();
        UserRetrofit.builder()
                .sendCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<SendCodeResBean>>() {
                    @Override
                    public void accept(ResponseBean<SendCodeResBean> sendCodeResBean) throws Exception {
                        mContext.dismissProDialog();
                        if (sendCodeResBean != null) {
                            // The countdown and the focus move happen only on the success code;
                            // any other code shows the server message in a dialog and leaves the
                            // send control usable.
                            if (SUCCESS_RESPONSE.equals(sendCodeResBean.getCode())) {
                                ToastUtil.showShort(StringUtils.isEmpty(sendCodeResBean.getMsg()) ? "验证码发送成功" : sendCodeResBean.getMsg());
                                sendMessage();
                                etVerifyCode.requestFocus();
                            } else {
                                DialogUtil.showDialog(mContext, "", sendCodeResBean.getMsg(), "知道了", "", null);
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable, true);
                    }
                });
    }

    /**
     * 登陆
     */
    private void loinByVerify() {
        mobile = etUserName.getText().toString().trim();
        verifyCode = etVerifyCode.getText().toString().trim();
        // The only local check is that neither field is empty; the code's format is left to the
        // server.
        if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(verifyCode)) {
            ToastUtil.showLong(R.string.login_error_empity);
            return;
        }
        UserLoginByVerifyReqBean reqBean = new UserLoginByVerifyReqBean();
        reqBean.setUserName(mobile);
        reqBean.setVcode(verifyCode);
        mContext.showProDialog();
        UserRetrofit.builder()
                .loginByVerify(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginByVerifyResBean>() {
                    @Override
                    public void accept(UserLoginByVerifyResBean resBean) throws Exception {
                        if (resBean != null) {
                            // Copies user name, id, token and organization id from the nested
                            // login result into the bridge bean; a null data, loginRet or inner
                            // data on a success code would throw inside this consumer.
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                reactNativeReqBean = new ReactNativeReqBean();
                                ReactNativeReqBean.ReactNativeReqData reactNativeReqData = new ReactNativeReqBean.ReactNativeReqData();
                                reactNativeReqData.setUserName(resBean.getData().getLoginRet().getData().getUserName());
                                reactNativeReqData.setUserId(resBean.getData().getLoginRet().getData().getUserId());
                                reactNativeReqData.setToken(resBean.getData().getLoginRet().getData().getToken());
                                reactNativeReqData.setOrgId(resBean.getData().getLoginRet().getData().getOrgId());
                                // The user id is stored first because the push alias on the next
                                // line reads it back by key.
                                MainApplication.getInstance().setUserstrByKey(AppConfig.USER_ID, resBean.getData().getLoginRet().getData().getUserId());
                                PushUtil.setPushAlias(MainApplication.getInstance().getUserstrByKey(AppConfig.USER_ID));
                                reactNativeReqBean.setData(reactNativeReqData);
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                // The success path opens the main screen and finishes this one
                                // without dismissing the progress dialog here.
                                LaunchOperate.openMainActivity(mContext, 0);
                                finish();
                            } else {
                                // Failure paths dismiss the dialog and stay on this screen, so the
                                // user can retry with the same inputs.
                                mContext.dismissProDialog();
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {
                            mContext.dismissProDialog();
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable, true);
                    }
                });
    }

    /**
     * Only reached after a successful code request, so failed requests never lock the send
     * control.
     */
    private void sendMessage() {
        myCountDownTimer.start();
    }

    /**
     * Half alpha is the only visual cue of the disabled state for this text view.
     */
    private void setSenSMSBtnEnable(boolean isEnable) {
        if (isEnable) {
            tvSendSMS.setEnabled(true);
            tvSendSMS.setAlpha(1.0f);
        } else {
            tvSendSMS.setEnabled(false);
            tvSendSMS.setAlpha(0.5f);
        }
    }

    /**
     * 显示协议列表弹窗
     */
    private void showPopListView() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popw_list, null);
        // The cancel button and title layout come from the popw_list layout, so those ids must
        // exist there.
        Button btn = (Button) contentView.findViewById(R.id.btn_relation_cancel);
        LinearLayout ll_title = (LinearLayout) contentView.findViewById(R.id.borrow_ll_title);
        ll_title.setVisibility(View.VISIBLE);
        // This listener is replaced by the lambda set after the window is shown, so the close tap
        // is handled there and not by onClick.
        btn.setOnClickListener(this);
        // Relies on the adapter field already holding the fetched list; getAgreement assigns it
        // just before calling this method.
        handleListView(contentView);
        // Full screen width, anchored to the bottom of the decor view, with a 0.7 dim behind it;
        // the value stored in mListPopWindow is what the close button and item clicks later
        // dismiss.
        mListPopWindow = new PopWindowUtil.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ScreenUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)//是否获取焦点
                .setAnimationStyle(R.style.agreement_anim_style)//设置动画
                .setOutsideTouchable(true)//设置非PopupWindow区域可触摸
                .setBgDarkAlpha(0.7f)//背景变暗的透明度
                .enableBackgroundDark(true)//屏幕背景是否变暗
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        btn.setOnClickListener(v -> {
            mListPopWindow.dissmiss();
        });
    }

    //处理popwindow列表
    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.userinforecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(R.color.line_color, 1));
        // A new adapter is built on every agreement fetch, so each opening of the pop-up shows the
        // latest list.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail page address is the agreement base URL plus a service query carrying the
            // tapped item's code.
            String detailUrl = UrlConfig.AgreementUrl + "index.php?service=Cms.getAgreementDetails&code=" + listRelation.get(position).getCode();
            LaunchOperate.openWebviewActivity(mContext, listRelation.get(position).getName(), detailUrl);
            // The pop-up is dismissed after the web view is launched, so returning from the web
            // page lands on this screen without the list.
            mListPopWindow.dissmiss();
        });
    }

    /**
     * 取得用户协议
     */
    private void getAgreement() {
        // Each tap on the agreement link triggers a fresh request; nothing is cached between taps.
        mContext.showProDialog();
        UserRetrofit.builder()
                .getAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserAgreementResBean>() {
                    @Override
                    public void accept(UserAgreementResBean resBean) throws Exception {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // A success code with no registration list is treated as a failure
                                // and shows a toast instead of an empty pop-up.
                                if (resBean.getData() != null && resBean.getData().getRegistration() != null) {
                                    listRelation = new ArrayList<>();
                                    listRelation.addAll(resBean.getData().getRegistration());
                                    // Must run before showPopListView, because handleListView sets
                                    // this adapter on the recycler view and attaches its click
                                    // listener.
                                    adapter = new UserLoginAgreementAdapter(R.layout.item_useragreement, listRelation);
                                    showPopListView();
                                } else {
                                    ToastUtil.showShort("获取信息失败");
                                }
                            } else {
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable, true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not keep updating the send control after the
        // activity is gone.
        myCountDownTimer.cancel();
    }

    /**
     * 重写CountDownTimer，实现发送验证码倒计时，防止频繁获取
     */
    private class MyCountDownTimer extends CountDownTimer {

        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enabling relies on onTick's final branch instead of this method.
         */
        @Override
        public void onFinish() {
            // DO NOTHING
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Subtracting one makes the label reach zero about a second early; for example
                // 1800 ms gives 1 - 1 = 0, which already restores the send text.
                int secondsRemaining = ((int) (millisUntilFinished / countDownInterval)) - 1;
                // At zero or below, the original send text comes back and the control is enabled
                // again, even if the full duration has not yet passed.
                if (secondsRemaining > 0) {
                    setSenSMSBtnEnable(false);
                    tvSendSMS.setText(String.format(mContext.getString(R.string.verify_phonenum_verifycode_retry), secondsRemaining));
                } else {
                    tvSendSMS.setText(mContext.getString(R.string.verify_phonenum_send_sms));
                    setSenSMSBtnEnable(true);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
    }
}
