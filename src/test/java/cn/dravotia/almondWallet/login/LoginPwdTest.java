package cn.dravotia.almondWallet.login;

import android.content.Intent;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.mycenter.AccountAndSafeActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPwdTest {

    /** Logs in and taps the login-password row of the account menu; returns the screen it opens. */
    private static String openPwdScreen(AppDriver app, String phone) {
        Session.login(app, phone);
        app.start(AccountAndSafeActivity.class);
        app.click(R.id.layoutUpdateLoginPwd);
        return app.follow(5000).getClass().getSimpleName();
    }

    @Test
    public void setPasswordWithSmsCode() {
        AppDriver app = new AppDriver();
        assertEquals("SetLoginPwdActivity", openPwdScreen(app, "13700000001"));
        app.click(R.id.tvSendSMS);
        // The stub server keeps the last SMS code it issued for each phone.
        app.type(R.id.etVerifyCode, TestMainApplication.server().lastSmsCode("13700000001"));
        app.type(R.id.etNewPwd, "abc123");
        app.type(R.id.etNewPwdAgain, "abc124");
        app.click(R.id.btnCommit);
        // A mismatched confirmation is refused with a toast, and the stored password is left as it
        // was.
        assertEquals("两次密码输入不一致，请核对", app.lastToast());
        app.type(R.id.etNewPwdAgain, "abc123");
        app.click(R.id.btnCommit);
        assertEquals("LoginPwdResultActivity", app.follow(5000).getClass().getSimpleName());
        State.User u = TestMainApplication.server().state.byPhone.get("13700000001");
        assertEquals("abc123", u.pwd);
        // Setting the password ends the session on both sides: the server token is cleared and so
        // is the app's session.
        assertNull(u.token);
        assertNull(MainApplication.getInstance().getReactNativeReqBean());
        // The result screen moves on to login by itself, so the wait is longer than a normal step.
        assertEquals("LoginVerifyActivity", app.follow(8000).getClass().getSimpleName());
    }

    @Test
    public void changePasswordWithOldOne() {
        AppDriver app = new AppDriver();
        Session.login(app, "13700000002");
        // The password is set after logging in so the menu opens the change screen, not the set
        // screen.
        TestMainApplication.server().state.byPhone.get("13700000002").pwd = "abc123";
        app.start(AccountAndSafeActivity.class);
        app.click(R.id.layoutUpdateLoginPwd);
        assertEquals("UpdateLoginPwdActivity", app.follow(5000).getClass().getSimpleName());
        app.type(R.id.etOldPwd, "abc000");
        app.type(R.id.etNewPwd, "xyz789");
        app.type(R.id.etNewPwdAgain, "xyz789");
        app.click(R.id.btnCommit);
        assertTrue(app.waitFor(() -> "原密码错误".equals(app.lastToast()), 5000));
        app.type(R.id.etOldPwd, "abc123");
        app.click(R.id.btnCommit);
        assertEquals("LoginPwdResultActivity", app.follow(5000).getClass().getSimpleName());
        assertEquals("xyz789", TestMainApplication.server().state.byPhone.get("13700000002").pwd);
        assertNull(MainApplication.getInstance().getReactNativeReqBean());
    }

    @Test
    public void expiredTokenAsksToLogInAgain() {
        AppDriver app = new AppDriver();
        Session.login(app, "13700000003");
        // Logging out on the server only invalidates the token, so the app's next request meets an
        // expired token.
        TestMainApplication.server().state.logOut(TestMainApplication.server().state.byPhone.get("13700000003"));
        app.start(AccountAndSafeActivity.class);
        app.click(R.id.layoutUpdateLoginPwd);
        assertEquals("LoginVerifyActivity", app.follow(5000).getClass().getSimpleName());
        assertNull(MainApplication.getInstance().getReactNativeReqBean());
    }

    @Test
    public void logOutClearsSessionAndReturnsToMain() {
        AppDriver app = new AppDriver();
        Session.login(app, "13700000004");
        app.start(AccountAndSafeActivity.class);
        app.click(R.id.btnExit);
        // btn_left confirms the exit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        app.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".MainActivity"));
        // The extra asks MainActivity to close every other screen.
        assertTrue(next.getBooleanExtra("finishAllActivityExceptCurrent", false));
        assertNull(MainApplication.getInstance().getReactNativeReqBean());
        // After logout the stored user id reads back as "", not null.
        assertEquals("", MainApplication.getInstance().getUserstrByKey(AppConfig.USER_ID));
    }
}
