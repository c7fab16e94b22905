/*
 * Drives the user's personal-centre tab: it shows the logged-in phone number or a login prompt,
 * sends taps on each menu row to the matching screen, and keeps a message icon's red-dot state
 * current. The login snapshot is read from MainApplication in each onResume and cached in
 * userInfoResBean, which the click handlers then test; with no snapshot, several rows log out and
 * open the login screen instead. The red dot is set from three places: a server poll in onResume,
 * push updates arriving through the Observer update callback, and the result returned by the
 * message centre. Customer-service phone and WeChat account data come from SharedPreferences and
 * are fetched from the server when missing, while the share row fetches share content and opens a
 * share board.
 */
package cn.dravotia.almondWallet.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.message.MessageCenterActivity;
import cn.dravotia.almondWallet.activity.mycenter.ShowCouponActivity;
import cn.dravotia.almondWallet.activity.order.OrderListActivity;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.response.GetShareInfoResBean;
import cn.dravotia.almondWallet.bean.response.HasNewMsgResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.Observer;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.push.CustomNotificationBar;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.UMShareUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.glideutil.GlideImageView;
import cn.dravotia.almondWallet.widget.loadding.ShowBoardInfoDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Observer so CustomNotificationBar can call update on this fragment while it is
 * registered between initView and onDestroyView.
 */
