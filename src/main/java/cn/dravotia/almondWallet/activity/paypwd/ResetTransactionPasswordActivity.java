/*
 * Walks the user through three steps to set or reset a six-digit transaction password. First an ID
 * card number is checked locally and then against the server's real-name record. Next an SMS code
 * is sent to the phone number read from the application's shared React Native request bean. Last
 * the password is typed twice on grid views and sent with the code and card number. The firstStep
 * and secondStep flags decide what the shared Next button does, and the underline step indicator
 * is rebuilt with a new color pattern at each change. The intent extra "type" picks the toolbar
 * title, the SMS business type and the type sent with the password. Each network call runs on the
 * io scheduler, its result is handled on the main thread, and a countdown locks the send-SMS
 * button for about a minute after each successful send.
 */
package cn.dravotia.almondWallet.activity.paypwd;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.RealNameAuthReqBean;
import cn.dravotia.almondWallet.bean.request.SendCodeReqBean;
import cn.dravotia.almondWallet.bean.request.SetTranReqPassword;
import cn.dravotia.almondWallet.bean.response.RealNameAuthResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SendCodeResBean;
import cn.dravotia.almondWallet.bean.response.SetTranResPassword;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.IdCardUtils;
import cn.dravotia.almondWallet.utils.KeyBoardUtils;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.Md5Utils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.MyUnderLineLinearLayout;
import cn.dravotia.almondWallet.widget.gridpasswordview.GridPasswordView;
import cn.dravotia.almondWallet.widget.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记交易密码界面
 */
public class ResetTransactionPasswordActivity extends BaseActivity {

    /**
     * Header shown only once the password pages appear; resetPassword makes it visible.
     */
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    /**
     * Step-two panel with the phone number and SMS code; hidden in initView and shown by
     * checkBindPhone.
     */
    @BindView(R.id.check_bind_phone)
    LinearLayout check_bind_phone;
    /**
     * Step-one panel for the ID card number; hidden once the real-name check succeeds.
     */
    @BindView(R.id.check_authentication_info)
    LinearLayout check_authentication_info;
    /**
     * Prompt above the password grid; changeText turns it red with the mismatch message.
     */
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    /**
     * Confirm button on the second password page, enabled by secondPwdListener only while that
     * grid holds input.
     */
    @BindView(R.id.btnsetpwdnext3)
    Button btnsetpwdnext3;
    /**
     * Shared by steps one and two; nextListener picks the action from the step flags.
     */
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Container for the password pages, made visible by resetPassword.
     */
    @BindView(R.id.mainlayout)
    ScrollView mainlayout;
    /**
     * Holds the first two steps and is hidden when the password pages take over.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * First password entry page.
     */
    @BindView(R.id.pwdLayout2)
    LinearLayout pwdLayout2;
    @BindView(R.id.view_password2)
    GridPasswordView view_password2;
    /**
     * Confirmation page, swapped in by nextTransPwdPage and out by prevPageView.
     */
    @BindView(R.id.pwdLayout3)
    LinearLayout pwdLayout3;
    @BindView(R.id.view_password3)
    GridPasswordView view_password3;
    /**
     * SMS code input, watched by codeListener once step two starts.
     */
    @BindView(R.id.etVerifyCode)
    DelEditText etVerifyCode;
    /**
     * Three-step progress indicator filled by addItem.
     */
    @BindView(R.id.underLineLinearLayout)
    MyUnderLineLinearLayout underLineLinearLayout;
    /**
     * Shows the phone number the code is sent to; it is a TextView, so the user cannot edit it.
     */
    @BindView(R.id.et_phone_number)
    TextView et_phone_number;
    /**
     * Resend control whose text and enabled state are driven by MyCountDownTimer.
     */
    @BindView(R.id.tvSendSMS)
    TextView tvSendSMS;
    /**
     * Holds the ID card number typed in step one; idCardListener copies it into cardNumber.
     */
    @BindView(R.id.input_phone_number)
    EditText input_phone_number;


