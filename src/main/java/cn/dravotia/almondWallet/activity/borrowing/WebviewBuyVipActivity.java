/*
 * Shows a web page whose address comes from the intent, and adds the user id and token held by the
 * application as query parameters. Setup happens in initView. It either shows the offline layout,
 * or it configures the web view, its page and title callbacks and a JavaScript bridge handler,
 * then loads the page. The toolbar back arrow and the system back key both step back through the
 * web history before closing the screen. The page's "goHome" bridge message decides whether to
 * open the main screen, start login, or return a result to the caller. onDestroy tears down the
 * web view.
 */
package cn.dravotia.almondWallet.activity.borrowing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.callback.WebViewDownLoadListener;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.utils.Base64;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeHandler;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebViewClient;
import cn.dravotia.almondWallet.widget.jsbridge.CallBackFunction;
import cn.dravotia.almondWallet.widget.jsbridge.DefaultHandler;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class WebviewBuyVipActivity extends BaseNewActivity {

    String baseLoadUrl;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.netErrorLayout)
    View netErrorLayout;

    /**
     * Read from the application in initView. It stays null when the device is offline or the URL
     * is empty, and then syncCookie does nothing.
     */
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_relevant_agreement;
    }

    @Override
    public void initToolBar() {
        // Goes back one step in the web history first, and closes the screen only when there is
        // nothing to go back to, the same as onBackPressed.
        mCommonToolbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        // When the device is offline, the web view is hidden and is never configured or loaded.
        if (!NetworkUtils.isAvailable(mContext)) {
            webView.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            String loadUrl = getIntent().getStringExtra("RelevantAgreementUrl");
            // A missing or empty extra only shows a toast, and the screen stays open with no page
            // loaded.
            if (StringUtils.isEmpty(loadUrl)) {
                ToastUtil.showLong("链接失效,请联系客服");
            } else {
                reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();

                webView.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                // Percent signs already in the URL are doubled so that String.format prints them
                // literally. The parameters are appended directly, so the incoming URL must
                // already end in '?' or '&'. For example, 'page?q=a%20b&' becomes
                // 'page?q=a%%20b&client=1&userId=%s&token=%s'. With user 7 and token t, this
                // formats to 'page?q=a%20b&client=1&userId=7&token=t'.
                String baseLoadUrl = loadUrl.replace("%", "%%") + "client=1&userId=%s&token=%s";
                // Without user data, the original URL is loaded unchanged, with no client, userId
                // or token parameters.
                if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
                    loadUrl = String.format(baseLoadUrl, reactNativeReqBean.getData().getUserId(), reactNativeReqBean.getData().getToken());
                }
                webView.getSettings().setAllowFileAccess(true);
                WebSettings webSettings = webView.getSettings();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                webSettings.setDatabaseEnabled(true);
                webSettings.setAppCacheEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptEnabled(true);
                // Caching is turned off, so each load fetches the page again.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.setDefaultHandler(new DefaultHandler());
                webView.setWebViewClient(new BridgeWebViewClient(webView) {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // A progress dialog is shown whenever a page starts and is dismissed when
                        // it finishes. The bridge handler also dismisses it.
                        showProDialog();
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        dismissProDialog();
                        super.onPageFinished(view, url);
                        // A non-empty document title replaces the toolbar title. onReceivedTitle
                        // below also sets the title as soon as it arrives.
                        String title = view.getTitle();
                        if (!TextUtils.isEmpty(title) && mCommonToolbar != null) {
                            mCommonToolbar.setCenterTitle(title);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any certificate error cancels the load, so the page is not shown.
                        handler.cancel();
                        super.onReceivedSslError(view, handler, error);
                    }
                });
                // A failure here is only logged, so the rest of the setup still runs.
                try {
                    webView.getSettings().setSavePassword(false);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }

                WebChromeClient wvcc = new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        mCommonToolbar.setCenterTitle(title);
                    }
                };
                if (!(webView instanceof WebView)) {
                    webView.setWebChromeClient(wvcc);
                } else {
                    VdsAgent.setWebChromeClient((WebView) webView, wvcc);
                }
                webView.setDownloadListener(new WebViewDownLoadListener(this));
                // Handles the page's "goHome" bridge call. Its JSON payload carries an integer
                // field "num".
                webView.registerHandler("goHome", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            // A missing "num" unboxes a null Integer and throws, and malformed
                            // JSON also throws. Both go to the catch block, which shows the
                            // exception text in a toast. Values other than 0, 1 and 2 do nothing.
                            int num = JSON.parseObject(data).getInteger("num");
                            if (num == 1) {//num==1关闭页面
                                LaunchOperate.openMainActivity(mContext, 0);
                                finish();
                            } else if (num == 0) {
                                // With 0, Login(false) is called and this screen stays open.
                                Login(false);
                            } else if (num == 2) {
                                Intent intent = new Intent();
                                intent.putExtra("num", num);
                                // With 2, the screen returns to its caller with result code 996
                                // and the same num in the extras.
                                setResult(996, intent);
                                finish();
                            }
                        } catch (Exception e) {
                            if (e != null){
                                ToastUtil.showLong(e.toString());
                            }
                        }finally {
                            // Runs on every path, so any progress dialog left from a page load is
                            // closed once the page reports back.
                            dismissProDialog();
                        }
                    }
                });

                webView.loadUrl(loadUrl);
            }
        }
    }

    /**
     * 同步cookie
     *
     * @param url
     */
    private void syncCookie(String url) {
        try {
            // Acts only when both the token and the user id are non-empty. Any exception inside is
            // silently dropped.
            if (reactNativeReqBean != null && reactNativeReqBean.getData() != null &&
                    !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())
                    && !StringUtils.isEmpty(reactNativeReqBean.getData().getUserId())
            ) {
                CookieSyncManager.createInstance(mContext);

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // All stored cookies are removed first, so afterwards the store holds only the
                // cookie set below.
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                String strCookie = cookieManager.getCookie(url);

                // Builds 'token=T;client=1;userId=U'. For example, token abc and user 42 give
                // 'token=abc;client=1;userId=42'.
                strCookie = String.format("token=%s", reactNativeReqBean.getData().getToken()) +
                        String.format(";client=%s", "1") +
                        String.format(";userId=%s", reactNativeReqBean.getData().getUserId());
                // The whole string is Base64-encoded with default flags before it is set, so the
                // stored cookie holds the encoded text rather than three plain name-value pairs.
                strCookie = Base64.encodeToString(strCookie.getBytes(), 0);
                cookieManager.setCookie(url, strCookie);
                // On Lollipop and later, flush writes the cookies to storage. Older versions use
                // CookieSyncManager.sync instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.createInstance(getApplicationContext());
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is removed from its parent before destroy, so the layout no longer
            // holds the destroyed view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        // The field is nulled before super.onDestroy, so any code that runs after this point must
        // not use webView.
        webView = null;
        System.gc();
        super.onDestroy();
    }


}
