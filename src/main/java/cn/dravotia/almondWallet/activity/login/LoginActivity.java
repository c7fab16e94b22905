/*
 * Runs the phone-number and password sign-in screen. Three text watchers keep btnLogin enabled
 * only while the required fields hold text. A click submits the credentials, refreshes the picture
 * code, switches to the verification-code login screen or loads the agreement list. A login
 * request runs through UserRetrofit off the main thread and returns on it; a success stores the
 * user id, sets the push alias, hands the session data to MainApplication and opens the main
 * screen. A P00001 response reveals the picture-code row, which makes the code field required as
 * well. The agreement list is fetched first, then wrapped in an adapter that a bottom popup's
 * RecyclerView shows.
 */
package cn.dravotia.almondWallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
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
import cn.dravotia.almondWallet.bean.request.UserLoginReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;
import cn.dravotia.almondWallet.bean.response.UserLoginResBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DensityUtils;
import cn.dravotia.almondWallet.utils.PopWindowUtil;
import cn.dravotia.almondWallet.utils.PushUtil;
import cn.dravotia.almondWallet.utils.ScreenUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.PasswordEditText;
import cn.dravotia.almondWallet.widget.glideutil.GlideImageView;
import cn.dravotia.almondWallet.widget.recyclerview.decoration.DividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, and onClick dispatches by view id among the login
 * button, the picture-code image, the verification-login link and the agreement link.
 */
public class LoginActivity extends BaseNewActivity implements View.OnClickListener {