    /**
     * Inner edit texts of the two grids, fetched in initView so forceInputViewGetFocus can focus
     * them and raise the keyboard.
     */
    private ImeDelBugFixedEditText twoPwdEditText;//第二页密码布局
    private ImeDelBugFixedEditText threePwdEditText;//第三页密码布局
    /**
     * These are color resource ids, not resolved colors; addItem passes some as ids and resolves
     * others with getColor.
     */
    private int orange = R.color.btn_nomal_color;//橘黄
    private int gray = R.color.gray;//灰色
    private int black = R.color.common_text_color;//黑色
    /**
     * addItem appends to this list, so every rebuild clears it first.
     */
    private List<MyUnderLineLinearLayout.UnderLineItem> items = new ArrayList<>();
    /**
     * Set in onCreate from the shared bean's user name; it is both the SMS target and part of the
     * SMS sign.
     */
    private String phoneNumber;//电话号码
    /**
     * Filled by idCardListener, normalized in checkIDCardVerify, then sent in both the real-name
     * and the password request.
     */
    private String cardNumber;//身份证号
    /**
     * True while the SMS code field is non-empty; changeBtnState reads it.
     */
    private boolean hasCode = false;//是否有验证码

    /**
     * onCreate starts with firstStep true and checkBindPhone swaps the two flags; if neither is
     * true, Next does nothing.
     */
    private boolean firstStep = false;//第一步
    private boolean secondStep = false;//第二步

    /**
     * Created in initView, started after each successful SMS send and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Total lock time in milliseconds, 60001; see onTick for how it maps to the seconds shown.
     */
    private int millisInFuture = 60 * 1000 + 1;
    // 计数间隔,一秒
    private int countDownInterval = 1 * 1000;


    /**
     * Shared request bean from MainApplication; token, userId and userName for every request come
     * from its data.
     */
    private ReactNativeReqBean reactNativeReqBean;

