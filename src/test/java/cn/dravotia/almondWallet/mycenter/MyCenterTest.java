package cn.dravotia.almondWallet.mycenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.stubserver.State;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86_400_000L;

    /** The main screen on its my-center tab, for this phone's user (logged out when null). */
    public static AppDriver myCenter(String phone) {
        AppDriver app = new AppDriver();
        // With a null phone nobody logs in, so the logged-out header is shown.
        if (phone != null) Session.login(app, phone);
        app.start(MainActivity.class);
        app.click(R.id.i_mycenter);
        return app;
    }

    public static State.User user(String phone) {
        return TestMainApplication.server().state.byPhone.get(phone);
    }

    /** Taps a my-center row and shows the screen it opens. */
    static Activity open(AppDriver app, int row) {
        app.click(row);
        Activity next = app.follow(3000);
        // The condition never holds, so this waits 300 ms while the opened screen loads.
        app.waitFor(() -> false, 300);
        return next;
    }

    static String tel() {
        // The customer-service phone number held in the stub server's seed data.
        return TestMainApplication.server().data.getJSONObject("appVersion").getJSONObject("publicNumber").getString("custServPhone");
    }

    static List<String> dialogTexts() {
        return AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void headerLoggedOutAndIn() {
        AppDriver app = myCenter(null);
        assertTrue(app.texts().contains("登录/注册"));
        app.click(R.id.tvPhoneNum);
        assertEquals("LoginVerifyActivity", app.follow(2000).getClass().getSimpleName());
        app = myCenter("13900070001");
        // The middle four digits are masked: 13900070001 is shown as 139****0001.
        assertTrue(app.texts().contains("139****0001"));
        ImageView dot = app.current.findViewById(R.id.iv_message);
        // A new user starts with an unread message, so the icon shows the red dot.
        assertEquals(R.mipmap.my_msg_red, shadowOf(dot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bankCardsNoneThenTwo() {
        AppDriver app = myCenter("13900070002");
        open(app, R.id.layoutBankManage);
        assertTrue(app.texts().toString(), app.texts().contains("暂无银行卡"));
        // The cards are added on the server after the first open, so my-center is reopened to load
        // them.
        user("13900070002").cards.add(JSONObject.parseObject("{\"bankheadname\":\"招商银行\",\"account_number\":\"6225880000001234\"}"));
        user("13900070002").cards.add(JSONObject.parseObject("{\"bankheadname\":\"中国银行\",\"account_number\":\"6217000000005678\"}"));
        app = myCenter("13900070002");
        open(app, R.id.layoutBankManage);
        String seen = app.texts().toString();
        assertTrue(seen, seen.contains("招商银行") && seen.contains("中国银行") && !seen.contains("暂无银行卡"));
    }

    /**
     * A copy of seed member card number index, marked paid and unused, created a day ago, and
     * expiring at expiry. The orderNo comes from the expiry, so cards with different expiries get
     * different order numbers.
     */
    static JSONObject memberCard(int index, long expiry) {
        JSONObject c = TestMainApplication.server().data.getJSONArray("memberCards").getJSONObject(index).clone();
        c.putAll(JSONObject.parseObject("{\"paid\":true,\"used\":0}"));
        c.put("orderNo", "MC" + expiry);
        c.put("create_time", System.currentTimeMillis() - DAY);
        c.put("expiry_time", expiry);
        return c;
    }

    @Test
    public void membershipCardsUnusedExpiredAndRules() {
        AppDriver app = myCenter("13900070003");
        open(app, R.id.layoutMembershipCard);
        assertTrue(app.texts().toString(), app.texts().contains("暂无可用会员卡"));
        // Card 0 stays valid for 10 more days and card 1 expired a day ago. The unused list must
        // show only 白银会员卡, and the other list only 黄金会员卡.
        user("13900070003").memberCards.add(memberCard(0, System.currentTimeMillis() + 10 * DAY));
        user("13900070003").memberCards.add(memberCard(1, System.currentTimeMillis() - DAY));
        app = myCenter("13900070003");
        open(app, R.id.layoutMembershipCard);
        String seen = app.texts().toString();
        assertTrue(seen, seen.contains("白银会员卡") && !seen.contains("黄金会员卡"));
        Activity unused = app.current;
        open(app, R.id.tv_findother_membershipcard);
        seen = app.texts().toString();
        assertTrue(seen, seen.contains("黄金会员卡") && !seen.contains("白银会员卡"));
        // Points the driver back at the unused-cards screen so its toolbar button can be tapped.
        app.current = unused;
        app.click(R.id.toolbar_right_textview);
        assertTrue(app.follow(2000).getIntent().getStringExtra("RelevantAgreementUrl").endsWith("membershipCard/directionsForUse.html"));
        assertTrue(app.texts().contains("会员卡使用说明"));
    }

    @Test
    public void couponsUsableExpiredAndRules() {
        AppDriver app = myCenter("13900070004");
        // Status 2 moves the first coupon out of the usable list. As the asserts expect, only 打折券
        // stays usable and 现金券 shows in the other list.
        user("13900070004").coupons.get(0).put("status", 2);
        open(app, R.id.layoutCoupon);
        String seen = app.texts().toString();
        assertTrue(seen, seen.contains("打折券") && !seen.contains("现金券"));
        app.click(R.id.tv_findother_coupon);
        app.follow(2000);
        app.waitFor(() -> false, 300);
        seen = app.texts().toString();
        assertTrue(seen, seen.contains("现金券") && !seen.contains("打折券"));
        user("13900070004").coupons.clear();
        app = myCenter("13900070004");
        open(app, R.id.layoutCoupon);
        assertTrue(app.texts().toString(), app.texts().contains("暂无数据"));
        app.click(R.id.toolbar_right_textview);
        app.follow(2000);
        assertTrue(app.texts().contains("优惠券使用说明"));
    }

    @Test
    public void settingsAboutCacheAndEnvironment() throws Exception {
        // The app is marked debuggable before the settings screen starts, and the environment
        // switch below runs under this flag.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        AppDriver app = new AppDriver();
        Session.login(app, "13900070005");
        app.start(cn.dravotia.almondWallet.activity.mycenter.SettingActivity.class);
        java.io.File junk = new java.io.File(app.current.getCacheDir(), "junk.bin");
        // 4096 bytes of junk in the cache give cache clearing a file to delete.
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        Activity setting = app.current;
        app.click(R.id.tvAbout);
        app.follow(2000);
        // The version line is the last text on the About screen.
        assertTrue(app.texts().toString(), app.texts().get(app.texts().size() - 1).startsWith("版本号 V"));
        app.current = setting;
        app.click(R.id.layoutCache);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.layoutConfirm).performClick();
        assertFalse(junk.exists());
        assertEquals("清理成功", app.lastToast());
        app.current.findViewById(R.id.tvAbout).performLongClick();
        PopupWindow env = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking rl_test switches to environment 1 and also ends the session, so the request bean
        // is null.
        env.getContentView().findViewById(R.id.rl_test).performClick();
        app.settle();
        assertEquals(1, cn.dravotia.almondWallet.config.UrlConfig.changeEnvironment());
        assertEquals(null, cn.dravotia.almondWallet.MainApplication.getInstance().getReactNativeReqBean());
    }

    @Test
    public void helpShareServiceAndWechat() {
        // The share board needs storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppDriver app = myCenter(null);
        Activity main = app.current;
        open(app, R.id.layoutHelp);
        assertTrue(app.texts().contains("帮助中心"));
        app.current = main;
        app.click(R.id.layoutShare);
        app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The last share item copies the invite link to the clipboard.
        board.clickOnItem(board.getItems().length - 1);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getText().toString().endsWith("user/h5/invite.html"));
        app.click(R.id.kefuLayout);
        // Waits until the dialog shows the service phone number. Its left button then dials that
        // number.
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains(tel()), 3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:" + tel(), dial.getDataString());
        // Installs a package under WeChat's name, so the WeChat row opens the official-account
        // dialog.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        app.click(R.id.wechatLayout);
        Dialog board2 = ShadowDialog.getLatestDialog();
        JSONObject pub = TestMainApplication.server().data.getJSONObject("appVersion").getJSONObject("publicNumber");
        // The dialog shows the account name and code on two lines.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(pub.getString("name") + "\n" + pub.getString("code")));
        board2.findViewById(R.id.open_wei_xin).performClick();
        assertEquals(pub.getString("code"), cm.getText().toString());
        assertEquals("已复制", app.lastToast());
    }
}
