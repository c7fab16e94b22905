/*
 * Shows the identity-card data recognised in an earlier scan step, lets the user correct name and
 * address, validates everything and submits it. The scanned fields arrive as a serialized
 * CashCardIdReqBean in the launching intent, while user id, token and auth statuses come from the
 * ReactNativeReqBean held by MainApplication; both are kept in fields and shared by the methods.
 * On start, runtime permissions are requested and the FMAgent SDK is initialised whatever the
 * answer. Pressing commit runs commitData, then getTongDunInfo uploads a device fingerprint, then
 * a confirmation dialog picks a path by main auth status: direct submission, a check against the
 * earlier record followed by submission, or a notice that nothing more can be sent.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeResBean;
import cn.dravotia.almondWallet.bean.request.CashCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.GetCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.GetTDReqBean;
import cn.dravotia.almondWallet.bean.request.IdentityAuthOrderPicReqBean;
import cn.dravotia.almondWallet.bean.response.CashCardIdResBean;
import cn.dravotia.almondWallet.bean.response.GetCardIdResBean;
import cn.dravotia.almondWallet.bean.response.GetTDResBean;
import cn.dravotia.almondWallet.bean.response.IdentityAuthOrderPicResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserStateResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.ui.CashUserEduOrWorkInfoActivity;
import cn.dravotia.almondWallet.ui.MsgPreFaceActivity;
import cn.dravotia.almondWallet.ui.ServiceProviderAuthActivity;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.IdCardUtils;
import cn.dravotia.almondWallet.utils.KeyBoardUtils;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 核对信息
 */
