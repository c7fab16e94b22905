/*
 * Hosts an H5 page in a BridgeWebView. initView reads the title, type, url and share flag from the
 * launching intent, may fill user values into the url, and sets up the WebView and its JS bridge.
 * showUrl then either loads the page or shows the network error view. Pull-to-refresh, reloadData
 * and the back controls all lead back to showUrl or to the web history. The page can open the
 * share board or start login through the "submitFromWeb" handler. A long press on an image offers
 * to download it on a worker thread, save it as a JPEG in an external-storage folder, and have the
 * media scanner index it.
 */
package cn.dravotia.almondWallet.activity.borrowing;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.callback.OnNetErrorListener;
import cn.dravotia.almondWallet.callback.WebViewDownLoadListener;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.UMShareUtil;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebViewClient;
import cn.dravotia.almondWallet.widget.jsbridge.DefaultHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * show h5 page
 */
public class ShowBannerDetailActivity extends BaseNewActivity implements OnNetErrorListener {

    @BindView(R.id.webView)
    BridgeWebView webView;//web view

    @BindView(R.id.store_house_ptr_frame)
    RefreshLayout ptrFrame;//swipe layout

    /**
     * Starts empty and is replaced from the intent in initView, where user values may be filled
     * in; showUrl loads whatever it holds at that moment.
     */
    private String loadUrl = "";//load url address

    private String title = "";//title

    /**
     * Replaced by the intent's "type" extra. Only "1" skips the user-data substitution; a missing
     * extra gives null, which also counts as not "1".
     */
    private String type = "1";
    /**
     * Built by initUmSdk and used by shareUrl and onConfigurationChanged.
     */
    private ShareAction mShareAction;
    /**
     * Holds the address of the last long-pressed image. url2bitmap receives it as a parameter, and
     * save2Album reads this field to name the file.
     */
    private String picUrl;
    /**
     * When true, initView adds a share icon to the toolbar.
     */
    private boolean isShre = false;
    /**
     * Session data from MainApplication; its data supplies the user id, token and name substituted
     * into loadUrl.
     */
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUmSdk();
        // Returning true consumes the long press so the WebView's default handling does not run;
        // hits that are not images return false and fall through.
        webView.setOnLongClickListener(v -> {
            boolean flag=false;
            final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            //If long click is a picture
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE|| hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // dialog for preservation tips
                AlertDialog.Builder builder = new AlertDialog.Builder(ShowBannerDetailActivity.this);
                builder.setTitle("\u63d0\u793a");
                builder.setMessage("\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730");
                builder.setPositiveButton("\u786e\u8ba4", (dialogInterface, i) -> {

                    //Download and save pictures
                    picUrl = hitTestResult.getExtra();
                    // The download runs off the main thread because Android forbids network I/O
                    // there; results come back through runOnUiThread.
                    new Thread(() -> url2bitmap(picUrl)).start();
                });
                builder.setNegativeButton("\u53d6\u6d88", (dialogInterface, i) -> {

                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                flag = true;//Do not continue other operations
            }
            return flag;
        });
    }

    private void initUmSdk() {
        UMShareUtil umShareUtil = UMShareUtil.getInstance();

        // The share action receives the string values passed now, so later reassignments of
        // loadUrl or title do not reach it.
        mShareAction = umShareUtil.initUmSdk(mContext, loadUrl, title, "");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_qcweb_view_h5;
    }

    @Override
    public void initToolBar() {
        // Toolbar back walks back through the WebView history first and closes the screen only
        // when there is no earlier page.
        mCommonToolbar.setLeftOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        ptrFrame.setOnRefreshListener(refreshlayout -> {
            // finishRefresh(1000) ends the pull animation after a one-second delay, while the
            // reload below starts at once.
            refreshlayout.finishRefresh(1000);
            dismissProDialog();
            showUrl();
        });
    }

