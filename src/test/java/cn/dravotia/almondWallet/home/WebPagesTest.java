package cn.dravotia.almondWallet.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.borrowing.ShowBannerDetailActivity;
import cn.dravotia.almondWallet.activity.borrowing.WebviewBuyVipActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static cn.dravotia.almondWallet.home.HomeTest.started;
import static cn.dravotia.almondWallet.home.HomeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static Intent page(Class<? extends Activity> type, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are key/value pairs; an odd trailing key is dropped because the loop needs k + 1
        // < length.
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** The page calls a handler of the app through its bridge, as the page's script does. */
    static void pageCalls(AppDriver app, Activity a, String handler, String data) {
        WebView web = a.findViewById(R.id.webView);
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("AlmondBridge")).call(handler, data, "");
        app.settle();
    }

    @Test
    public void bannerPageSharesAndSavesALongPressedImage() throws Exception {
        AppDriver app = new AppDriver();
        // Storage permissions are granted up front so that saving the long-pressed image goes
        // ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String base = TestMainApplication.server().base();
        Intent i = page(ShowBannerDetailActivity.class, "title", "邀请好友", "type", "1", "url", base + "user/h5/invite.html");
        Activity a = app.start(ShowBannerDetailActivity.class, i.putExtra("shareUrl", true));
        WebView web = a.findViewById(R.id.webView);
        assertEquals(base + "user/h5/invite.html", shadowOf(web).getLastLoadedUrl());
        // num 0 opens the share sheet titled "分享到".
        pageCalls(app, a, "submitFromWeb", "{\"num\":0}");
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享到"));
        ShadowDialog.getLatestDialog().dismiss();

        // The hit test must report an image so that the long press offers to save it; the positive
        // button writes it to "相册名称" under external storage.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + "img/banner1.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "相册名称/banner1.png");
        assertTrue(app.waitFor(saved::exists, 5000));
    }

    @Test
    public void bannerPageAsksALoggedOutUserToLogIn() {
        AppDriver app = new AppDriver();
        Activity a = app.start(ShowBannerDetailActivity.class, page(ShowBannerDetailActivity.class, "title", "新用户专享", "type", "1",
                "url", TestMainApplication.server().base() + "user/h5/newcomer.html"));
        // num 1 from a logged-out user starts the login screen and closes the banner page.
        pageCalls(app, a, "submitFromWeb", "{\"num\":1}");
        assertEquals(".activity.login.LoginVerifyActivity", started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardPageGoesHomeOrBackToTheLoan() {
        AppDriver app = new AppDriver();
        user(app, "13700000201", 300000);
        String url = TestMainApplication.server().userBase() + "membershipCard/index.html?selected_quota=100000&loan_term=7&";
        Activity a = app.start(WebviewBuyVipActivity.class, page(WebviewBuyVipActivity.class, "RelevantAgreementUrl", url));
        pageCalls(app, a, "goHome", "{\"num\":2}");
        // With num 2, goHome returns result code 996 and passes num back; with num 1 it starts
        // MainActivity instead.
        assertEquals(996, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("num", 0));

        a = app.start(WebviewBuyVipActivity.class, page(WebviewBuyVipActivity.class, "RelevantAgreementUrl", url));
        pageCalls(app, a, "goHome", "{\"num\":1}");
        assertEquals(".activity.MainActivity", started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void linksKeepTheirPercentEscapesWhenTheUserIsFilledIn() {
        AppDriver app = new AppDriver();
        user(app, "13700000202", 300000);
        ReactNativeReqBean.ReactNativeReqData d = MainApplication.getInstance().getReactNativeReqBean().getData();
        // The escapes such as %E9 sit beside the %s placeholders. Only the three %s may be
        // replaced, and the escapes must reach the loaded URL unchanged.
        String page = TestMainApplication.server().base() + "user/h5/invite.html?from=%E9%A6%96%E9%A1%B5";
        Activity a = app.start(ShowBannerDetailActivity.class, page(ShowBannerDetailActivity.class, "title", "邀请好友", "type", "2",
                "url", page + "&userId=%s&token=%s&userName=%s"));
        assertEquals(page + "&userId=" + d.getUserId() + "&token=" + d.getToken() + "&userName=" + d.getUserName(),
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());

        a = app.start(WebviewBuyVipActivity.class, page(WebviewBuyVipActivity.class, "RelevantAgreementUrl", page + "&"));
        // A card URL ending in "&" gets client=1, userId and token appended, with no userName.
        assertEquals(page + "&client=1&userId=" + d.getUserId() + "&token=" + d.getToken(), shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
