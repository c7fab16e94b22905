/*
 * Hosts a carrier authorization H5 page inside a JS-bridge WebView, using request data that the
 * React Native side leaves in MainApplication. initView reads that request bean, sets up the
 * WebView and calls getCashUrl. getCashUrl posts the user id and token, loads the returned page
 * URL and registers a bridge handler that lets the page close this screen. Pull-to-refresh runs
 * getCashUrl again. Each request shows the progress dialog in onBefore and hides it on success or
 * error. onDestroy tears the WebView down before the activity goes away.
 */
package cn.dravotia.almondWallet.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetUrlReqBean;
import cn.dravotia.almondWallet.bean.request.SubmitAuthReqBean;
import cn.dravotia.almondWallet.bean.response.GetCashUrlResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SubmitAuthResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.callback.WebViewDownLoadListener;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeHandler;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebViewClient;
import cn.dravotia.almondWallet.widget.jsbridge.CallBackFunction;
import cn.dravotia.almondWallet.widget.jsbridge.DefaultHandler;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceProviderAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Value stored in kWebShowType to mark the operator (carrier) authorization flavour of the
     * page.
     */
    public static final int kWebShowTypeOperators = 1;
    // H5表格WebShow类型
    int kWebShowType;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.store_house_ptr_frame)
    RefreshLayout ptrFrame;
    // 调用rn传递的参数
    private ReactNativeReqBean reactNativeReqBean;
    // 身份证姓名
    private String userRealName = "";
    // 身份证号码
    private String userIdCard = "";

    /**
     * Last URL handed to webView.loadUrl by getCashUrl, kept so the address can be logged after
     * loading.
     */
    private String loadUrl = "";

    @Override
    public void initToolBar() {

    }

    @Override
    public void initStatusBar() {
        // Pull-to-refresh reloads the authorization page by fetching a fresh URL from the server.
        ptrFrame.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after a 1000 ms delay, whether or not the request
                // succeeds. Any open progress dialog is dismissed first, because onBefore of the
                // new request shows it again.
                refreshlayout.finishRefresh(1000);
                dismissProDialog();
                // 加载H5，更新页面信息
                getCashUrl();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_provider_auth);
    }

    @Override
    public void initView() {
        //app中的getInstance，获取，关联MainApplication中静态方法getInstance()
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // When the bean or its data is missing, a crash report is sent without finishing the
        // activity. The method returns early, so the WebView is left unconfigured and no page is
        // requested.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            CrashlyticsUtil.sendCrashNoFinish(mContext, "reactNativeReqBean或者reactNativeReqBean.getData()为空");
            return;
        }
        LogUtil.e(TAG, reactNativeReqBean.toString());
        kWebShowType = kWebShowTypeOperators;

        mCommonToolbar.setCenterTitle(R.string.service_provider_title);

        kWebShowType = kWebShowTypeOperators;    //运营商认证

        WebSettings webSettings = webView.getSettings();

        // setMixedContentMode exists only from API 21. NEVER_ALLOW blocks plain-http resources
        // from loading inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }

        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // JavaScript must be on for the bridge handlers and the H5 page to work.
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setDownloadListener(new WebViewDownLoadListener(this));

        webView.setDefaultHandler(new DefaultHandler());

        // Every override here only calls super, so URL handling, page events and SSL errors behave
        // exactly as BridgeWebViewClient defines them.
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
                // 证书错误时按默认处理取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        // If setSavePassword throws, the error is only logged, so the rest of the setup and the
        // page load still run.
        try {
            //禁止密码记录弹框
            webView.getSettings().setSavePassword(false);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }

        // 加载H5，更新页面信息
        getCashUrl();
    }

    private void getCashUrl() {

        // Same guard as in initView, because the refresh listener can call this method even when
        // initView returned early.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            CrashlyticsUtil.sendCrashNoFinish(mContext, "reactNativeReqBean或者reactNativeReqBean.getData()为空");
            return;
        }
        LogUtil.e(TAG, reactNativeReqBean.toString());
        GetUrlReqBean entity = new GetUrlReqBean();
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());
        // The user id and token from the React Native request are the only fields set on the
        // request. The reply is expected to carry the page address in getPhoneUrl.
        HttpApi.getPhonedetailUrl(mContext, entity, new JsonCallback<ResponseBean<GetCashUrlResBean>>(mContext) {

            @Override
            public void onAfter(ResponseBean<GetCashUrlResBean> bean, Exception e) {
                super.onAfter(bean, e);
                if (bean != null) {
                    LogUtil.e(BaseActivity.TAG, bean.toString());
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<GetCashUrlResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                try {
                    // Only response code "0" counts as success. A null bean or any other code
                    // shows the network-error toast and returns, and the finally block still
                    // dismisses the dialog.
                    if (bean == null || !"0".equals(bean.getCode())) {
                        // 加载失败 提示网络错误
                        ToastUtil.showLong(R.string.net_work_error);
                        return;
                    }

                    //运营商
                    if (!StringUtils.isEmpty(bean.getData().getPhoneUrl())) {

                        String baseLoadUrl = bean.getData().getPhoneUrl();

                        loadUrl = baseLoadUrl;

                        webView.loadUrl(loadUrl);

                        LogUtil.e(BaseActivity.TAG, "请求地址" + loadUrl);
                        // The page closes this screen by calling the bridge handler under this
                        // exact name. The handler is registered again after every successful
                        // fetch, including refreshes.
                        webView.registerHandler("closeMobileAuthWebView", new BridgeHandler() {

                            /**
                             * H5调用原生方法
                             *
                             * @param data     H5传递的数据
                             * @param function 回调函数
                             */
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                try {
                                    finish();
                                } catch (Exception e) {

                                    ToastUtil.showLong(e.toString());
                                } finally {
                                    // The dialog is dismissed even if finish throws, so no spinner
                                    // is left over the page.
                                    dismissProDialog();
                                }
                            }
                        });
                    } else {
                        // 加载失败 提示网络错误
                        ToastUtil.showLong(R.string.net_work_error);
                    }
                } catch (Exception e) {
                    ToastUtil.showLong(R.string.net_work_error);
                } finally {
                    // Runs on every path of onSuccess, including the early return and the caught
                    // exception.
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
     * 服务商H5授权回调
     */
    private void authCallBack() {
        // Closes the screen once submitting the authorization has returned successfully.
        LogUtil.e(TAG, "运营商回调");
        finish();
    }

    private void commitAuth() {

        // Requires reactNativeReqBean and its data to be non-null. An empty user id or token shows
        // a dialog whose button closes the activity, and nothing is submitted.
        if (StringUtils.isEmpty(reactNativeReqBean.getData().getUserId()) || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            showDialog(getResources().getString(R.string.common_network_error));
            return;
        }

        SubmitAuthReqBean entity = new SubmitAuthReqBean();
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());
        entity.setOrderId(reactNativeReqBean.getData().getOrderId());
        // The request always sends type "0" together with the order id taken from the React Native
        // data.
        entity.setType("0");
        HttpApi.submitAuthAPI(mContext, entity, new JsonCallback<ResponseBean<SubmitAuthResBean>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<SubmitAuthResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                try {
                    // Any successful HTTP reply leads to authCallBack, whatever code the bean
                    // carries.
                    authCallBack();
                } catch (Exception e) {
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
    }

    private void showDialog(String msg) {
        // Only the left button has a label and an action: it finishes the activity. The right
        // button label is empty.
        DialogUtil.showDialog(mContext, "注意", msg, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        // Pausing and destroying the WebView stops its loading and scripts. Setting the field to
        // null afterwards stops this activity from holding the destroyed view.
        if (webView != null) {
            webView.onPause();
            webView.destroy();
        }

        webView = null;

        // Only asks the runtime to collect garbage, so it does not guarantee that memory is freed
        // before super.onDestroy.
        System.gc();
        super.onDestroy();
    }

    /**
     * 返回键按下时直接关闭当前Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Reacts only to the first back event, so repeats from a held key are ignored. Back closes
        // the whole screen rather than going back in the WebView history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            finish();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
}
