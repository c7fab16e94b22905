package cn.dravotia.almondWallet.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.WelcomActivity;
import cn.dravotia.almondWallet.activity.WelcomeGuideActivity;
import cn.dravotia.almondWallet.activity.login.LoginVerifyActivity;
import cn.dravotia.almondWallet.activity.splash.AdvertActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.fragment.MyCenterFragment;
import cn.dravotia.almondWallet.stubserver.HomeHandler;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.FileUtil;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, advert, first-run guide, main screen, app update and notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();
    private JSONObject version;

    @Before
    public void setUp() {
        version = (JSONObject) TestMainApplication.server().data.getJSONObject("appVersion").clone();
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
    }

    @After
    public void tearDown() {
        TestMainApplication.server().data.put("appVersion", version);
    }

    @Test
    public void splashWithStorageGrantedGoesToAdvert() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.start(WelcomActivity.class);
        assertTrue(app.follow(3000) instanceof AdvertActivity);
    }

    @Test
    public void splashWithStorageDeniedAsksAndGoesOnOrOpensPermissionPage() {
        WelcomActivity splash = app.start(WelcomActivity.class);
        deny(splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("请先打开SD卡存储读写权限!"));
        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(app.follow(3000) instanceof AdvertActivity);
        assertEquals("请先打开SD卡存储读写权限!", app.lastToast());

        splash = app.start(WelcomActivity.class);
        deny(splash);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void advertCountsDownThenShowsGuideOnFirstRun() {
        app.start(AdvertActivity.class);
        TextView seconds = app.current.findViewById(R.id.tv_second);
        assertTrue(app.texts().contains("跳过"));
        int before = Integer.parseInt(seconds.getText().toString().replace("秒", ""));
        app.advance(1000);
        assertEquals(before - 1, Integer.parseInt(seconds.getText().toString().replace("秒", "")));
        assertTrue(app.follow(6000) instanceof WelcomeGuideActivity);
    }

    @Test
    public void skippingTheAdvertLaterOpensMainAndSmsLoginWithoutSession() {
        SharedPreferencesUtils.setParam(context, "first_open_app", false);
        SharedPreferencesUtils.setParam(context, "app_version", AppUtil.getVersionCode());
        app.start(AdvertActivity.class);
        app.click(R.id.layout_skip);
        assertEquals(java.util.Arrays.asList(LoginVerifyActivity.class.getName(), MainActivity.class.getName()), started());
    }

    @Test
    public void skipWhileTheAdvertStillLoadsOpensMainOnceWhenTheRequestThenFails() {
        SharedPreferencesUtils.setParam(context, "first_open_app", false);
        SharedPreferencesUtils.setParam(context, "app_version", AppUtil.getVersionCode());
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        TestMainApplication.server().service("Activity.getActivityInfo", r -> {
            answer.await();
            throw new IllegalStateException("unavailable");
        });
        try {
            app.start(AdvertActivity.class);
            app.click(R.id.layout_skip);
            answer.countDown();
            app.advance(1000);
            assertEquals(java.util.Arrays.asList(LoginVerifyActivity.class.getName(), MainActivity.class.getName()), started());
        } finally {
            new HomeHandler().register(TestMainApplication.server());
        }
    }

    @Test
    public void guideShowsEnterOnlyOnLastPageAndEnterOpensMain() {
        WelcomeGuideActivity guide = app.start(WelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_enter).getVisibility());
        pager.setCurrentItem(2);
        app.settle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_enter).getVisibility());
        app.click(R.id.btn_enter);
        assertTrue(started().contains(MainActivity.class.getName()));
    }

    @Test
    public void mainTabsSwitchAndBackTwiceExits() {
        MainActivity main = app.start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp);
        assertTrue(app.texts().contains("借款"));
        app.click(R.id.i_mycenter);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyCenterFragment && f.isVisible()));
        app.click(R.id.i_hornor);
        assertEquals(1, pager.getCurrentItem());
        main.onBackPressed();
        assertEquals("再按一次退出程序", app.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() {
        TestMainApplication.server().data.getJSONObject("appVersion").put("version", "3.2.0");
        // The download folder is fixed once per process; each test has its own storage.
        FileUtil.APP_PATH = android.os.Environment.getExternalStorageDirectory() + "/dravotia/download";
        app.start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(java.util.Arrays.asList("马上更新", "稍后再说")));
        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(app.waitFor(() -> texts(dialog).contains("下载完成,是否安装"), 5000));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateOrExit() {
        TestMainApplication.server().data.getJSONObject("appVersion").put("version", "3.5.0");
        TestMainApplication.server().data.getJSONObject("appVersion").put("minVersion", "3.2.0");
        MainActivity main = app.start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("退出"));
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationPromptOpensSettingsOrIsRemembered() {
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        app.start(MainActivity.class);
        app.advance(900);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_right).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        app.start(MainActivity.class);
        app.advance(900);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(true, SharedPreferencesUtils.getParam(context, AppConfig.REMBER_NOTIFICATION_FLAG, false));
        ShadowDialog.reset();
        app.start(MainActivity.class);
        app.advance(900);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d).contains("不允许")));
    }

    /** The device's answer to the storage-permission request: denied. */
    private void deny(Activity splash) {
        android.app.Fragment asker = splash.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull(asker);
        asker.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        app.settle();
    }

    /** The screens the app started, the last one first. */
    private static java.util.List<String> started() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            names.add(i.getComponent().getClassName());
        return names;
    }

    private static java.util.List<String> texts(Dialog dialog) {
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }
}