    @BindView(R.id.etUserName)
    DelEditText etUserName;
    @BindView(R.id.etPwd)
    PasswordEditText etPwd;
    @BindView(R.id.etVirfyCode)
    DelEditText etVirfyCode;
    @BindView(R.id.ivVerifyCodePic)
    GlideImageView ivVerifyCodePic;
    @BindView(R.id.layoutVerifyCodePic)
    LinearLayout layoutVerifyCodePic;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvVerifyLogin)
    TextView tvVerifyLogin;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    /**
     * These flags record whether each field holds at least one character, untrimmed. The text
     * watchers keep them, and their combination decides whether btnLogin is enabled.
     */
    private boolean hasUserName = false;
    private boolean hasPwd = false;
    private boolean hasVerifyCode = false;
    /**
     * These hold the last trimmed values read by login; the picture code is sent only on a
     * non-refresh attempt.
     */
    String userName;
    String pwd;
    String verifyCode;
    /**
     * Holds the agreement entries from the latest successful getAgreement call. The adapter shows
     * this same list, so an item position indexes it directly.
     */
    private List<UserAgreementResBean.DataBean.RegistrationBean> listRelation;
    private PopWindowUtil mListPopWindow;
    private UserLoginAgreementAdapter adapter;
    /**
     * Holds the session data built on a successful login and handed to MainApplication.
     */
    ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEdtitext();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.login_title);
    }

    @Override
    public void initView() {
        // When the starting intent carries finishAllActivityExceptCurrent=true, every other
        // activity is closed and MainApplication.LogOut is called before the form is used. A
        // missing extra or a null intent defaults to not doing this.
        Intent intent = getIntent();
        if (intent != null) {
            boolean isSwitchAccount = intent.getBooleanExtra("finishAllActivityExceptCurrent", false);
            if (isSwitchAccount) {
                MainApplication.getInstance().finishAllActivityExceptCurrent(this);
                MainApplication.getInstance().LogOut();
            }
        }
        SpannableString sapn_agree = new SpannableString(getString(R.string.login_agreement));
        // Colors the characters at indexes 11 to 14 of the login_agreement string blue. The
        // indexes are fixed, so editing that string's text means moving them, and a string shorter
        // than 15 characters makes setSpan throw.
        sapn_agree.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_color_blue)), 11, 15,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(sapn_agree);
        btnLogin.setOnClickListener(this);
        tvVerifyLogin.setOnClickListener(this);
        ivVerifyCodePic.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }


    private void initEdtitext() {

        // Hide the bottom links while the soft keyboard takes up the screen
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            // The root view's height minus the scroll view's height measures what the keyboard and
            // bars take. For example, a root of 1920px and a scroll view of 1100px give 820. If
            // DensityUtils.dp2px yields 600 for 200 dp, 820 exceeds it and both bottom links are
            // hidden.
            int heightDiff = scrollView.getRootView().getHeight() - scrollView.getHeight();
            if (heightDiff > DensityUtils.dp2px(LoginActivity.this, 200.0F)) {
                tvVerifyLogin.setVisibility(View.GONE);
                tvAgreement.setVisibility(View.GONE);
            } else {
                tvVerifyLogin.setVisibility(View.VISIBLE);
                tvAgreement.setVisibility(View.VISIBLE);
            }

            // This runs on every layout pass, when the keyboard opens and when it closes.
            // ScrollView clamps the offset at the content end, so repeated calls settle at the
            // bottom.
            scrollView.smoothScrollBy(0, 600);
        }
        );


        // All three watchers share one rule. Each sets its own flag from the new length, then
        // enables btnLogin when the username and password are non-empty, and also the code, but
        // only while the picture-code row is visible. For example, with the row hidden, typing in
        // the password while the username is filled enables the button even though the code field
        // is empty.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                // The length counts spaces, while login trims them. A field holding only spaces
                // therefore enables the button but then fails login's empty check.
                int strLength = s.toString().length();
                if (strLength > 0) {
                    hasUserName = true;
                } else {
                    hasUserName = false;
                }
                // Visibility is read at each keystroke, so once a P00001 response shows the row,
                // the code becomes required from the next edit on.
                if (layoutVerifyCodePic.getVisibility() == View.VISIBLE) {
                    if (hasUserName && hasPwd && hasVerifyCode) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (hasUserName && hasPwd) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                int strLength = s.toString().length();
                if (strLength > 0) {
                    hasPwd = true;
                } else {
                    hasPwd = false;
                }
                // This is the same enable rule as the username watcher; the three copies must be
                // changed together.
                if (layoutVerifyCodePic.getVisibility() == View.VISIBLE) {
                    if (hasUserName && hasPwd && hasVerifyCode) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (hasUserName && hasPwd) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVirfyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                int strLength = s.toString().length();
                if (strLength > 0) {
                    hasVerifyCode = true;
                } else {
                    hasVerifyCode = false;
                }
                // This is the same enable rule again; keep it in step with the other two watchers.
                if (layoutVerifyCodePic.getVisibility() == View.VISIBLE) {
                    if (hasUserName && hasPwd && hasVerifyCode) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (hasUserName && hasPwd) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the picture clears the code field and reruns login with isRef true, which
            // sends no pcode and suppresses the P00001 message toast. Clearing the field fires its
            // watcher, which sets hasVerifyCode false and disables the button.
            case R.id.ivVerifyCodePic:
                etVirfyCode.setText("");
                login(true);
                break;
            // A normal submit sends the current code as pcode, even when the code is empty or the
            // row is hidden.
            case R.id.btnLogin:
                login(false);
                break;
            // Opens the verification-code login screen and finishes this one, so pressing back
            // does not return here.
            case R.id.tvVerifyLogin:
                LaunchOperate.openLoginVerifyActivity(mContext);
                finish();
                break;
            case R.id.tvAgreement:
                getAgreement();
                break;

            default:
                break;
        }
    }

    /**
     * Validates the trimmed input, then sends the request. The progress dialog is shown before
     * subscribing and is dismissed in the null, P00001 and other-code branches, while the success
     * path leaves through finish().
     */
    private void login(boolean isRef) {
        userName = etUserName.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        verifyCode = etVirfyCode.getText().toString().trim();
        // An empty username or password stops here with a toast, and nothing is sent.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(pwd)) {
            ToastUtil.showLong(R.string.login_error_empity);
            return;
        }
        // Only a username that VerifyCheck.isMobilePhoneVerify accepts is sent; any other username
        // shows the phone-number error toast.
        if (!StringUtils.isEmpty(userName) && VerifyCheck.isMobilePhoneVerify(userName)) {

            UserLoginReqBean reqBean = new UserLoginReqBean();
            reqBean.setUserName(userName);
            reqBean.setPwd(pwd);
            if (!isRef) {
                reqBean.setPcode(verifyCode);
            }
            mContext.showProDialog();
            // The request runs on the io scheduler and both consumers run on the main thread, so
            // they can touch views directly.
            UserRetrofit.builder().login(reqBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<UserLoginResBean>>() {
                        @Override
                        public void accept(ResponseBean<UserLoginResBean> resBean) throws Exception {
                            // A null body shows the server-error toast and dismisses the dialog.
                            if (resBean == null) {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                                mContext.dismissProDialog();
                                return;
                            }
                            // On SUCCESS_RESPONSE, getData() is read without a null check, so a
                            // success body must carry data.
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                reactNativeReqBean = new ReactNativeReqBean();
                                ReactNativeReqBean.ReactNativeReqData reactNativeReqData = new ReactNativeReqBean.ReactNativeReqData();
                                reactNativeReqData.setUserName(resBean.getData().getUserName());
                                reactNativeReqData.setUserId(resBean.getData().getUserId());
                                reactNativeReqData.setToken(resBean.getData().getToken());
                                reactNativeReqData.setOrgId(resBean.getData().getOrgId());
                                // The user id is stored first and the push alias is then read back
                                // from that store, so the alias uses the stored value.
                                MainApplication.getInstance().setUserstrByKey(AppConfig.USER_ID, resBean.getData().getUserId());
                                //设置别名
                                PushUtil.setPushAlias(MainApplication.getInstance().getUserstrByKey(AppConfig.USER_ID));

                                reactNativeReqBean.setData(reactNativeReqData);
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                // Opens the main screen with argument 0, then this activity
                                // finishes.
                                LaunchOperate.openMainActivity(mContext, 0);
                                finish();
                            } else if ("P00001".equals(resBean.getCode())) {
                                // An image verification code is required
                                mContext.dismissProDialog();
                                // Shows the picture-code row, loads the image from the returned
                                // URL and clears the code field. This leaves the button disabled
                                // until a new code is typed.
                                layoutVerifyCodePic.setVisibility(View.VISIBLE);
                                ivVerifyCodePic.loadImage(resBean.getData().getImgCodeUrl());
                                etVirfyCode.setText("");
                                btnLogin.setEnabled(false);
                                if (!isRef) {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                mContext.dismissProDialog();
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Network and parsing failures go to the base class's error handler.
                            error(throwable, true);
                        }
                    });

        } else {
            ToastUtil.showLong(R.string.register_error_phone_num);
        }
    }

    /**
     * Builds and shows the agreement popup. The adapter must already be set, and getAgreement sets
     * it just before calling this method.
     */
    private void showPopListView() {

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popw_list, null);
        Button btn = (Button) contentView.findViewById(R.id.btn_relation_cancel);
        LinearLayout ll_title = (LinearLayout) contentView.findViewById(R.id.borrow_ll_title);
        ll_title.setVisibility(View.VISIBLE);
        btn.setOnClickListener(this);
        // handleListView attaches the adapter to the list. mListPopWindow is used only later, in
        // click callbacks, after the assignment below has run.
        handleListView(contentView);
        // The popup spans the full screen width at content height, sits at the bottom of the
        // window and dims the background to 0.7.
        mListPopWindow = new PopWindowUtil.
                PopupWindowBuilder(this)
                .setView(contentView)
                .size(ScreenUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setAnimationStyle(R.style.agreement_anim_style)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // This listener replaces the activity listener set above, so the cancel button only closes
        // the popup.
        btn.setOnClickListener(view -> {
            mListPopWindow.dissmiss();
        });
    }

    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.userinforecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(R.color.line_color, 1));
        recyclerView.setAdapter(adapter);
        // A tap opens the agreement detail page in a web view, titled with the item's name. The
        // page address is the item's code appended to the details query, and the popup then
        // closes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                    String detailUrl = UrlConfig.AgreementUrl + "index.php?service=Cms.getAgreementDetails&code=" + listRelation.get(position).getCode();
                    LaunchOperate.openWebviewActivity(mContext, listRelation.get(position).getName(), detailUrl);
                    mListPopWindow.dissmiss();
                }
        );

    }

    /**
     * Fetches the agreement list on the io scheduler, and the dialog is dismissed as soon as any
     * response arrives.
     */
    private void getAgreement() {
        mContext.showProDialog();
        UserRetrofit.builder().getAgreement().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserAgreementResBean>() {
                    @Override
                    public void accept(UserAgreementResBean resBean) throws Exception {
                        mContext.dismissProDialog();
                        if (resBean == null) {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                            return;
                        }
                        // Only a success code with a non-null registration list leads on to the
                        // popup. A success without that list shows the fetch-failed toast, and any
                        // other code shows the server's message.
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            if (resBean.getData() != null && resBean.getData().getRegistration() != null) {
                                // A new list and adapter are built on each tap, so the popup shows
                                // the latest response.
                                listRelation = new ArrayList<>();
                                listRelation.addAll(resBean.getData().getRegistration());
                                adapter = new UserLoginAgreementAdapter(R.layout.item_useragreement, listRelation);
                                showPopListView();

                            } else {
                                ToastUtil.showShort("获取信息失败");
                            }
                        } else {
                            ToastUtil.showLong(resBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable, true);
                    }
                });

    }

}