    /**
     * Intent extra: 1 means set, 2 means reset; the title, the SMS business type and the request
     * type branch on it.
     */
    private int type;
    /**
     * Filled by getVerificationCode only for type 1 or 2; any other type leaves it unchanged.
     */
    private String mType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_transaction_pwd);

        // Read once here; later requests reuse this bean.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();

        phoneNumber = reactNativeReqBean.getData().getUserName();

        // Marks step one as active so the first Next tap runs the ID card check.
        firstStep = true;//第一步
    }

    /**
     * Sets the title by type, and type 2 and any other value both show the reset title. The back
     * arrow is replaced by a Cancel text that finishes the activity; resetPassword later restores
     * a back arrow.
     */
    @Override
    public void initToolBar() {

        // Stored in the field because getVerificationCode and setTransactionPassword branch on it
        // later.
        type = getIntent().getIntExtra("type",0);
        if (type==1){
            mCommonToolbar.setCenterTitle(R.string.accountandsafe_set_paypwd_setpwd);//设置交易密码
        }else if (type==2){
            mCommonToolbar.setCenterTitle(R.string.accountandsafe_update_paypwd_setpwd_again);//重置交易密码
        }else {
            mCommonToolbar.setCenterTitle(R.string.accountandsafe_update_paypwd_setpwd_again);//重置交易密码
        }
        mCommonToolbar.setLeftImageview(0);
        mCommonToolbar.setNavigationIcon(null);
        mCommonToolbar.setLeftOnClickListener(cancleListener);
        mCommonToolbar.setLeftTextviewText(getResources().getString(R.string.cancel));
    }

    @Override
    public void initStatusBar() {

    }

    /**
     * Creates the countdown timer, highlights step one, wires Next and the ID card watcher, and
     * caches the grids' inner inputs.
     */
    @Override
    public void initView() {
        myCountDownTimer = new MyCountDownTimer(millisInFuture, countDownInterval);
        // The phone panel stays hidden until the real-name check passes.
        check_bind_phone.setVisibility(View.GONE);

        // Step one orange with a black label, steps two and three gray.
        addItem(orange, gray, black, gray, gray, gray, gray, gray);

        btnNext.setOnClickListener(nextListener);

        input_phone_number.addTextChangedListener(idCardListener);

        twoPwdEditText = view_password2.getmInputView();
        threePwdEditText = view_password3.getmInputView();

    }


    /**
     * 为线框布局添加Items
     *
     * @param index1
     */
    private void addItem(int index1, int index2, int index3, int index4, int index5, int index6, int index7, int index8) {
        items.add(new MyUnderLineLinearLayout.UnderLineItem(index1, index2, R.color.white, R.string.find_login_pwd_verify_idcard_step1, getResources().getColor(index3)));
        items.add(new MyUnderLineLinearLayout.UnderLineItem(index4, index5, R.color.white, R.string.find_login_pwd_verify_idcard_step2, getResources().getColor(index6)));
        items.add(new MyUnderLineLinearLayout.UnderLineItem(index7, R.color.common_text_color, R.color.white, R.string.find_login_pwd_verify_idcard_step3, getResources().getColor(index8)));

        underLineLinearLayout.setViews(items);
    }

    /**
     * 忘记密码或者重置设置支付密码
     */
    private void resetPassword() {
        scrollView.setVisibility(View.GONE);
        mainlayout.setVisibility(View.VISIBLE);
        pwdLayout2.setVisibility(View.VISIBLE);
        top_layout.setVisibility(View.VISIBLE);
        mCommonToolbar.setBackgroundColor(this.getResources().getColor(R.color.identity_tips_color_ff962f));
        mCommonToolbar.getLeftTextView().setVisibility(View.GONE);
        mCommonToolbar.setLeftImageview(0);
        mCommonToolbar.setNavigationIcon(R.mipmap.whtie_back);
        // Registering the toolbar as action bar lets getSupportActionBar return it and routes home
        // clicks to onOptionsItemSelected.
        setSupportActionBar(mCommonToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        view_password2.setOnPasswordChangedListener(firstPsdListener);

        titlebottomViewLine.setVisibility(View.GONE);

        forceInputViewGetFocus(twoPwdEditText);
    }

    /**
     * 校验有效期
     */
    private void checkIDCardVerify() {

        cardNumber = new IdCardUtils(cardNumber).transFormxToX();
        if (!VerifyCheck.isIDCardVerify(cardNumber)) {
            showSingleDialog("身份证有效期不正确", false);
        } else {
            showProDialog();
            checkRealNameAuth();
        }
    }

    /**
     * 身份证校验通过后
     */
    private void checkBindPhone() {
        secondStep = true;
        firstStep = false;
        // Next stays disabled until codeListener sees a code.
        btnNext.setEnabled(false);
        check_bind_phone.setVisibility(View.VISIBLE);
        check_authentication_info.setVisibility(View.GONE);
        et_phone_number.setText(phoneNumber);

        tvSendSMS.setOnClickListener(authCodeListener);

        etVerifyCode.addTextChangedListener(codeListener);

        resetAddItem();
        getVerificationCode();
    }


    /**
     * Rebuild for step two: step one done in orange, step two current, step three gray.
     */
    private void resetAddItem() {
        if (items != null) {
            items.clear();
        }
        if (underLineLinearLayout != null) {
            underLineLinearLayout.removeAllViews();
        }
        addItem(orange, orange, black, orange, gray, black, gray, gray);
    }


    /**
     * 交易密码下一页
     */
    private void nextTransPwdPage() {
        pwdLayout2.setVisibility(View.GONE);
        pwdLayout3.setVisibility(View.VISIBLE);
        view_password3.setFocusable(true);
        view_password3.clearPassword();
        btnsetpwdnext3.setOnClickListener(sureListener);
        view_password3.setOnPasswordChangedListener(secondPwdListener);

        forceInputViewGetFocus(threePwdEditText);
    }


    /**
     * 上一页
     */
    private void prevPageView() {
        pwdLayout2.setVisibility(View.VISIBLE);
        pwdLayout3.setVisibility(View.GONE);
        view_password2.setFocusable(true);
        view_password2.clearPassword();

        forceInputViewGetFocus(twoPwdEditText);

        view_password2.setOnPasswordChangedListener(firstPsdListener);
    }


    /**
     * 改变文本
     */
    private void changeText(String string) {
        tv_title2.setText(string);
        tv_title2.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * 改变按钮状态
     */
    private void changeBtnState() {
        if (hasCode) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //返回键
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 校验实名认证
     */
    private void checkRealNameAuth() {
        RealNameAuthReqBean realNameAuthReqBean = new RealNameAuthReqBean();
        realNameAuthReqBean.setToken(reactNativeReqBean.getData().getToken());
        realNameAuthReqBean.setUserId(reactNativeReqBean.getData().getUserId());
        realNameAuthReqBean.setUserName(reactNativeReqBean.getData().getUserName());
        realNameAuthReqBean.setIdCard(cardNumber);

        UserRetrofit.builder()
                .realNameAuth(realNameAuthReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<RealNameAuthResBean>>() {
                    @Override
                    public void accept(ResponseBean<RealNameAuthResBean> resBean) {
                        dismissProDialog();
                        if (resBean!=null) {
                            if (resBean.issuccess()) {
                                //认证成功
                                KeyBoardUtils.toggleSoftInput(ResetTransactionPasswordActivity.this);
                                checkBindPhone();
                            } else {
                                if (resBean.getCode().equals(TIMEOUT_RESPONSE)) {
                                    Login(true);
                                }else {
                                    ToastUtil.showShort(resBean.getMsg());
                                }
                            }
                        }else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        error(throwable, true);
                    }
                });
    }


    /**
     * 获取验证码.
     */
    private void getVerificationCode() {
        if(type==1){
            mType = "setTradePwd";
        }else if(type==2){
            mType = "reSetTradePwd";
        }
        SendCodeReqBean bean = new SendCodeReqBean();
        bean.setTelNum(phoneNumber);
        // Concatenation order is phone, then type, then the fixed string; changing it changes the
        // sign.
        bean.setSign(Md5Utils.encode(phoneNumber + mType + "SIGN_SALT_PLACEHOLDER"));
        bean.setBusType(mType);
        showProDialog();
        UserRetrofit.builder().sendCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<SendCodeResBean>>() {
                    @Override
                    public void accept(ResponseBean<SendCodeResBean> sendCodeResBean){
                        mContext.dismissProDialog();
                        if(sendCodeResBean!=null){
                            if ("0".equals(sendCodeResBean.getCode())) {
                                ToastUtil.showShort(StringUtils.isEmpty(sendCodeResBean.getMsg()) ? "验证码发送成功" : sendCodeResBean.getMsg());
                                sendMessage();
                            } else {
                                DialogUtil.showDialog(mContext, "", sendCodeResBean.getMsg(), "知道了", "", null);
                            }
                        }else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        error(throwable);
                    }
                });
    }


    /**
     * 短信验证成功后，设置交易密码
     */
    private void setTransactionPassword() {
        SetTranReqPassword setTranReqPassword = new SetTranReqPassword();
        setTranReqPassword.setToken(reactNativeReqBean.getData().getToken());
        setTranReqPassword.setUserId(reactNativeReqBean.getData().getUserId());
        setTranReqPassword.setVcode(codeNumber);
        setTranReqPassword.setTel(phoneNumber);
        setTranReqPassword.setIdNum(cardNumber);
        setTranReqPassword.setOrgId("M000029");
        setTranReqPassword.setProductId("P000261");
        setTranReqPassword.setPwd(secondTransPwd);
        if(type==1){
            setTranReqPassword.setType("1");
        }else if(type==2){
            setTranReqPassword.setType("4");
        }

        showProDialog();

        UserRetrofit.builder().setTransactionPassword(setTranReqPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<SetTranResPassword>>() {
                    @Override
                    public void accept(ResponseBean<SetTranResPassword> resBean){
                        mContext.dismissProDialog();
                        if (resBean!=null) {
                            if (resBean.issuccess()) {
                                // On success the caller receives RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // A timeout code goes to Login(true) without finishing. Other
                                // failures toast the message, return result 0x0a (10) and close
                                // the page.
                                if (resBean.getCode().equals(TIMEOUT_RESPONSE)) {
                                    Login(true);
                                }else {
                                    ToastUtil.showShort(resBean.getMsg());
                                    setResult(0x0a);
                                    finish();
                                }
                            }
                        }else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        error(throwable, true);
                    }
                });
    }


    /**
     * Only enables Next once the trimmed text is longer than 14 characters, e.g. 15 characters
     * enable it and 14 do not; real validation waits for checkIDCardVerify.
     */
    private TextWatcher idCardListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            cardNumber = editable.toString().trim();
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 14) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }

        }
    };

    /**
     * The same button runs the ID check in step one and opens the password pages in step two.
     */
    private View.OnClickListener nextListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (firstStep) {
                checkIDCardVerify();
            } else if (secondStep) {
                resetPassword();
            }
        }
    };

    /**
     * 获取验证码
     */
    private View.OnClickListener authCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (VerifyCheck.isMobilePhoneVerify(phoneNumber)) {

                    getVerificationCode();
                } else {
                    ToastUtil.showShort("手机号码不合法");
                }
            } else {
                ToastUtil.showShort("手机号码不能为空");
            }
        }
    };

    private View.OnClickListener cancleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Tracks the SMS code and rebuilds the indicator on every change. Any non-empty code colors
     * all three steps orange and enables Next; clearing it returns to the step-two pattern and
     * disables Next.
     */
    private TextWatcher codeListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            codeNumber = editable.toString().trim();
            if (items != null) {
                items.clear();
            }

            if (underLineLinearLayout != null) {
                underLineLinearLayout.removeAllViews();
            }

            if (!TextUtils.isEmpty(codeNumber)
                    && codeNumber.length() > 0) {
                hasCode = true;
                addItem(orange, orange, black, orange, orange, black, orange, black);
            } else {
                hasCode = false;
                addItem(orange, orange, black, orange, gray, black, gray, gray);
            }

            changeBtnState();
        }
    };


    private String codeNumber;//验证码
    /**
     * Keeps the first entry and moves to the confirmation page only when it has six characters;
     * otherwise it toasts a prompt.
     */
    private GridPasswordView.OnPasswordChangedListener firstPsdListener = new GridPasswordView.OnPasswordChangedListener() {

        @Override
        public void onTextChanged(String psw) {
        }

        @Override
        public void onInputFinish(String psw) {

            firstTransPwd = psw;
            if (firstTransPwd.length() == 6) {
                nextTransPwdPage();
            } else {
                ToastUtil.showShort("请输入6位数字交易密码");
            }
        }
    };


    /**
     * onTextChanged records partial input too, so the confirm button enables after one digit. A
     * short entry then fails the comparison in sureListener and sends the user back.
     */
    private GridPasswordView.OnPasswordChangedListener secondPwdListener = new GridPasswordView.OnPasswordChangedListener() {

        @Override
        public void onTextChanged(String psw) {
            secondTransPwd = psw;
            if (!TextUtils.isEmpty(secondTransPwd)
                    && secondTransPwd.length() > 0) {
                btnsetpwdnext3.setEnabled(true);
            } else {
                btnsetpwdnext3.setEnabled(false);
            }
        }

        @Override
        public void onInputFinish(String psw) {
            if (psw.length() == 6) {
                secondTransPwd = psw;
            }
        }
    };


    /**
     * Compares both entries ignoring case; a match submits, and a mismatch returns to the first
     * page with a red message.
     */
    private View.OnClickListener sureListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (firstTransPwd.equalsIgnoreCase(secondTransPwd)) {
                setTransactionPassword();
            } else {
                prevPageView();
                changeText(getResources().getString(R.string.password_no_equal));
            }
        }
    };


    /**
     * firstTransPwd is set only by firstPsdListener, while secondTransPwd is set by both callbacks
     * of secondPwdListener.
     */
    private String firstTransPwd, secondTransPwd;


    private String desPassword;

    /**
     * Cancelling stops further ticks from updating tvSendSMS after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myCountDownTimer.cancel();
    }

    /**
     * Drives the resend lock: onTick shows the seconds left and unlocks at zero, and onFinish
     * restores clickability.
     */
    class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvSendSMS.setSelected(false);
            tvSendSMS.setFocusable(true);
            tvSendSMS.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Whole seconds left minus one. The first tick at about 60001 ms gives 60 - 1 =
                // 59; near 1500 ms it gives 1 - 1 = 0, so the button unlocks a tick before
                // onFinish.
                int num = (int) (millisUntilFinished / countDownInterval) - 1;
                if (num > 0) {
                    setSenSMSBtnEnable(false);
                    tvSendSMS.setText(String.format(mContext.getString(R.string.verify_phonenum_verifycode_retry), num));
                } else {
                    tvSendSMS.setText(mContext.getString(R.string.verify_phonenum_send_sms));
                    setSenSMSBtnEnable(true);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
    }

    /**
     * Starts the lock; called only after a send returns code "0".
     */
    private void sendMessage() {
        myCountDownTimer.start();
    }


    /**
     * 设置发送短信按钮是否可点击
     *
     * @param isEnable
     */
    private void setSenSMSBtnEnable(boolean isEnable) {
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


    /**
     * Focuses the input at once, then asks InputMethodManager to show the keyboard 500 ms later
     * from a java.util.Timer thread, using a new Timer on each call.
     */
    private void forceInputViewGetFocus(final ImeDelBugFixedEditText mInputView) {

        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
        mInputView.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }


    /**
     * 单个按钮的dialog
     *
     * @param msg
     * @param isFinish
     */
    private void showSingleDialog(String msg, final boolean isFinish) {

        DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                if (isFinish) {
                    finish();
                }
            }
        });
    }
}