public class NewCashCheckInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which the launching intent must put the serialized CashCardIdReqBean;
     * initView reads it back with getSerializableExtra.
     */
    public static String intentKey ="CashCardIdReqBean";

    @BindView(R.id.ivEditName)
    ImageView ivEditName;
    @BindView(R.id.etName)
    DelEditText etName;
    @BindView(R.id.ivEditAdress)
    ImageView ivEditAdress;
    @BindView(R.id.etAdress)
    DelEditText etAdress;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvIdCardNum)
    TextView tvIdCardNum;
    @BindView(R.id.tvValidateTime)
    TextView tvValidateTime;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvErrorHint)
    TextView tvErrorHint;
    @BindView(R.id.layoutFocus)
    LinearLayout layoutFocus;

    /**
     * Progress strip that addItem fills with the two step labels; it is told to draw only circles.
     */
    @BindView(R.id.mUnderLineLinearLayout)
    UnderLineLinearLayout mUnderLineLinearLayout;

    /**
     * Taken from MainApplication in initView. commitData writes the real name and card number into
     * its data, and every network call reads token, user id or auth statuses from it.
     */
    private ReactNativeReqBean reactNativeReqBean; // 从rn过来的请求

    private UserStateResBean.DravotiaUserStateBean userStateResBean;

    /**
     * Holds the scanned fields. commitData overwrites name, address and card number with the
     * edited values and fills start and end dates, and later steps read from this bean rather than
     * from the views.
     */
    CashCardIdReqBean cardIdReqBean; // 封装后需要提交的信息

    private String serialNumberOcr ="";

    private boolean canGo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission request starts right after the layout is set, so FMAgent initialisation
        // begins before any user input.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_information);
        initPermission();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.auth_info_page_title);
    }

    @Override
    public void initStatusBar() {
    }

    /**
     * RxPermissions emits a single true only when every listed permission is granted. All three
     * callbacks call initFM, so a denial or an error only adds a toast and never blocks the SDK
     * setup or the page.
     */
    private void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasPermission) throws Exception {
                        if (hasPermission) {
                            initFM();
                        } else {
                            ToastUtil.showLong("请打开联系人读取,地理位置,读写sd卡等权限");
                            initFM();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        initFM();
                    }
                });
    }


    /**
     * Runs FMAgent.init with the application context on a new background thread; debug builds use
     * the sandbox environment and release builds production. An FMException is printed and
     * otherwise ignored, and there is no retry.
     */
    private void initFM() {
        //建议在新的线程内调用初始化函数
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppUtil.isDebug(MainApplication.getInstance().getApplicationContext())) {
                        FMAgent.init(MainApplication.getInstance().getApplicationContext(), FMAgent.ENV_SANDBOX);
                    } else {
                        FMAgent.init(MainApplication.getInstance().getApplicationContext(), FMAgent.ENV_PRODUCTION);
                    }
                } catch (FMException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void initView() {
        // Wires the two edit icons, the error hint and the commit button to this activity's
        // onClick before the step strip and form are filled.
        ivEditName.setOnClickListener(this);
        ivEditAdress.setOnClickListener(this);
        tvErrorHint.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        addItem();

        //从rn过来数据
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();

        //取出response的数据
        cardIdReqBean = (CashCardIdReqBean) getIntent().getSerializableExtra(intentKey);
        // Both beans are needed before any field is shown. If either is missing the form stays
        // empty and the case is only reported, which is why commitData checks cardIdReqBean for
        // null again.
        if (cardIdReqBean != null && reactNativeReqBean != null) {
            userStateResBean = MainApplication.getInstance().getUserStateResBean();
            LogUtil.e(TAG,reactNativeReqBean.toString()+ cardIdReqBean.toString());
            etName.setText(cardIdReqBean.getName());
            etAdress.setText(cardIdReqBean.getAddress());
            tvNation.setText(cardIdReqBean.getNation());
            tvIdCardNum.setText(cardIdReqBean.getCardId());
            tvValidateTime.setText(cardIdReqBean.getIdCardValidity());
        } else {
            CrashlyticsUtil.sendCrashNoFinish(this, "getIdCardInfoResBean或者reactNativeReqBean为null");
        }

    }

    /**
     * Inflates the same item layout twice without attaching it to the parent, sets each label and
     * then adds it, giving the scan step followed by the check step.
     */
    private void addItem() {
        mUnderLineLinearLayout.setOnlyDrawCircle(true);
        View v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        TextView tvItemName = (TextView) v.findViewById(R.id.tv_msg);
        tvItemName.setText("身份扫描");
        mUnderLineLinearLayout.addView(v);

        v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        tvItemName = (TextView) v.findViewById(R.id.tv_msg);
        tvItemName.setText("核对信息");
        mUnderLineLinearLayout.addView(v);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a dialog that leaves the page
     * open: bean present, name non-empty and passing isNewRealnameVerify, address non-empty,
     * nation non-empty, address length within 10 to 100, card number format, card not expired.
     * Only then are the edited values written into cardIdReqBean and the shared request, and the
     * fingerprint upload starts.
     */
    private void commitData() {
        final String realName = etName.getText().toString().trim();
        final String adress = etAdress.getText().toString().trim();
        // The card number comes from a read-only TextView, so it is the scanned value, only
        // trimmed.
        String idCardNum = tvIdCardNum.getText().toString().trim();
        if (cardIdReqBean == null) {
            showSingleDialog("身份证号不符合，请重新扫描", false);
            return;
        }
        String valiadeDateStr = cardIdReqBean.getIdCardValidity();
        if (StringUtils.isEmpty(realName)) {
            showSingleDialog("姓名不能为空", false);
            return;
        }
        if (!VerifyCheck.isNewRealnameVerify(realName)) {
            showSingleDialog("请输入正确的姓名", false);
            return;
        }

        if (StringUtils.isEmpty(adress)) {
            showSingleDialog("地址不能为空", false);
            return;
        }
        if (StringUtils.isEmpty(cardIdReqBean.getNation())) {
            showSingleDialog("民族不能为空", false);
            return;
        }
        // Length counts Java chars after trim, so an address of exactly 10 characters passes, 9
        // fails, and 101 fails at the next check.
        if (adress.length() < 10) {
            showSingleDialog("地址至少10个字符", false);
            return;
        }
        if (adress.length() > 100) {
            showSingleDialog("地址最多100个字符", false);
            return;
        }
        if (!VerifyCheck.isIDCardVerify(idCardNum)) {
            showSingleDialog("身份证号不符合，请重新扫描", false);
            return;
        }
        if (!VerifyCheck.isIdCardValidVerify(valiadeDateStr)) {
            showSingleDialog("身份证已过期，不能申请", false);
            return;
        }
        // The number is normalised with IdCardUtils.transFormxToX before it is stored; the same
        // call is repeated in each later request builder.
        idCardNum = new IdCardUtils(idCardNum).transFormxToX();
        cardIdReqBean.setAddress(adress);
        cardIdReqBean.setCardId(idCardNum);
        cardIdReqBean.setName(realName);
        String idCardValidity = cardIdReqBean.getIdCardValidity().trim();
        // The check runs again on the trimmed string before indexes 0 and 1 are read, and those
        // indexes need at least one hyphen. For 2015.03.01-2035.03.01, dots become hyphens: start
        // 2015-03-01, end 2035-03-01.
        if (VerifyCheck.isIdCardValidVerify(idCardValidity)) {
            String[] idCardValiditys = idCardValidity.split("-");
            cardIdReqBean.setStartDate(idCardValiditys[0].replace(".", "-"));
            cardIdReqBean.setEndDate(idCardValiditys[1].replace(".", "-"));
        } else {
            showSingleDialog("身份证有效期不正确", false);
            return;
        }
        // Without data there is no user id or token for any request, so the flow stops here after
        // reporting the bean's text.
        if (reactNativeReqBean.getData() == null) {
            CrashlyticsUtil.sendCrashNoFinish(this, reactNativeReqBean.toString());
            return;
        }
        reactNativeReqBean.getData().setUserRealName(cardIdReqBean.getName());
        reactNativeReqBean.getData().setIdCard(cardIdReqBean.getCardId());
        // Keeps user id, real name and normalised card number in SharedPreferences under the keys
        // useid, userRealName and idCard.
        SharedPreferencesUtils.setParam(this, "useid", reactNativeReqBean.getData().getUserId());
        SharedPreferencesUtils.setParam(this, "userRealName",cardIdReqBean.getName());
        SharedPreferencesUtils.setParam(this, "idCard", cardIdReqBean.getCardId());
        // Nothing is submitted yet; the fingerprint upload must succeed before the confirmation
        // dialog appears.
        getTongDunInfo();
    }

    /**
     * Shows name and card number separated by a tab, with cancel doing nothing. Confirm switches
     * on the main auth status of the shared request: notcommit submits at once, commit or accept
     * shows a notice whose button closes this page, refuse first checks the new values against the
     * earlier record, and any other value shows a parameter-error toast.
     */
    private void showCommitDialog(String name, String idcard) {
        String msgStr = name + "\t" + idcard;
        DialogUtil.showDialog(mContext, "身份信息提交后不可修改",
                msgStr,
                "取消",
                "确认无误",
                new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                    }

                    @Override
                    public void onRightButton() {
                        switch (reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus()) {
                            case "notcommit":
                                submitIdCard(true);
                                break;
                            case "commit":
                            case "accept":
                                DialogUtil.showDialog(mContext, "",
                                        "信息已经提交,请返回刷新认证状态",
                                        "知道了",
                                        "", new OnDialogButtonListener() {
                                            @Override
                                            public void onLeftButton() {
                                                finish();
                                            }
                                        });
                                break;
                            case "refuse":
                               CheckUserNameAndIdCard();
                                break;
                            default:
                                ToastUtil.showLong(R.string.common_error_params);
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the name and card number previously recorded for this user, sending client 1 with
     * token and user id. onBefore shows the progress dialog; each failure branch ends with a
     * dialog, and a match hands over to submitIdCard, whose own request later dismisses the
     * dialog.
     */
    private void CheckUserNameAndIdCard() {
        GetCardIdReqBean reqBean = new GetCardIdReqBean();
        reqBean.setClient(1);
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        HttpApi.GET_CARDID(mContext, reqBean, new JsonCallback<ResponseBean<GetCardIdResBean>>(mContext) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<GetCardIdResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                if (bean != null && bean.getData() != null) {
                    // Code 0 means the lookup succeeded; other codes show the server message, or a
                    // default when it is empty.
                    if (bean.getCode().equals("0")) {
                        String username = bean.getData().getName();
                        String userCardId = bean.getData().getCardId();
                        String newCardId =  new IdCardUtils(cardIdReqBean.getCardId()).transFormxToX();
                        String newName = cardIdReqBean.getName();

                        if (StringUtils.isEmpty(newCardId) || StringUtils.isEmpty(newName)) {
                            showSingleDialog("姓名或者身份证不能为空", false);
                            return;
                        }

                        // Comparison uses exact, case-sensitive equals on both values, so any
                        // difference in the name or in the normalised card number rejects the
                        // submission.
                        if (newName.equals(username) && newCardId.equals(userCardId)) {
                            submitIdCard(false);
                        } else {
                            dismissProDialog();
                            showSingleDialog("姓名和身份证号必须和之前认证相同", false);
                        }
                    } else {
                        dismissProDialog();
                        String msg = "证件验证失败,请稍后重试";
                        if (!StringUtils.isEmpty(bean.getMsg())) {
                            msg = bean.getMsg();
                        }
                        showSingleDialog(msg, false);
                    }

                } else {
                    showSingleDialog("网络异常,请稍后重试", false);
                    dismissProDialog();
                }
            }
        });
    }
    /**
     * Builds a new CashCardIdReqBean from the edited cardIdReqBean plus token, user id and the two
     * image paths saved under filenameA and filenameB, front and reverse, then posts it. Both
     * paths must be non-empty before anything is sent.
     */
    private void submitIdCard(boolean cango) {
        try {
            String filepathnameA = (String) SharedPreferencesUtils.getParam(mContext, "filenameA", "");
            String filepathnameB = (String) SharedPreferencesUtils.getParam(mContext, "filenameB", "");
            if (!StringUtils.isEmpty(filepathnameA) && !StringUtils.isEmpty(filepathnameB)) {
                CashCardIdReqBean entity = new CashCardIdReqBean();
                entity.setUserId(reactNativeReqBean.getData().getUserId());
                entity.setToken(reactNativeReqBean.getData().getToken());
                entity.setAddress(cardIdReqBean.getAddress());
                entity.setCardId(new IdCardUtils(cardIdReqBean.getCardId()).transFormxToX());
                entity.setStartDate(cardIdReqBean.getStartDate());
                entity.setEndDate(cardIdReqBean.getEndDate());
                entity.setName(cardIdReqBean.getName());
                entity.setNation(cardIdReqBean.getNation());
                entity.setFrontImage(filepathnameA);
                entity.setReverseImage(filepathnameB);

                // onBefore shows the progress dialog; onError and the finally block in onSuccess
                // dismiss it, so it closes on every outcome.
                HttpApi.submitCardIdQC(mContext, entity, new JsonCallback<ResponseBean<CashCardIdResBean>>(mContext) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showProDialog();
                    }

                    @Override
                    public void onSuccess(ResponseBean<CashCardIdResBean> bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);
                        try {
                            if (bean != null && "0".equals(bean.getCode())) {
                                // On code 0 the bank card binding page opens unless bank info
                                // status is commit or accept. In either case this page finishes
                                // and MainApplication is asked to close the real-name and pre-face
                                // pages as well.
                                if ((!reactNativeReqBean.getQcUserState().getAuthStatus().getBankInfoStatus().equals("commit")) && (!reactNativeReqBean.getQcUserState().getAuthStatus().getBankInfoStatus().equals("accept"))) {
                                    Intent intent = new Intent(NewCashCheckInformationActivity.this, NewBindBankCardActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                                MainApplication.getInstance().finishActivity(NewCashRealNameAuthenticationActivity.class, MsgPreFaceActivity.class);
                            } else {
                                ToastUtil.showLong(bean.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response, such as a missing auth
                            // status, is logged and its text toasted instead of crashing the
                            // callback.
                            LogUtil.e(TAG, e.toString());
                            ToastUtil.showLong(e.toString());
                        } finally {
                            dismissProDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProDialog();
                    }
                });
            } else {
                // With either image path missing nothing is sent, and acknowledging the dialog
                // closes this page.
                DialogUtil.showDialog(mContext, "", "网络异常,请稍后重试",
                        "知道了",
                        "", new OnDialogButtonListener() {
                            @Override
                            public void onLeftButton() {
                                finish();
                            }
                        });
            }
        } catch (Exception e) {
            // Catches exceptions thrown while building the request, for example when the shared
            // request has no data.
            showSingleDialog("提交信息失败，请重试", false);
        }
    }

    /**
     * FMAgent.onEvent returns the device fingerprint string, sent as clientInfo together with
     * token and user id. The Retrofit call runs on the io scheduler and its result is handled on
     * the main thread; only SUCCESS_RESPONSE leads to showCommitDialog, other codes toast the
     * server message, a null body shows a fixed toast, and a thrown error goes to error.
     */
    private void getTongDunInfo() {

        String blackBox = FMAgent.onEvent(mContext);
        GetTDReqBean ReqBean = new GetTDReqBean();
        // The token must be non-empty; otherwise nothing is uploaded, only the progress dialog is
        // dismissed, and the submission stops without a message.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {

            ReqBean.setToken(reactNativeReqBean.getData().getToken());
            ReqBean.setUserId(reactNativeReqBean.getData().getUserId());
            ReqBean.setClientInfo(blackBox);

            UserRetrofit.builder()
                    .getTDCollect2QC(ReqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<GetTDResBean>>() {
                        @Override
                        public void accept(ResponseBean<GetTDResBean> resBean) {
                            mContext.dismissProDialog();
                            if (null != resBean) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    showCommitDialog(cardIdReqBean.getName(), cardIdReqBean.getCardId());
                                } else {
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
        }else{

            dismissProDialog();
        }
    }


    /**
     * Posts the reviewed fields together with the order id to the identity order API; the card
     * number is normalised again and the validity is sent as the raw string. A successful response
     * routes by the shared request's status, and onError and the finally block both dismiss the
     * progress dialog.
     */
    private void identityAuthOrderPic() {
        IdentityAuthOrderPicReqBean entity = new IdentityAuthOrderPicReqBean();
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());
        entity.setUserRealName(cardIdReqBean.getName());
        entity.setAddr(cardIdReqBean.getAddress());
        entity.setIdCard(new IdCardUtils(cardIdReqBean.getCardId()).transFormxToX());
        entity.setIdCardValidity(cardIdReqBean.getIdCardValidity());
        entity.setNation(cardIdReqBean.getNation());
        entity.setOrderId(reactNativeReqBean.getData().getOrderId());
        HttpApi.identityAuthOrderPicAPI(mContext, entity, new JsonCallback<ResponseBean<IdentityAuthOrderPicResBean>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<IdentityAuthOrderPicResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                try {
                    if (bean != null && bean.issuccess()) {
                        Intent intent = new Intent();
                        String status = reactNativeReqBean.getStatus().getBasic();
                        String operator = reactNativeReqBean.getStatus().getOperator();
                        // Empty basic or operator status shows a network-error toast and nothing
                        // is opened.
                        if (StringUtils.isEmpty(status) || StringUtils.isEmpty(operator)) {
                            ToastUtil.showLong(mContext.getResources().getString(R.string.net_work_error));
                        } else {
                            // Basic status is checked first: with basic 1 and operator 4, only the
                            // education or work page opens. Type 5 goes with that page, type 7
                            // with the service provider page.
                            if (status.equals("1") || status.equals("4")) {
                                reactNativeReqBean.setType(5);
                                // The updated type is written back to MainApplication so later
                                // getReactNativeReqBean callers see it.
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                intent.setClass(mContext, CashUserEduOrWorkInfoActivity.class);
                                startActivity(intent);
                            } else if (operator.equals("1") || operator.equals("4")) {
                                reactNativeReqBean.setType(7);
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                intent.setClass(mContext, ServiceProviderAuthActivity.class);
                                startActivity(intent);
                            } else {
                                // When neither status needs a page, a broadcast carries the JSON
                                // of a ReactNativeResBean with code 100; its action is the app
                                // package name followed by AppConfig.BROADCASE_ADDRESS.
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.putExtra("result", JSON.toJSONString(new ReactNativeResBean(100, new ReactNativeResBean.ReactNativeResData())));
                                broadcastIntent.setAction(AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS);
                                sendBroadcast(broadcastIntent);
                            }
                        }
                    } else if (bean.getCode() != null && bean.getCode().equalsIgnoreCase("A3000")) {
                        // Code A3000, compared ignoring case, means the card data differs from the
                        // real-name record and gets a fixed message; other failures show the
                        // server message, or a default when it is empty.
                        DialogUtil.showDialog(mContext, "",
                                "身份证信息与实名认证信息不一致",
                                "知道了",
                                "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                    }
                                });
                    } else {
                        String msg = "信息提交失败,请稍后重试";
                        if (!StringUtils.isEmpty(bean.getMsg())) {
                            msg = bean.getMsg();
                        }
                        DialogUtil.showDialog(mContext, "",
                                msg,
                                "知道了",
                                "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                    }
                                });
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    ToastUtil.showLong(mContext.getResources().getString(R.string.net_work_error));
                } finally {
                    dismissProDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
            }
        });
    }

    /**
     * Single-button dialog whose button closes the page only when isFinish is true; every call in
     * this class passes false, so these dialogs only dismiss.
     */
    private void showSingleDialog(String msg, final boolean isFinish) {
        DialogUtil.showDialog(mContext, "",
                msg,
                "知道了",
                "", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        if (isFinish) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each edit icon clears focus from the other field, makes its own field focusable in touch
        // mode, focuses it and opens the soft keyboard. The error hint closes the page.
        switch (view.getId()) {
            case R.id.ivEditName:
                etAdress.clearFocus();
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.findFocus();
                KeyBoardUtils.showSoftInput(etName);
                break;
            case R.id.ivEditAdress:
                etName.clearFocus();
                etAdress.setFocusable(true);
                etAdress.setFocusableInTouchMode(true);
                etAdress.requestFocus();
                etAdress.findFocus();
                KeyBoardUtils.showSoftInput(etAdress);
                break;

            case R.id.tvErrorHint:
                finish();
                break;
            case R.id.btnCommit:
                // Presses that QuickClickUtils counts as too fast are dropped, so a double tap
                // cannot start two fingerprint uploads and two confirmation dialogs.
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                commitData();
                break;

            default:
                break;
        }
    }
}
