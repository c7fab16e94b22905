/*
 * Binds a bank card: the user enters a card number, an opening province and city, a branch bank
 * and the phone number the bank holds, requests an SMS code for that card, then submits
 * everything. Location and branch come from the launching intent or from picker screens that
 * answer through onActivityResult with result code 999, and both network requests read them from
 * shared string fields. A successful code request stores the server's serial number, makes the
 * confirm button follow the code field and starts a countdown on the send-code label. Both
 * requests need the token and user id held by the app-wide request bean captured in onCreate.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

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
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetNewBindBankPhoneCodeReqBean;
import cn.dravotia.almondWallet.bean.request.SubmitNewBindBankCardReqBean;
import cn.dravotia.almondWallet.bean.response.GetNewBindBankPhoneCodeResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SubmitNewBindBankCardResBean;
import cn.dravotia.almondWallet.ui.CashUserContactInfoActivity;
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

public class NewBindBankCardActivity extends BaseNewActivity {

    @BindView(R.id.tvvertify)
    TextView tvvertify;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.tv_support_bank)
    TextView tvSupportBank;
    @BindView(R.id.ll_bindcard)
    LinearLayout llBindcard;
    @BindView(R.id.et_bankcardid)
    EditText etBankcardid;
    @BindView(R.id.llayout_location)
    LinearLayout llayoutLocation;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.llayout_gotobanklist)
    LinearLayout llayoutGotobanklist;
    @BindView(R.id.tv_detail_bankcardname)
    TextView tvDetailBankcardname;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.imageview_info)
    ImageView imageviewInfo;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verificationcode)
    EditText etVerificationcode;
    @BindView(R.id.cannot_get_verificationcode)
    TextView cannotGetVerificationcode;
    @BindView(R.id.get_bindcardverificationcode)
    TextView getVerificationcode;
    @BindView(R.id.btn_bankcrad_confirm)
    Button btnBankcradConfirm;

    //银行卡
    private String bankCode = "";
    /**
     * These fields start as empty strings, but initView reassigns them with Intent.getStringExtra,
     * which returns null for a missing key, so any of them can be null afterwards.
     */
    private String bankName = "";
    private String cityCode = "";
    private String cityName = "";
    private String proviceCode = "";
    private String proviceName = "";
    /**
     * Holds the serial number from the last successful code request; submitBindCardInfo sends it
     * as is, so it stays "" if no code was ever requested.
     */
    private String serialNumber = "";

    /**
     * A value of 1 makes a successful bind return the card to the caller with result 999; any
     * other value leads to the contact-status check instead.
     */
    int fromType = 0;
    /**
     * Supplies the token and user id for both requests, and the auth state read after a successful
     * bind; a null bean, null data or empty token makes both request methods return silently.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * With a 1000 ms interval, onTick shows millisUntilFinished / 1000 - 1: a tick with 60001 ms
     * left gives 60 - 1 = 59.
     */
    private int millisInFuture = 60001;
    private int countDownInterval = 1000;
    /**
     * Written only by the watcher added in initEdtitext; true while the code field has at least
     * one character.
     */
    private boolean hasVerifyCode = false;
    /**
     * Created in initView, started by sendMessage and cancelled in onDestroy, so initView must run
     * before a code can be requested.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read once here; later token and auth-state lookups all go through this cached reference.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read only while the field still holds its initial 0, so an entry type
            // already set here is not overwritten; a missing extra gives 0.
            if (fromType == 0) {
                fromType = intent.getIntExtra("fromType", 0);
            }
            // Pre-selected branch and location from the caller; these same fields are later
            // replaced by picker results.
            bankName = intent.getStringExtra("bank_name");
            bankCode = intent.getStringExtra("bank_code");
            proviceName = intent.getStringExtra("province_name");
            proviceCode = intent.getStringExtra("province_code");
            cityName = intent.getStringExtra("city_name");
            cityCode = intent.getStringExtra("city_code");

        }
        // sendMessage calls start on this instance, so it must exist before any code request can
        // succeed.
        myCountDownTimer = new MyCountDownTimer(millisInFuture, countDownInterval);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_new_bind_bank_card;
    }

    @OnClick({R.id.tv_province_city, R.id.tv_detail_bankcardname, R.id.imageview_info, R.id.cannot_get_verificationcode,
            R.id.btn_bankcrad_confirm, R.id.get_bindcardverificationcode, R.id.tv_support_bank})
    public void onViewClicked(View view) {
        // Navigation, code request and submit are guarded by QuickClickUtils.isFastClick so that
        // rapid repeat taps are dropped; the two help dialogs are not guarded.
        switch (view.getId()) {
            case R.id.tv_province_city:
                if (!QuickClickUtils.isFastClick()) {
                    Intent intent = new Intent(this, GetProvinceActivity.class);
                    // Request code 1001 marks the province/city picker; onActivityResult matches
                    // it to fill the location fields.
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_detail_bankcardname:
                if (!QuickClickUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, GetOpeningBankActivity.class);
                    // Request code 1000 marks the branch picker; onActivityResult matches it to
                    // fill bankName and bankCode.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.imageview_info:
                String content = "银行卡预留手机号是办理该银行卡时所填写的手机号码；\n没有预留、手机号忘记或者已停用，请联系银行客服更新处理";
                DialogUtil.showDialog(mContext, "", content, "知道了", "", new OnDialogButtonListener() {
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
                    Intent intent = new Intent(mContext, GetOpeningBankActivity.class);
                    // Opened with type 0 and without a result, so nothing chosen on that screen
                    // comes back here.
                    intent.putExtra("type", 0);
                    startActivity(intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is handled; any other result, such as leaving a picker with back,
        // keeps the current selections.
        if (resultCode == 999) {
            if (requestCode == 1000) {
                if (data != null) {
                    bankName = data.getStringExtra("bank_name");
                    bankCode = data.getStringExtra("bank_code");
                    tvDetailBankcardname.setText(bankName);
                }

            } else if (requestCode == 1001) {
                if (data != null) {
                    cityName = data.getStringExtra("city_name");
                    cityCode = data.getStringExtra("city_code");
                    proviceName = data.getStringExtra("province_name");
                    proviceCode = data.getStringExtra("province_code");
                    // The label shows the province name followed directly by the city name, with
                    // no separator.
                    tvProvinceCity.setText(proviceName + cityName);
                }

            }

        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("绑定银行卡");
    }

    /**
     * 获取银行预留手机验证码
     */
    private void getPhoneVcode() {

        // Checks run in this order and the first failure shows a toast and aborts; no request is
        // sent until all pass.
        if (!NetworkUtils.isAvailable(mContext)) {
            ToastUtil.showShort("网络中断，请检查网络");
            return;
        }

        if (StringUtils.isEmpty(etBankcardid.getText().toString().trim())) {
            ToastUtil.showLong("银行卡号不能为空");
            return;
        }

        // The location check fails only when both province and city are empty; one of them alone
        // is enough to continue.
        if (StringUtils.isEmpty(proviceName) && StringUtils.isEmpty(cityName)) {
            ToastUtil.showLong("开户地不能为空");
            return;
        }

        if (StringUtils.isEmpty(bankName)) {
            ToastUtil.showLong("分支行不能为空");
            return;
        }

        if (StringUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            ToastUtil.showLong("手机号不能为空");
            return;
        }

        GetNewBindBankPhoneCodeReqBean getNewBindBankPhoneCodeReqBean = new GetNewBindBankPhoneCodeReqBean();
        // The session check comes before showProDialog, so a missing token returns without leaving
        // a progress dialog on screen.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }

        showProDialog();
        getNewBindBankPhoneCodeReqBean.setToken(reactNativeReqBean.getData().getToken());

        getNewBindBankPhoneCodeReqBean.setUserId(reactNativeReqBean.getData().getUserId());

        getNewBindBankPhoneCodeReqBean.setBankAccountMobile(etPhoneNumber.getText().toString().trim());

        getNewBindBankPhoneCodeReqBean.setBankcode(bankCode);

        getNewBindBankPhoneCodeReqBean.setBankcardNumber(etBankcardid.getText().toString().trim());

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can update views and show toasts.
        UserRetrofit.builder().getBankPhoneVCode(getNewBindBankPhoneCodeReqBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GetNewBindBankPhoneCodeResBean>>() {

                    @Override
                    public void accept(ResponseBean<GetNewBindBankPhoneCodeResBean> resBean) {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // Saved for submitBindCardInfo, which sends it back together with
                                // the typed code.
                                serialNumber = resBean.getData().getSerialNumber();
                                // From here on the confirm button is enabled exactly while the
                                // code field is non-empty.
                                initEdtitext();
                                sendMessage();
                                ToastUtil.showLong("短信发送成功");
                            } else {
                                ToastUtil.showLong(resBean.getMsg());
                            }

                        } else {
                            ToastUtil.showShort("数据异常，请稍后再试");
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures still dismiss the progress dialog before the base class's error
                        // handler reports the throwable.
                        dismissProDialog();
                        error(throwable, true);
                    }
                });
    }

    //提交绑定银行卡信息
    private void submitBindCardInfo() {

        // No field validation runs here; whatever the fields and inputs currently hold is sent,
        // including an empty code or serial number.
        SubmitNewBindBankCardReqBean submitNewBindBankCardReqBean = new SubmitNewBindBankCardReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }

        showProDialog();
        submitNewBindBankCardReqBean.setToken(reactNativeReqBean.getData().getToken());

        submitNewBindBankCardReqBean.setUserId(reactNativeReqBean.getData().getUserId());

        submitNewBindBankCardReqBean.setBankAccountNumber(etBankcardid.getText().toString().trim());
        submitNewBindBankCardReqBean.setBankProvince(proviceName);

        submitNewBindBankCardReqBean.setBankCity(cityName);
        // The selected branch name and code are sent both as the branch fields and as the bank
        // fields below.
        submitNewBindBankCardReqBean.setBankBraName(bankName);
        submitNewBindBankCardReqBean.setBankBraCode(bankCode);
        submitNewBindBankCardReqBean.setBankAccountMobile(etPhoneNumber.getText().toString().trim());
        submitNewBindBankCardReqBean.setBankName(bankName);
        submitNewBindBankCardReqBean.setBankCode(bankCode);
        submitNewBindBankCardReqBean.setSerialNumber(serialNumber);
        submitNewBindBankCardReqBean.setVcode(etVerificationcode.getText().toString().trim());


        UserRetrofit.builder().SubmitBankCardInfoQC(submitNewBindBankCardReqBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<SubmitNewBindBankCardResBean>>() {

                    @Override
                    public void accept(ResponseBean<SubmitNewBindBankCardResBean> resBean) {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // Entry type 1 hands the branch name and trimmed card number back
                                // to the caller with result 999, then closes this screen.
                                if (fromType == 1) {
                                    //传信息给上个页面
                                    Intent intent = new Intent();
                                    intent.putExtra("bankcardName", bankName);
                                    intent.putExtra("bankcardNum", etBankcardid.getText().toString().trim());
                                    setResult(999, intent);
                                    finish();
                                } else {
                                    //判断之前是否有绑定认证,绑定过认证的,不用重复绑定
                                    if (reactNativeReqBean.getQcUserState().getAuthStatus().getContactStatus().equals("accept") || reactNativeReqBean.getQcUserState().getAuthStatus().getContactStatus().equals("commit")) {
                                    } else {
                                        // Reached only when the contact status is neither "accept"
                                        // nor "commit"; the check above needs the user state, auth
                                        // status and contact status all to be non-null.
                                        Intent intent = new Intent(NewBindBankCardActivity.this, CashUserContactInfoActivity.class);
                                        startActivity(intent);
                                    }
                                    // Finishes in both cases, so after a successful bind the
                                    // contact screen, if opened, replaces this one.
                                    finish();
                                }
                            } else {
                                // A server-side failure shows the server's message in a one-button
                                // dialog and leaves the screen open for another try.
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

    private void initEdtitext() {
        // Each call adds one more watcher to the code field; the button state depends only on
        // whether the current text is empty.
        etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty string, as after clearing the field, sets hasVerifyCode false and
                // disables confirm.
                if (s != null) {
                    int strLength = s.toString().length();
                    if (strLength > 0) {
                        hasVerifyCode = true;
                    } else {
                        hasVerifyCode = false;
                    }
                    if (hasVerifyCode) {
                        btnBankcradConfirm.setEnabled(true);
                    } else {
                        btnBankcradConfirm.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void sendMessage() {
        // Starts the countdown that locks the send-code label until it reaches zero.
        myCountDownTimer.start();
    }

    /**
     * 设置倒计时按钮样式 是否有效
     *
     * @param enable 是否有效
     */
    private void setSenSMSBtnEnable(boolean enable) {
        // Disabled means selected, not focusable, not clickable and drawn at half opacity;
        // enabling reverses all four.
        if (enable) {
            getVerificationcode.setSelected(false);
            getVerificationcode.setFocusable(true);
            getVerificationcode.setClickable(true);
            getVerificationcode.setAlpha(1f);
        } else {
            getVerificationcode.setSelected(true);
            getVerificationcode.setFocusable(false);
            getVerificationcode.setClickable(false);
            getVerificationcode.setAlpha(0.5f);
        }
    }

    @OnClick(2131755269)
    public void onViewClicked() {
    }

    @OnClick(R.id.tv_support_bank)
    public void onsupportBankClicked() {
    }

    /**
     * 倒计时的内部类
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only makes the label tappable again; the text and opacity are set by onTick once the
            // count reaches zero.
            if (getVerificationcode != null) {
                getVerificationcode.setSelected(false);
                getVerificationcode.setFocusable(true);
                getVerificationcode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                //毫秒换算成秒
                int countDownTime = (int) (millisUntilFinished / countDownInterval) - 1;
                if (getVerificationcode != null) {
                    if (countDownTime > 0) {
                        //Button不可用
                        setSenSMSBtnEnable(false);
                        // The retry string resource is formatted with the remaining seconds as its
                        // single argument.
                        String retryStr = String.format(getString(R.string.verify_phonenum_verifycode_retry), countDownTime);
                        getVerificationcode.setText(retryStr);
                    } else {
                        //倒计时结束
                        setSenSMSBtnEnable(true);
                        getVerificationcode.setText(mContext.getApplicationContext().getString(R.string.verify_phonenum_send_sms));
                    }
                }
            } catch (Exception ex) {
                // Any exception during a tick is only logged, and the label keeps whatever it
                // showed before.
                LogUtil.e(TAG, ex.toString());
            }
        }
    }

    /**
     * Shows content in a dialog with no title and a single "知道了" button that does nothing when
     * pressed.
     */
    private void showdialog(String content) {

        DialogUtil.showDialog(mContext, "", content, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from reaching this screen's views
        // after it is destroyed.
        myCountDownTimer.cancel();
    }
}
