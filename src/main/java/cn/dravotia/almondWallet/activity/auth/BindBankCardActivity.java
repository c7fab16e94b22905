/*
 * Collects bank card details, the account's location and branch, and a reserved phone number, then
 * binds the card through two server calls. onCreate first fetches the user's real name and ID card
 * number with getBindCardInfo. getPhoneVcode requests an SMS code and stores the serial number the
 * server returns. submitBindCardInfo sends that serial number with the typed code and the form
 * values. The bank and location pickers return their choices through onActivityResult, and a
 * countdown timer locks the SMS button between requests.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.auth.newauth.GetOldOpeningBankActivity;
import cn.dravotia.almondWallet.ui.CashUserContactInfoActivity;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.GetOldBindBankPhoneCodeReqBean;
import cn.dravotia.almondWallet.bean.request.SubmitOldNewBindBankCardReqBean;
import cn.dravotia.almondWallet.bean.response.GetCardIdResBean;
import cn.dravotia.almondWallet.bean.response.GetNewBindBankPhoneCodeResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SubmitNewBindBankCardResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定银行卡的页面
 */

public class BindBankCardActivity extends BaseNewActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until then, and
     * nothing that touches them may run earlier.
     */
    @BindView(R.id.ll_bindcard)
    LinearLayout llBindcard;
    @BindView(R.id.llayout_gotobanklist)
    LinearLayout llayoutGotobanklist;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_detail_bankcardname)
    TextView tvDetailBankcardname;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.llayout_location)
    LinearLayout llayoutLocation;
    @BindView(R.id.et_bankcardid)
    EditText etBankcardid;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.imageview_info)
    ImageView imageviewInfo;
    @BindView(R.id.et_verificationcode)
    EditText etVerificationcode;
    @BindView(R.id.get_bindcardverificationcode)
    TextView getVerificationcode;
    @BindView(R.id.tv_support_bank)
    TextView tvSupportBank;
    @BindView(R.id.cannot_get_verificationcode)
    TextView cannotGetVerificationcode;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.tvvertify)
    TextView tvvertify;
    @BindView(R.id.btn_bankcrad_confirm)
    Button btnBankcradConfirm;
    /**
     * The bank and location selections start as empty strings. initView replaces them with intent
     * extras, which are null when an extra is absent, and onActivityResult replaces them again
     * when a picker returns.
     */
    private String bankCode="";
    private String bankName="";
    private String cityCode="";
    private String cityName="";
    private String proviceCode="";
    private String proviceName="";
    /**
     * The serial number comes from a successful SMS-code response, and submitBindCardInfo sends it
     * back to the server. It stays empty if no code has been requested yet.
     */
    private String serialNumber="";
    //来自哪里的跳转，等于1时跳回原来页面并把银行卡信息带过去
    int fromType = 0;
    //从服务端获取的真实姓名和身份证号码
    private String userRealName = "";
    /**
     * If either value is still empty when an SMS code is requested, getPhoneVcode shows a toast
     * and finishes the page, because neither request can be built without them.
     */
    private String userCardId = "";
    /**
     * Supplies the token and user id for all three requests. Each request method returns silently,
     * with no message, when this bean, its data or its token is missing.
     */
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The bean must be read before getBindCardInfo runs, because that method checks it and
        // otherwise returns without sending anything.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        //进入页面自动获取姓名和身份证号码
        getBindCardInfo();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("绑定银行卡");
    }

    @Override
    public void initView() {
        // Copies any bank and location choices passed in by the caller. The fromType extra decides
        // where a successful submit leads.
        Intent intent = getIntent();
        if (intent != null) {
            if (fromType == 0) {
                fromType = intent.getIntExtra("fromType", 0);
            }
            bankName = intent.getStringExtra("bank_name");
            bankCode = intent.getStringExtra("bank_code");
            proviceName = intent.getStringExtra("province_name");
            proviceCode = intent.getStringExtra("province_code");
            cityName = intent.getStringExtra("city_name");
            cityCode = intent.getStringExtra("city_code");
        }

        // sendMessage and onDestroy both use this timer. The field initializers it reads have
        // already run by the time initView is called.
        myCountDownTimer = new MyCountDownTimer(millisInFuture, countDownInterval);

    }

    @OnClick({R.id.tv_province_city, R.id.tv_detail_bankcardname, R.id.imageview_info,
            R.id.get_bindcardverificationcode, R.id.tv_support_bank, R.id.cannot_get_verificationcode, R.id.btn_bankcrad_confirm})
    public void onViewClicked(View view) {
        // Every navigation and request case is wrapped in QuickClickUtils.isFastClick, so rapid
        // repeat taps do not open two pickers or send duplicate requests.
        switch (view.getId()) {
            case R.id.tv_province_city:
                if (!QuickClickUtils.isFastClick()) {
                    // Request code 1001 marks the province and city picker, and onActivityResult
                    // reads its reply under that code.
                    Intent provinceIntent = new Intent(this, GetOldProvinceActivity.class);
                    startActivityForResult(provinceIntent, 1001);
                }
                break;
            case R.id.tv_detail_bankcardname:
                if (!QuickClickUtils.isFastClick()) {
                    Intent bankListIntent = new Intent(this, GetOldOpeningBankActivity.class);
                    // Request code 1000 marks the branch picker. Its reply fills bankName and
                    // bankCode.
                    startActivityForResult(bankListIntent, 1000);
                }
                break;
            case R.id.imageview_info:
                final String content = "银行卡预留手机号是办理该银行卡时所填写的手机号码；\n没有预留、手机号忘记或者已停用，请联系银行客服更新处理";
                DialogUtil.showDialog(mContext, "", content,
                        "知道了", "", new OnDialogButtonListener() {
                            @Override
                            public void onLeftButton() {

                            }
                        });

                break;
            case R.id.get_bindcardverificationcode:
                if (!QuickClickUtils.isFastClick()) {
                    getPhoneVcode();
                }
                break;
            case R.id.tv_support_bank:
                if (!QuickClickUtils.isFastClick()) {
                    Intent supportBankIntent = new Intent(this, GetOldOpeningBankActivity.class);
                    // Opens the same bank list with type 0, using startActivity instead of
                    // startActivityForResult, so nothing comes back to this page.
                    supportBankIntent.putExtra("type", 0);
                    startActivity(supportBankIntent);
                }
                break;
            case R.id.cannot_get_verificationcode:
                String message = mContext.getResources().getString(R.string.bindbankcard_can_get_sms);
                message = message.replace("\\n", "\n");
                DialogUtil.showDialog(mContext, "收不到验证码", "验证码发送至你的银行预留手机号 \n 1、请确认当前是否使用银行卡预留的手机号 \n 2、请检查短信是否被手机安全软件拦截\n3、预留号码已停用，请联系银行客服咨询 \n 4、获取更多帮助，请拨打客服电话", "知道了", "", new OnDialogButtonListener() {

                    @Override
                    public void onLeftButton() {
                    }
                });

                break;

            case R.id.btn_bankcrad_confirm:
                if (!QuickClickUtils.isFastClick()) {
                    submitBindCardInfo();
                }
                break;

        }
    }

    @OnClick(R.id.tv_support_bank)
    public void onsupportBankClicked() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 counts as a selection. Any other result, such as a cancel, leaves
        // the earlier choice and label untouched.
        if (resultCode == 999 && requestCode == 1000) {
            if (data != null) {

                bankName = data.getStringExtra("bank_name");
                bankCode = data.getStringExtra("bank_code");
                tvDetailBankcardname.setText(bankName);

            }
        } else if (resultCode == 999 && requestCode == 1001) {
            if (data != null) {

                cityName = data.getStringExtra("city_name");
                cityCode = data.getStringExtra("city_code");
                proviceName = data.getStringExtra("province_name");
                proviceCode = data.getStringExtra("province_code");
                // The province and city names are joined with no separator, for example a province
                // "X" and city "Y" display as "XY".
                tvProvinceCity.setText(proviceName + cityName);

            }
        }
    }

    /**
     * 获取验证码
     */
    private void getPhoneVcode() {
        // The checks run in order and stop at the first failure. Network comes first, then the
        // fetched identity, card number, location, branch and phone number.
        if (!NetworkUtils.isAvailable(mContext)) {
            ToastUtil.showShort("网络中断，请检查网络");
            return;
        }
        //用户信息获取失败，退出页面
        if (StringUtils.isEmpty(userRealName) || StringUtils.isEmpty(userCardId)) {
            ToastUtil.showLong("用户信息获取失败");
            finish();
            return;
        }
        //银行卡没有填
        if (StringUtils.isEmpty(etBankcardid.getText().toString().trim())) {
            ToastUtil.showLong("银行卡号不能为空");
            return;
        }
        //开户地没有填
        if (StringUtils.isEmpty(proviceName) && StringUtils.isEmpty(cityName)) {
            ToastUtil.showLong("开户地不能为空");
            return;
        }
        //支行没有填
        if (StringUtils.isEmpty(bankName)) {
            ToastUtil.showLong("分支行不能为空");
            return;
        }
        //手机号没有填
        if (StringUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            ToastUtil.showLong("手机号不能为空");
            return;
        }
        final GetOldBindBankPhoneCodeReqBean reqBean = new GetOldBindBankPhoneCodeReqBean();
        // These checks run before showProDialog, so an early return here never leaves a progress
        // dialog on screen.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            return;
        }
        if (StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }
        showProDialog();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        reqBean.setIdCard(userCardId);
        reqBean.setBankCardNumber(etBankcardid.getText().toString().trim());
        reqBean.setUserRealName(userRealName);
        reqBean.setTel(etPhoneNumber.getText().toString().trim());
        reqBean.setBankCode(bankCode);
        UserRetrofit.builder().getOldBankPhoneVCode(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GetNewBindBankPhoneCodeResBean>>() {
                    @Override
                    public void accept(ResponseBean<GetNewBindBankPhoneCodeResBean> resBean) {
                        // Any reply, success or failure, closes the progress dialog before the
                        // result is examined. The error consumer below closes it too.
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {

                                // The serial number is kept for submitBindCardInfo. The listener
                                // and countdown start only after the server confirms the SMS was
                                // sent.
                                serialNumber = resBean.getData().getSerialNumber();
                                // Until this listener is attached, typing in the code field does
                                // not change whether the confirm button is enabled.
                                initEdtitext();
                                sendMessage();
                                ToastUtil.showLong("短信发送成功");
                            } else {
                                //失败
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProDialog();
                        error(throwable, true);
                    }
                });


    }

    /*
    *
     * 提交绑卡的信息
    * */
    private void submitBindCardInfo() {

        // The current field values are sent as they stand, with no local checks. The server reply
        // decides success, and a failure message is shown in a dialog.
        final SubmitOldNewBindBankCardReqBean reqBean = new SubmitOldNewBindBankCardReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            return;
        }
        if (StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }
        showProDialog();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        reqBean.setIdCard(userCardId);
        reqBean.setUserRealName(userRealName);
        reqBean.setBankCardNumber(etBankcardid.getText().toString().trim());
        reqBean.setBankProName(proviceName);
        reqBean.setBankCityName(cityName);
        reqBean.setBankBraName(bankName);
        reqBean.setBankCode(bankCode);
        reqBean.setTel(etPhoneNumber.getText().toString().trim());
        reqBean.setBankName(bankName);
        reqBean.setBankCode(bankCode);
        reqBean.setSerialNumber(serialNumber);
        reqBean.setVcode(etVerificationcode.getText().toString().trim());

        UserRetrofit.builder().SubmitOldBankCardInfoQC(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<SubmitNewBindBankCardResBean>>() {
                    @Override
                    public void accept(ResponseBean<SubmitNewBindBankCardResBean> resBean) {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // With fromType 1, the page returns result 999 to its caller with
                                // the branch name and the trimmed card number, and skips the
                                // contact step.
                                if (fromType == 1) {
                                    //例如外部跳转过来的，不会跳到contactinfo
                                    Intent intent = new Intent();
                                    intent.putExtra("bankcardName", bankName);
                                    intent.putExtra("bankcardNum", etBankcardid.getText().toString().trim());
                                    setResult(999, intent);
                                    finish();
                                } else {
                                    // A contact status of "accept" or "commit" means that step is
                                    // already done. Any other status opens the contact info page,
                                    // and this page finishes in both cases.
                                    if (reactNativeReqBean.getQcUserState().getAuthStatus().getContactStatus().equals("accept") ||
                                            reactNativeReqBean.getQcUserState().getAuthStatus().getContactStatus().equals("commit")) {
                                        //已经认证
                                    } else {
                                        Intent contactIntent = new Intent(BindBankCardActivity.this, CashUserContactInfoActivity.class);
                                        startActivity(contactIntent);
                                    }
                                    finish();
                                }
                            } else {
                                //失败
                                DialogUtil.showDialog(mContext, "", resBean.getMsg(), "知道了", "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                    }
                                });

                            }
                        } else {
                            DialogUtil.showDialog(mContext, "", "服务端返回数据异常，请稍后再试", "知道了", "", new OnDialogButtonListener() {
                                @Override
                                public void onLeftButton() {
                                }
                            });
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProDialog();
                        error(throwable, true);
                    }
                });
    }

    /**
     * 获取用户绑定银行卡的基本信息，名字，身份证号码
     */
    private void getBindCardInfo() {

        // Sends only the token and user id. On success it stores the name and ID card number that
        // getPhoneVcode and submitBindCardInfo later require.
        final GetCardIdReqBean reqBean = new GetCardIdReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            return;
        }
        if (StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }
        showProDialog();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());

        UserRetrofit.builder().GetCardId(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GetCardIdResBean>>() {
                    @Override
                    public void accept(ResponseBean<GetCardIdResBean> resBean) {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                //先存起来
                                userRealName = resBean.getData().getName();
                                userCardId = resBean.getData().getCardId();
                                if (!StringUtils.isEmpty(userRealName)) {
                                    etRealname.setText(StringUtils.coventerName(userRealName));
                                }
                            } else {
                                //失败
                                DialogUtil.showDialog(mContext, "", resBean.getMsg(), "知道了", "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                    }
                                });

                            }
                        } else {
                            DialogUtil.showDialog(mContext, "", "服务端返回数据异常，请稍后再试", "知道了", "", new OnDialogButtonListener() {
                                @Override
                                public void onLeftButton() {
                                }
                            });
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProDialog();
                        error(throwable, true);
                    }
                });


    }


    //短信验证码倒计时相关,重新发送
    private MyCountDownTimer myCountDownTimer;
    /**
     * 60001 ms, not 60000 ms, so the first tick computes 60 before onTick subtracts one, and the
     * button starts at 59 seconds.
     */
    private int millisInFuture = 60001;
    private int countDownInterval = 1000;
    //记录是否填写了验证码
    private boolean hasVerifyCode = false;

    /**
     * Attaches a TextWatcher to the code field. The watcher enables the confirm button whenever
     * the field holds at least one character and disables it when the field is empty.
     */
    private void initEdtitext() {

        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is checked before trimming, so a code made only of spaces still
                // enables the button.
                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasVerifyCode = true;
                    } else {
                        hasVerifyCode = false;
                    }

                    if (hasVerifyCode) {
                        //有验证码了，可以点击
                        btnBankcradConfirm.setEnabled(true);
                    } else {
                        //没有验证码了，不可以点击
                        btnBankcradConfirm.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //开始验证码倒计时
    private void sendMessage() {

        // Starts the 60-second lock on the SMS button. onTick disables the button on every tick
        // that has more than zero seconds left.
        myCountDownTimer.start();

    }

    /**
     * 设置发送短信按钮是否可用
     *
     * @param isEnable
     */
    private void setSenSMSBtnEnable(final boolean isEnable) {
        // Selected state, focus, clickability and half alpha are changed together, so the button
        // looks inactive whenever it cannot be clicked.
        if (isEnable) {
            getVerificationcode.setSelected(false);
            getVerificationcode.setFocusable(true);
            getVerificationcode.setClickable(true);
            getVerificationcode.setAlpha(1.0f);
        } else {
            getVerificationcode.setSelected(true);
            getVerificationcode.setFocusable(false);
            getVerificationcode.setClickable(false);
            getVerificationcode.setAlpha(0.5f);
        }
    }

    // 定义一个倒计时的内部类
    class MyCountDownTimer extends CountDownTimer {
        /**
         * The inner class reads the outer countDownInterval and the getVerificationcode view
         * directly, so it must be built after both exist.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Null checks guard against timer callbacks that fire after the views are released.
            if (getVerificationcode != null) {
                getVerificationcode.setSelected(false);
                getVerificationcode.setFocusable(true);
                getVerificationcode.setClickable(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Whole seconds left, minus one. For example, 60001 ms gives 60 - 1 = 59 and shows
                // the retry text, while 1500 ms gives 1 - 1 = 0, which restores the send-SMS text
                // and re-enables the button.
                int secondsRemaining = (int) (millisUntilFinished / countDownInterval) - 1;
                if (getVerificationcode != null) {
                    if (secondsRemaining > 0) {
                        setSenSMSBtnEnable(false);
                        // Puts secondsRemaining into the retry string resource, so that resource
                        // must contain one integer format placeholder.
                        String retryText = String.format(getString(R.string.verify_phonenum_verifycode_retry),
                                secondsRemaining);
                        getVerificationcode.setText(retryText);
                    } else {
                        setSenSMSBtnEnable(true);
                        getVerificationcode.setText(mContext.getApplicationContext()
                                .getString(R.string.verify_phonenum_send_sms));
                    }

                }
            } catch (Exception e) {
                // Any exception while formatting or updating the view is logged, and the countdown
                // keeps running.
                LogUtil.e(TAG, e.toString());
            }
        }

    }

    @OnClick(R.id.llayout_gotobanklist)
    public void onViewClicked() {

    }

    /**
     * Shows msg in a one-button dialog with no title, the same kind of dialog the request
     * callbacks build inline.
     */
    private void showdialog(String msg) {
        DialogUtil.showDialog(mContext, "", msg, "知道了", "",
                new OnDialogButtonListener() {

                    @Override
                    public void onLeftButton() {
                    }

                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after the activity is destroyed. It
        // uses the timer created in initView.
        myCountDownTimer.cancel();
    }
}
