package cn.dravotia.almondWallet.activity.message;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.UMShareUtil;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebViewClient;
import cn.dravotia.almondWallet.widget.jsbridge.DefaultHandler;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 消息详情：标题为 RelevantAgreementName；RelevantAgreementUrl 是网址时显示网页，否则显示为正文；
 * share_type 为 1 时右上角可分享（share_title、share_content）
 */
public class MessageDetailWebviewActivity extends BaseNewActivity {
    BridgeWebView webView;
    TextView tvMessageDetail;
    FrameLayout detailLayout;
    View netErrorLayout;

    private ShareAction shareAction;

    @Override
    protected int getContentResId() {
        return R.layout.activity_message_detail_webview;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_NAME));
        mCommonToolbar.setLeftOnClickListener(v -> onBackPressed());
        // The share icon appears only when share_type is exactly 1; a missing extra defaults to 0.
        if (getIntent().getIntExtra("share_type", 0) == 1) {
            mCommonToolbar.setRightImageview(R.mipmap.share);
            mCommonToolbar.setRightOnClickListener(v -> share());
        }
    }

    @Override
    public void initView() {
        String detail = getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL);
        boolean isUrl = detail != null && detail.matches("(?i)^https?://.*");
        // The offline check applies only to URLs; plain text still shows when offline.
        if (isUrl && !NetworkUtils.isAvailable(mContext)) {
            detailLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else if (isUrl) {
            tvMessageDetail.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setDefaultHandler(new DefaultHandler());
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
            webView.loadUrl(detail);
        } else {
            webView.setVisibility(View.GONE);
            tvMessageDetail.setText(detail);
        }
    }

    private void share() {
        // Shares the same extra that was displayed, whether it is a URL or text.
        String url = getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL);
        shareAction = UMShareUtil.getInstance().initUmSdk(mContext, url, getIntent().getStringExtra("share_title"),
                getIntent().getStringExtra("share_content"));
        // When initUmSdk returns null, no share board opens and onDestroy has nothing to close.
        if (shareAction != null) {
            ShareBoardConfig config = new ShareBoardConfig();
            config.setIndicatorVisibility(false);
            shareAction.open(config);
        }
    }

    @Override
    public void onBackPressed() {
        // In text mode the web view is gone, so back always closes the page.
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The share board is closed before the page goes away.
        if (shareAction != null) {
            shareAction.close();
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