public class MyCenterFragment extends BaseFragment implements  Observer{

    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.circleImageView)
    GlideImageView circleImageView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layoutMembershipCard)
    LinearLayout layoutMembershipCard;
    @BindView(R.id.layoutSetting)
    LinearLayout layoutSetting;
    @BindView(R.id.layoutHelp)
    LinearLayout layoutHelp;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.layoutBorrowMoney)
    LinearLayout layoutBorrowMoney;
    @BindView(R.id.layoutRepayment)
    LinearLayout layoutRepayment;
    @BindView(R.id.layoutShare)
    LinearLayout layoutShare;

    /**
     * Login snapshot, replaced only in refUserStatus. Handlers read this cached copy, so they see
     * the state from the last onResume rather than a live lookup.
     */
    ReactNativeReqBean userInfoResBean;
    /**
     * Filled either from SharedPreferences in goWechat or from the server reply in getAppVersion;
     * launchWechat reads both fields, so they must be set before it is called.
     */
    String weChatCode;
    String weChatName;

    /**
     * Separate copy of the login snapshot used only by hasNewMsg, for the user id and token sent
     * with the poll.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Last known red-dot state; passed to the message centre as an extra and set by the poll and
     * by push updates.
     */
    private boolean isHasNewMsg = false;
    /**
     * Kept so onDestroyView can close a share board that is still open; each successful share
     * fetch replaces it.
     */
    private ShareAction shareAction;


    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The @BindView fields stay null until binding runs on the root view built by the base
        // class; the returned unbinder is released in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mycenter, container, false);
    }

    @Override
    public void initStatusBar() {
    }


    @Override
    protected void initView() {
        // Registration is paired with removeObserver in onDestroyView, so push updates reach this
        // fragment only while its view exists.
        CustomNotificationBar.getInstance().registerObserver(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on each resume makes the header pick up a login or logout done on another
        // screen.
        refUserStatus();
        hasNewMsg();
    }

    @Override
    protected void lazyLoadData() {

    }

    public void refUserStatus() {
        this.userInfoResBean = MainApplication.getInstance().getReactNativeReqBean();
        // A user counts as logged in when both the bean and its data are non-null, the same test
        // the click handlers use. With data present but an empty user name, the label keeps
        // whatever text it showed before.
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
            String tel = this.userInfoResBean.getData().getUserName();
            if (!StringUtils.isEmpty(tel)) {
                tvPhoneNum.setText(VerifyCheck.setPhone(tel));
            }
        } else {
            // The placeholder contains the word goLogin searches for, which is how a tap on the
            // label knows to open the login screen.
            tvPhoneNum.setText("登录/注册");
        }
    }

    @OnClick(R.id.layoutBankManage)
    public void goBankManage() {
        // When logged out, LogOut on the application runs before the login verification screen
        // opens; the other guarded rows below follow the same pattern.
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
            LaunchOperate.openUserBankActivity(mContext);
        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }

    }

    @OnClick(R.id.layoutMembershipCard)
    public void goMembershipCard() {
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
            LaunchOperate.openMembershipCardActivity(mContext);
        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }

    }

    @OnClick(R.id.layoutAccountSafe)
    public void goAccountSafe() {
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
            LaunchOperate.openAccountAndSafeActivity(mContext);
        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }

    @OnClick(R.id.layoutSetting)
    public void goSetting() {
        // Settings and help open without any login check.
        LaunchOperate.openSettingActivity(mContext);
    }

    @OnClick(R.id.layoutHelp)
    public void goHelp() {
        // The help page opens in the in-app web view, at AgreementUrl with a query string that
        // selects the help-centre page.
        LaunchOperate.openWebviewActivity(mContext, "帮助中心", UrlConfig.AgreementUrl + "index.php?service=StaticHtml.index&show=helpCenter");
    }

    @OnClick(R.id.tvPhoneNum)
    public void goLogin() {
        // Decides from the displayed text rather than the bean, so the login screen opens only
        // while the placeholder set in refUserStatus is showing.
        if (tvPhoneNum.getText().toString().contains("登录")) {
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }

    @OnClick(R.id.circleImageView)
    public void goLoginImg() {
        // A tap on the avatar does nothing while logged in.
        if (this.userInfoResBean == null || this.userInfoResBean.getData() == null) {
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }
    @OnClick(R.id.layoutBorrowMoney)
    public void goBorrowMoney() {
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {

            // The order list is started directly with an explicit Intent rather than through
            // LaunchOperate.
            Intent intent = new Intent(getContext(), OrderListActivity.class);
            startActivity(intent);

        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }
    @OnClick(R.id.layoutRepayment)
    public void goRepayment() {
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
            LaunchOperate.openRePaymentListActivity(mContext);
        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }


    @OnClick(R.id.layoutCoupon)
    public void goCoupon() {
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
                            Intent intent = new Intent(getContext(), ShowCouponActivity.class);
                           startActivity(intent);
        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }

    @OnClick(R.id.layoutShare)
    public void getShare() {
        // No login check here: the share content is fetched from the server on every tap.
        getShareInfo();
    }

    @OnClick(R.id.kefuLayout)
    public void goKefu() {
        // The customer-service phone is read from the cache. An empty value fetches the service
        // info first, and the dial prompt follows once it has arrived.
        String tel = (String) SharedPreferencesUtils.getParam(mContext, AppConfig.CUSTSERVPHONE, "");
        if (StringUtils.isEmpty(tel)) {
            getAppVersion(false);
        } else {
            call(tel);
        }
    }

    @OnClick(R.id.wechatLayout)
    public void goWechat() {
        // Both the account code and the name must be non-empty; if either is missing, the service
        // info is fetched with wechat set to true and the dialog follows once it arrives.
        weChatCode = (String) SharedPreferencesUtils.getParam(mContext, AppConfig.WeChat_Official_Accounts_Code, "");
        weChatName = (String) SharedPreferencesUtils.getParam(mContext, AppConfig.WeChat_Official_Accounts_Name, "");


        if (StringUtils.isEmpty(weChatCode) || StringUtils.isEmpty(weChatName)) {
            getAppVersion(true);
        } else {
            launchWechat();
        }


    }

    @OnClick(R.id.iv_message)
    public void goMessage() {
        if (this.userInfoResBean != null && this.userInfoResBean.getData() != null) {
            Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
            intent.putExtra(AppConfig.MSG_RED_DOT, isHasNewMsg);
            // Request code 1 is the one onActivityResult matches; the extra hands the current
            // red-dot state to the message centre.
            startActivityForResult(intent, 1);
        } else {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
        }
    }

    /**
     * Shows the number in a confirm dialog. Only the left (confirm) button has an action here, and
     * it uses ACTION_DIAL, which opens the dialer with the number filled in rather than placing
     * the call.
     */
    void call(String telPhone) {
        DialogUtil.showDialog(mContext, "", telPhone,
                "确认", "取消", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);   //调用拨打电话的action
                        // For example, telPhone "12345" gives the URI "tel:12345".
                        intent.setData(Uri.parse("tel:" + telPhone));
                        startActivity(intent);
                    }
                });
    }

    void launchWechat() {
        // Builds the dialog from its layout and shows the account name above the code on two
        // lines.
        ShowBoardInfoDialog dialog = new ShowBoardInfoDialog(getActivity(), R.layout.service_wei_xin_layout);
        Button btn_open = dialog.findViewById(R.id.open_wei_xin);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(weChatName + "\n" + weChatCode);
        ImageView iv_close = dialog.findViewById(R.id.iv_myclose);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels only if the dialog is still showing, so a second tap does no harm.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                // Checks for the WeChat package. If it is installed, the app is opened, the
                // account code is put on the clipboard and a "copied" toast is shown; otherwise a
                // toast asks the user to install the client.
                if (AppUtil.isAPPInstall("com.tencent.mm")) {
                    AppUtil.openThreePartyApp(mContext, "com.tencent.mm");

                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatCode);
                    ToastUtil.showShort("已复制");
                } else {
                    ToastUtil.showShort("请先安装微信客户端");
                }
            }
        });
        dialog.show();
    }


    private void hasNewMsg() {
        this.reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // With no login or an empty token, no poll is sent and the icon keeps its previous state.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because changMsgIcon touches a view.
        UserRetrofit.builder().getHasNewMsg(this.reactNativeReqBean.getData().getUserId(), this.reactNativeReqBean.getData().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<HasNewMsgResBean>>() {
                    @Override
                    public void accept(ResponseBean<HasNewMsgResBean> resBean) {
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode()) && resBean.getData() != null) {
                                isHasNewMsg = resBean.getData().isNew_status();
                                changMsgIcon(isHasNewMsg);
                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                ToastUtil.showShort(resBean.getMsg());
                                MainApplication.getInstance().LogOut();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Poll errors are ignored and the icon stays as it was.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void changMsgIcon(boolean isHasNewMsg) {
        // The reply can arrive after onDestroyView has unbound the views, at which point
        // ButterKnife has set the field to null.
        if (iv_message != null) {
            iv_message.setImageResource(isHasNewMsg ? R.mipmap.my_msg_red : R.mipmap.my_msg_none);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the push observer registered in initView is removed before the
        // share panel is closed. Any share board opened in getShareInfo is closed here so it does
        // not outlive the view.
        unbinder.unbind();
        CustomNotificationBar.getInstance().removeObserver(this);
        if (shareAction != null) {
            shareAction.close();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK changes the icon; a cancelled return leaves it as it
        // was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            boolean extra = data.getBooleanExtra(AppConfig.MSG_RED_DOT, false);
            changMsgIcon(extra);
        }
    }

    @Override
    public void update(Object object) {
        // Hops to the UI thread whatever thread the notification bar calls from. The pushed object
        // is not read, and any push turns the red dot on.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isHasNewMsg = true;
                changMsgIcon(isHasNewMsg);
            }
        });
    }

    //===================================================================
    // 获取服务信息-包含客服电话、公众号、公众号名称
    //===================================================================
    private void getAppVersion(boolean wechat) {
        // The progress dialog is dismissed in the success consumer; the error path hands the
        // throwable to error.
        showProDialog();
        Map<String, String> map = new HashMap<>();
        // Sends the app's version name and a fixed client value of "1".
        map.put("version", AppUtil.getVersionName()); //版本号
        map.put("client", "1");
        UserRetrofit.builder().getVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    dismissProDialog();
                    if (resBean != null) {
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            // All three values are cached, so later taps on these rows skip the
                            // request while the cached values are non-empty.
                            SharedPreferencesUtils.setParam(mContext, AppConfig.WeChat_Official_Accounts_Code, resBean.getData().getPublicNumber().getCode());
                            SharedPreferencesUtils.setParam(mContext, AppConfig.WeChat_Official_Accounts_Name, resBean.getData().getPublicNumber().getName());
                            SharedPreferencesUtils.setParam(mContext, AppConfig.CUSTSERVPHONE, resBean.getData().getPublicNumber().getCustServPhone());
                            // The tap that asked for the data goes on with the values just saved:
                            // the WeChat dialog, or the dial prompt.
                            weChatCode = resBean.getData().getPublicNumber().getCode();
                            weChatName = resBean.getData().getPublicNumber().getName();
                            String tel = resBean.getData().getPublicNumber().getCustServPhone();
                            // Each branch needs its own values. For example, with wechat true, a
                            // non-empty code and an empty name, neither the dialog nor the dial
                            // prompt appears, and only the caching above takes effect.
                            if (wechat && !StringUtils.isEmpty(weChatCode) && !StringUtils.isEmpty(weChatName)) {
                                launchWechat();
                            } else if (!wechat && !StringUtils.isEmpty(tel)) {
                                call(tel);
                            }

                        } else {
                            // A non-success code and a null response both show the same
                            // network-busy toast.
                            ToastUtil.showShort("网络繁忙，请检查网络设置！");
                        }
                    } else {
                        ToastUtil.showShort("网络繁忙，请检查网络设置！");
                    }

                }, throwable -> {
                    error(throwable);
                });
    }

    //===================================================================
    // 获取分享信息并打开分享面板
    //===================================================================
    private void getShareInfo() {
        // The progress dialog is dismissed in the success consumer whatever the response; the
        // error path goes through error.
        showProDialog();
        UserRetrofit.builder().getShareInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GetShareInfoResBean>>() {
                    @Override
                    public void accept(ResponseBean<GetShareInfoResBean> resBean) throws Exception {
                        dismissProDialog();
                        // On a null response or a non-success code the progress dialog closes and
                        // nothing else is shown.
                        if (resBean != null && SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            GetShareInfoResBean info = resBean.getData();
                            // Builds a share action from the link, title and subtitle, and stores
                            // it in the field so onDestroyView can close it.
                            shareAction = UMShareUtil.getInstance().initUmSdk(mContext, info.getLink(), info.getTitle(), info.getSubtitle());
                            ShareBoardConfig config = new ShareBoardConfig();
                            if (config != null) {
                                // Hides the page indicator on the share board before it opens.
                                config.setIndicatorVisibility(false);
                            }
                            if (shareAction != null) {
                                shareAction.open(config);
                            }


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable);
                    }
                });
    }

}
