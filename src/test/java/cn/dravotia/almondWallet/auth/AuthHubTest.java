package cn.dravotia.almondWallet.auth;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.auth.AuthResultActivity;
import cn.dravotia.almondWallet.activity.auth.QuickAuthActivity;
import cn.dravotia.almondWallet.stubserver.AuthHandler;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.ui.ServiceProviderAuthActivity;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static cn.dravotia.almondWallet.auth.EduWorkTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthHubTest {

    static final String[] REVIEW = {"cardId", "biodetect", "userGraduate", "contact", "contactsList", "mobileAuth"};

    /** From the main screen's credit tab, "go authenticate": the screen it opens. */
    static Activity toAuth(AppDriver app) {
        app.start(MainActivity.class);
        assertTrue(app.waitFor(() -> MainApplication.getInstance().getReactNativeReqBean().getQcUserState() != null, 5000));
        app.click(R.id.btn_to_auth);
        return app.follow(5000);
    }

    static boolean rowOpen(AppDriver app, int id) {
        return app.current.findViewById(id).isEnabled();
    }

    @Test
    public void twoStepsDoneOpensTheNextRowOnly() {
        AppDriver app = new AppDriver();
        user(app, "13910100001", "cardId", "biodetect", "userGraduate");
        assertEquals("NewQuickAuthActivity", toAuth(app).getClass().getSimpleName());
        assertTrue(app.waitFor(() -> rowOpen(app, R.id.ll_auth_contact), 5000));
        assertFalse(rowOpen(app, R.id.ll_auth_idcard) || rowOpen(app, R.id.ll_auth_job) || rowOpen(app, R.id.ll_auth_serviceprivider));
        pause(); // the credit tab's "去认证" tap shares the guard's clock
        app.click(R.id.btn_auth_confirm);
        assertEquals("还有认证项未完成", app.lastToast());
        pause();
        app.click(R.id.ll_auth_contact);
        assertEquals("CashUserContactInfoActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void allDoneConfirmThenReviewApproves() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13910100002");
        u.idCard = "330106199508122342";
        for (String s : REVIEW) u.auth.put(s, "commit");
        // the record the review reads, then the carrier step as the last one in
        u.auth.remove("userGraduate");
        u.auth.remove("mobileAuth");
        post(TestMainApplication.server().userBase() + "index.php?service=Certification.educationInfo",
                "token=" + u.token + "&userId=" + u.id + "&schoolName=" + java.net.URLEncoder.encode("浙江大学") + "&education=" + java.net.URLEncoder.encode("本科"));
        app.start(ServiceProviderAuthActivity.class);
        BridgeWebView web = app.current.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("carrier/auth.html"));
        AuthHandler.reviewMs = 6000;
        String done = post(page.replace("auth.html", "submit"), "phone=13910100002&password=123456");
        assertTrue(done.contains("closeMobileAuthWebView"));
        web.new JsInterface().call("closeMobileAuthWebView", "ok", "");
        app.settle();
        assertTrue(app.current.isFinishing());
        assertEquals("commit", u.auth.get("mobileAuth"));

        app.start(cn.dravotia.almondWallet.activity.auth.newauth.NewQuickAuthActivity.class);
        pause();
        app.click(R.id.btn_auth_confirm);
        Activity result = app.follow(8000);
        assertTrue(result + " " + app.lastToast(), result instanceof AuthResultActivity);
        assertTrue(app.texts().contains("认证审核中"));
        AuthHandler.reviewMs = 2000;
        assertTrue(app.waitFor(() -> "accept".equals(u.auth.get("cardId")), 8000));
        app.click(R.id.tv_i_know_btn);
        assertTrue(app.waitFor(() -> app.texts().contains("认证通过"), 5000));
        assertTrue(app.texts().contains("3000.00元"));
        app.click(R.id.tv_i_know_btn);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("mainactivity_position", -1));
    }

    @Test
    public void refusedUserRedoesTheRefusedStepInTheOldChecklist() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13910100003", REVIEW);
        u.auth.put("userGraduate", "refuse");
        assertEquals("QuickAuthActivity", toAuth(app).getClass().getSimpleName());
        assertTrue(app.waitFor(() -> rowOpen(app, R.id.ll_auth_job), 5000));
        assertFalse(rowOpen(app, R.id.ll_auth_idcard) || rowOpen(app, R.id.ll_auth_contact));
    }

    @Test
    public void deniedPermissionsAreNotAskedAgainWhenThePromptCloses() {
        AppDriver app = new AppDriver();
        user(app, "13910100005");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<QuickAuthActivity> screen = Robolectric.buildActivity(QuickAuthActivity.class).setup();
        app.settle();
        assertEquals(1, permissionPrompts());
        screen.get().getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        screen.pause().resume(); // the closed prompt hands the screen back
        app.settle();
        assertEquals(0, permissionPrompts());
    }

    /** The permission prompts the app opened since the last call. */
    static int permissionPrompts() {
        int n = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) n++;
        return n;
    }

    @Test
    public void refusedForGood() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13910100004");
        u.auth.put("person", "forever_refuse");
        assertEquals("RejectForeverActivity", toAuth(app).getClass().getSimpleName());
        app.start(AuthResultActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(d.getWindow().getDecorView()).contains("您的认证被拒绝,如有疑问,请咨询点借客服"));
    }

    /** Past QuickClickUtils' guard against double taps (wall-clock time). */
    static void pause() {
        try { Thread.sleep(600); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    static String post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
