package cn.dravotia.almondWallet.share;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.ui.ShareRedPacketActivity;
import cn.dravotia.almondWallet.ui.WBShareActivity;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private final AppDriver app = new AppDriver();

    /**
     * With null data the intent carries no "data" extra, which the screen treats as the ended
     * activity.
     */
    private ShareRedPacketActivity open(String data) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareRedPacketActivity.class);
        ShareRedPacketActivity a = app.start(ShareRedPacketActivity.class, data == null ? i : i.putExtra("data", data));
        // The page is loaded after start, so wait up to 5 s until some URL has been loaded.
        app.waitFor(() -> shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl() != null, 5000);
        return a;
    }

    @Test
    public void invitePageSharesToWeiboThroughItsCallback() {
        // Signing in fills MainApplication's ReactNativeReqBean, whose user fields are then sent
        // to the page.
        Session.login(app, "13911500031");
        ReactNativeReqBean.ReactNativeReqData d = MainApplication.getInstance().getReactNativeReqBean().getData();
        // the host side hands the page the signed-in user
        ShareRedPacketActivity a = open("{\"userId\":\"" + d.getUserId() + "\",\"userName\":\"" + d.getUserName() + "\",\"token\":\"" + d.getToken() + "\"}");
        assertTrue(app.texts().contains("活动进行中"));
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the prefix is checked, so the token's value may differ from the one sent.
        assertTrue(url, url.startsWith(TestMainApplication.server().base() + "user/h5/redpacket.html?from=app&userId=" + d.getUserId() + "&token="));
        WebView web = a.findViewById(R.id.webView);
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("AlmondBridge")).call("submitFromWeb", "{\"num\":0}", "");
        app.settle();
        // Item index 2 is Weibo; the order of the sheet's items decides this.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 微博
        app.settle();
        // No Weibo client on the test device, so the share screen toasts and finishes.
        assertTrue(app.follow(3000) instanceof WBShareActivity);
        assertTrue(app.current.isFinishing());
        assertEquals("请先安装 新浪微博", app.lastToast());
    }

    @Test
    public void endedActivityShowsItsPage() {
        ShareRedPacketActivity a = open(null);
        assertTrue(app.texts().contains("活动已结束"));
        assertEquals(TestMainApplication.server().base() + "user/h5/redpacket-end.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
