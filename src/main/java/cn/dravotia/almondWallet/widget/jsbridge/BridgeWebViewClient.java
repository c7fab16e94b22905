package cn.dravotia.almondWallet.widget.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of a BridgeWebView: gives every finished page the bridge script.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, reloads and navigations included, because a new page starts
        // without the script. The script itself skips a page that already has the bridge.
        webView.loadUrl(BridgeWebView.BRIDGE_JS);
    }
}