    private void shareUrl() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        mShareAction.open(config);

    }

    /**
     * network is normal, load url path
     */
    private void showUrl() {
        // With no network the WebView is hidden and the error view is shown; reloadData, the
        // OnNetErrorListener callback, runs this check again.
        if (!NetworkUtils.isAvailable(mContext)) {
            showNetErrorReload();
            ToastUtil.showLong("\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc");
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        } else {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(loadUrl);
            }
        }
    }

    /**
     * init data and view
     */
    @Override
    public void initView() {

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        loadUrl = getIntent().getStringExtra("url");
        isShre = getIntent().getBooleanExtra("shareUrl",false);
        if (isShre) {
            mCommonToolbar.setRightImageview(R.mipmap.share);
            mCommonToolbar.setRightOnClickListener(v -> shareUrl());
        }
        // An empty or missing url stops setup here: the dialog's action closes the screen, and the
        // WebView is never configured or loaded.
        if (StringUtils.isEmpty(loadUrl)){
            DialogUtil.showDialog(mContext, "", "\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u8fd4\u56de\u91cd\u8bd5", "\u77e5\u9053\u4e86", "",
                    new OnDialogButtonListener() {

                        @Override
                        public void onLeftButton() {
                            finish();
                        }
                    });
        }else {
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // A missing title falls back to a fixed default title.
        mCommonToolbar.setCenterTitle(StringUtils.isEmpty(title)?"\u6d3b\u52a8\u8fdb\u884c\u4e2d":title);

        //Any type other than "1": fill the user's id, token and name into the url
        if(!"1".equals(type)){

            if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
                if(!loadUrl.contains("http"))
                    loadUrl = "http://"+loadUrl;

                // Every % followed by two hex digits is doubled so percent-encoded text survives
                // String.format, and the %s placeholders then receive user id, token and user name
                // in that order. For example, "h.com/p?u=%s&t=%s&n=%s&q=a%20b" first becomes
                // "...a%%20b", and after formatting it keeps "a%20b" with the three values filled
                // in.
                loadUrl = String.format(loadUrl.replaceAll("%(?=[0-9A-Fa-f]{2})", "%%"), reactNativeReqBean.getData().getUserId(), reactNativeReqBean.getData().getToken(), reactNativeReqBean.getData().getUserName());
            }

            LogUtil.e(TAG, "H5地址" + loadUrl);
        }

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTPS pages may not load plain-HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true); // Start DOM storage API function

        webSettings.setJavaScriptEnabled(true); // Turn on JS

        webSettings.setUseWideViewPort(true); // Support screen fidelity

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setDisplayZoomControls(false);

        webView.setDefaultHandler(new DefaultHandler());

        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress dialog spans each page load: it is shown when a page starts and
                // dismissed when it finishes.
                showProDialog();
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL error is cancelled before delegating, so a page with a certificate error
                // does not load.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

        });
        try {
            // A failure here is only logged, so the rest of the setup still runs.
            webView.getSettings().setSavePassword(false);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDownloadListener(new WebViewDownLoadListener(this));

        // The page calls "submitFromWeb" with JSON carrying an integer "num". 0 opens the share
        // board when loadUrl is set, 1 starts login, and other values do nothing. A parse failure
        // or a missing "num" is caught and shown as a toast, and finally always dismisses the
        // progress dialog.
        webView.registerHandler("submitFromWeb", (data, function) -> {
            try {
                JSONObject jsonobj = JSON.parseObject(data);
                int num = jsonobj.getInteger("num");
                if (num == 0) {
                    //share
                    if (StringUtils.isEmpty(loadUrl)){
                        ToastUtil.showLong("\u94fe\u63a5\u4e0d\u5b58\u5728");
                        return;
                    }
                    shareUrl();
                }else if (num == 1){
                    //Login
                    Login(true);
                }
            } catch (Exception e) {
                ToastUtil.showLong(e.toString());
            } finally {
                dismissProDialog();
            }
        });
        // Loading comes last so the first page already runs through the client, chrome client and
        // bridge handler set above.
        showUrl();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar: web history first, finishing
        // only when nothing is left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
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
    protected void onDestroy() {

        // The WebView is paused and destroyed before its reference is dropped, and the share SDK
        // then releases what it holds for this activity.
        if (webView != null) {
            webView.onPause();
            webView.destroy();
        }
        UMShareAPI.get(this).release();
        webView = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Results are forwarded to the share SDK so share flows that went through another activity
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change closes the share board if it is open.
        mShareAction.close();
    }

    @Override
    public void reloadData() {
        // Retry from the network error view reruns the same check-and-load path.
        showUrl();
    }

    /**
     * Download and save to local
     */
    public void url2bitmap(String picUrl) {
        try {
            URL url = new URL(picUrl);
            URLConnection conn = url.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;
            // A positive length such as 48000 sizes the stream buffer to 48000 bytes, so the whole
            // image fits in one buffer.
            int fileSize = http.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // content length is unknown (-1) for chunked responses
            BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(is, fileSize) : new BufferedInputStream(is);
            // decodeStream returns null for data it cannot decode as an image; in that case
            // nothing is saved and no toast is shown.
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bitmap != null) {
                save2Album(bitmap);
            }
        } catch (Exception e) {
            // This runs on the download thread, so the failure toast is posted to the UI thread.
            runOnUiThread(() -> ToastUtil.showShort("\u4fdd\u5b58\u5931\u8d25"));
            e.printStackTrace();
        }
    }


    /**
     * Save image to Album
     */
    private void save2Album(Bitmap bitmap) {
        // Files go into one folder directly under external storage; mkdir creates only that last
        // level.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "相册名称");

        if (!fileDir.exists())
            fileDir.mkdir();
            String[] arry = picUrl.split("/");
            String fileName = arry[arry.length - 1];
        File file = new File(fileDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            runOnUiThread(() -> ToastUtil.showShort("\u4fdd\u5b58\u5931\u8d25"));
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(File file) {
        // Called from the download thread, so the media-scanner broadcast that makes the file
        // visible to gallery apps and the toast are both posted to the UI thread.
        runOnUiThread(() -> {
            //Update Album
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtil.showShort("\u4fdd\u5b58\u6210\u529f");
        });
    }
}
