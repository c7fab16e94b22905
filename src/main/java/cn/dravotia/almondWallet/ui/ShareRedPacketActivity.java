/*
 * Shows a red-packet campaign page inside a JavaScript-bridge WebView, and lets the page open a
 * share board or ask the host app to log in. initView picks the page mode from the "data" extra.
 * An empty extra means the ended page. Otherwise the extra is parsed for the user id, name and
 * token that the URL request sends. getCashUrl sets up the WebView and its "submitFromWeb" handler
 * before the server reply arrives. The reply then chooses the address, builds shareAction and
 * loads the page. Back presses from the toolbar or the key walk the web history before closing the
 * activity.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeResBean;
import cn.dravotia.almondWallet.bean.request.GetActivityUrReqBean;
import cn.dravotia.almondWallet.bean.response.GetActivityUrResBean;
import cn.dravotia.almondWallet.bean.response.ShareRedPacketResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.callback.WebViewDownLoadListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.UMShareUtil;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeHandler;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebViewClient;
import cn.dravotia.almondWallet.widget.jsbridge.CallBackFunction;
import cn.dravotia.almondWallet.widget.jsbridge.DefaultHandler;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import okhttp3.Call;
import okhttp3.Response;

public class ShareRedPacketActivity extends BaseActivity {
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.store_house_ptr_frame)
    RefreshLayout ptrFrame;
    /**
     * Address finally handed to the WebView. It stays empty until a successful server reply sets
     * it in initView.
     */
    private String loadUrl = "";
    private String title = "";
    private String invite_code = "";
    private String register_url = "";
    private String share_url = "";
    private String comingSoon = "";
    /**
     * True when no "data" extra was passed. The server's coming-soon address is then loaded
     * instead of the share address.
     */
    private boolean isActionFinish = false;
    /**
     * Created only in the success callback, so it is null until the URL request returns. Both the
     * bridge handler and onConfigurationChanged read it.
     */
    private ShareAction shareAction;
    private ShareRedPacketResBean shareRedPacketResBean;
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_auth);
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        /**
         * 下拉刷新数据
         */
        ptrFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 1000 passed to finishRefresh delays the end of the refresh animation.
                // getCashUrl only reapplies WebView settings and the bridge handler; it does not
                // request or load a page.
                refreshlayout.finishRefresh(1000);
                dismissProDialog();
                getCashUrl();
            }
        });
    }

    @Override
    public void initView() {
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        String data = getIntent().getStringExtra("data");
        // Any parse failure of the extra is swallowed here. shareRedPacketResBean then stays null
        // and the request below goes out with empty user fields.
        try {
            if (StringUtils.isEmpty(data)) {
                isActionFinish = true;
                title = "活动已结束";
            } else {
                isActionFinish = false;
                title = "活动进行中";
                shareRedPacketResBean = JSON.parseObject(data, ShareRedPacketResBean.class);
            }
            mCommonToolbar.setCenterTitle(title);
        } catch (Exception e) {
        }
        // Runs before the request so the WebView client and bridge handler already exist when the
        // reply calls webView.loadUrl.
        getCashUrl();
        GetActivityUrReqBean ReqBean = new GetActivityUrReqBean();
        if (shareRedPacketResBean != null) {
            ReqBean.setUserId(shareRedPacketResBean.getUserId());
            ReqBean.setUserName(shareRedPacketResBean.getUserName());
            ReqBean.setToken(shareRedPacketResBean.getToken());
        } else {
            ReqBean.setUserId("");
            ReqBean.setUserName("");
            ReqBean.setToken("");
        }
        ReqBean.setActivity_code("act-598bfc1bd17ac");
        ReqBean.setClient(1);
        // The progress dialog is shown in onBefore and dismissed on error. On success the finally
        // block dismisses it, so each path hides it once.
        HttpApi.getRedPacketUrl(mContext, ReqBean, new JsonCallback<GetActivityUrResBean>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                showProDialog();
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissProDialog();
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(GetActivityUrResBean resBean, Call call, Response response) {
                try {
                    if (resBean != null) {
                        if (resBean.isSuccess()) {
                            //邀请注册地址
                            register_url = resBean.getData().getRegister_url();
                            if (isActionFinish) {
                                //活动结束地址
                                loadUrl = resBean.getData().getComing_soon_url();
                                if (!loadUrl.contains("http")) {
                                    loadUrl = "http://" + loadUrl;
                                }
                            } else {
                                if (shareRedPacketResBean != null) {
                                    //领取红包的地址
                                    share_url = resBean.getData().getShare_url().replace("%", "%%") + "&userId=%s&token=%s&userName=%s&activity_code=act-598bfc1bd17ac&client=1";
                                    if (!share_url.contains("http")) {
                                        share_url = "http://" + share_url;
                                    }
                                    loadUrl = String.format(share_url, shareRedPacketResBean.getUserId(), shareRedPacketResBean.getToken(), shareRedPacketResBean.getUserName());
                                } else {
                                    //领取红包的地址
                                    share_url = resBean.getData().getShare_url();
                                    // Without parsed user data, no user parameters and no "http"
                                    // prefix are added. The server's share address is used as
                                    // returned, with the fixed activity code and client appended.
                                    loadUrl = share_url + "&activity_code=act-598bfc1bd17ac&client=1";
                                }
                            }
                            //初始化分享模块
                            shareAction = UMShareUtil.getInstance().initUmSdk(mContext, register_url, "推荐你一个借款神器，5分钟借5000！", "通过我的链接注册借钱更快，还有最高50元红包等你拿！");
                            webView.loadUrl(loadUrl);
                        } else {
                            ToastUtil.showLong(resBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showLong("网络解析失败");
                } finally {
                    dismissProDialog();
                }
            }
        });

    }

    private void getCashUrl() {
        // Called from both initView and pull-to-refresh. Each call replaces the WebView client and
        // the "submitFromWeb" handler with new instances.
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, http resources on an https page are blocked. Older versions keep the
            // WebView default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setDownloadListener(new WebViewDownLoadListener(this));
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error. No page with a
                // bad certificate is shown.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }
        });
        try {
            webView.getSettings().setSavePassword(false);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page sends JSON with an integer "num": 0 opens the share board and 1
                    // triggers the login broadcast. Other values do nothing. If "num" is missing
                    // or shareAction is still null, the exception is caught and shown as a toast.
                    int num = JSON.parseObject(data).getInteger("num");
                    if (num == 0) {//分享活动
                        ShareBoardConfig config = new ShareBoardConfig();
                        config.setIndicatorVisibility(false);
                        shareAction.open(config);
                    } else if (num == 1) {//登录回调
                        LoginCallBack();
                    }
                } catch (Exception e) {
                    ToastUtil.showLong(e.toString());
                } finally {
                    dismissProDialog();
                }
            }
        });
        //去掉参数，避免令牌写入日志
        LogUtil.e(TAG, "请求地址" + (loadUrl == null ? null : loadUrl.split("[?&]", 2)[0]));
    }

    /**
     * Tells the rest of the app that the web page asked for login. It sends a broadcast whose
     * "result" extra is a ReactNativeResBean with code 101 in JSON. The action is the package name
     * plus AppConfig.BROADCASE_ADDRESS, so only receivers registered for that action get it.
     */
    private void LoginCallBack() {
        try {
            ReactNativeResBean reactNativeResBean = new ReactNativeResBean(101, new ReactNativeResBean.ReactNativeResData());
            Intent broadcast = new Intent();
            broadcast.putExtra("result", JSON.toJSONString(reactNativeResBean));
            broadcast.setAction(AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS);
            mContext.sendBroadcast(broadcast);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            ToastUtil.showLong(e.toString());
        }

    }

    /**
     * Shows a one-button notice whose button closes the activity.
     */
    private void showDialog(String msg) {
        DialogUtil.showDialog(mContext, "注意", msg, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is paused before it is destroyed, and the field is nulled so nothing
            // later reaches the destroyed view. The share SDK resources tied to this activity are
            // released as well.
            webView.onPause();
            webView.destroy();
        }
        webView = null;
        UMShareAPI.get(this).release();
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { //表示按返回键 时的操作
            // Inside the page, back moves through web history. Only when no history is left does
            // it close the activity, the same rule the toolbar back button uses.
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the share SDK's external activities so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A share board left open across a configuration change is closed, since it may still be
        // null if the server reply has not arrived.
        if (shareAction != null) {
            shareAction.close();
        }
    }
}
