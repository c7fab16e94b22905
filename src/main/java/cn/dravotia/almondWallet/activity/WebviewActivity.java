package cn.dravotia.almondWallet.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebViewClient;
import cn.dravotia.almondWallet.widget.jsbridge.DefaultHandler;

/**
 * 展示协议、帮助等网页：标题为 RelevantAgreementName，加载 RelevantAgreementUrl
 */
public class WebviewActivity extends BaseNewActivity {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.netErrorLayout)
    View netErrorLayout;

    @Override
    protected int getContentResId() {
        return R.layout.activity_relevant_agreement;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_NAME));
        mCommonToolbar.setLeftOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initView() {
        String loadUrl = getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL);
        // Connectivity is checked first: offline shows the error layout and loads nothing, even
        // when the URL is present.
        if (!NetworkUtils.isAvailable(mContext)) {
            webView.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(loadUrl)) {
            ToastUtil.showLong("链接失效,请联系客服");
        } else {
            webView.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setDefaultHandler(new DefaultHandler());
            // Subclasses BridgeWebViewClient so the JS bridge keeps working; each override shows
            // or hides the progress dialog and then calls super.
            webView.setWebViewClient(new BridgeWebViewClient(webView) {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    showProDialog();
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    dismissProDialog();
                    super.onPageFinished(view, url);
                }
            });
            webView.loadUrl(loadUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first and closes the page only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is taken out of its parent before destroy(), because Android expects a
            // WebView to be removed from the view hierarchy before it is destroyed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
