package cn.dravotia.almondWallet.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页里的下载交给系统浏览器
 */
public class WebViewDownLoadListener implements DownloadListener {

    private final Activity mActivity;

    public WebViewDownLoadListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // Only the url is used; startActivity throws ActivityNotFoundException when no app can
        // open it.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
