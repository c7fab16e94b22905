package cn.dravotia.almondWallet.login;

import android.view.View;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A registered user with a login password, logged out. */
    private static void user(AppDriver app, String phone, String pwd) {
        // Logging in registers the phone on the stub server; the password is then set there and
        // the local session dropped, leaving a registered, logged-out user.
        Session.login(app, phone);
        TestMainApplication.server().state.byPhone.get(phone).pwd = pwd;
        MainApplication.getInstance().LogOut();
    }

    private static void login(AppDriver app, String phone, String pwd) {
        app.type(R.id.etUserName, phone);
        app.type(R.id.etPwd, pwd);
        app.click(R.id.btnLogin);
        app.settle();
    }

    @Test
    public void wrongPasswordThenRight() {
        AppDriver app = new AppDriver();
        user(app, "13900000001", "abc123");
        app.start(LoginActivity.class);
        login(app, "13900000001", "abc124");
        // The first wrong password leaves 2 tries, and the session stays empty.
        assertTrue(app.waitFor(() -> "密码错误，还可尝试2次".equals(app.lastToast()), 5000));
        assertNull(MainApplication.getInstance().getReactNativeReqBean());
        login(app, "13900000001", "abc123");
        assertTrue(app.waitFor(() -> MainApplication.getInstance().getReactNativeReqBean() != null, 5000));
        assertEquals("MainActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", ""));
    }

    @Test
    public void imageCodeAfterRepeatedFailures() {
        AppDriver app = new AppDriver();
        user(app, "13900000002", "abc123");
        app.start(LoginActivity.class);
        View row = app.current.findViewById(R.id.layoutVerifyCodePic);
        // The third wrong password brings up the image-code row.
        for (int i = 0; i < 3; i++) login(app, "13900000002", "wrong1");
        assertTrue(app.waitFor(() -> row.getVisibility() == View.VISIBLE, 5000));
        assertEquals("密码错误，请输入图形验证码", app.lastToast());
        app.type(R.id.etPwd, "abc123");
        // Once that row is shown, the button stays disabled until an image code is typed.
        assertFalse(app.current.findViewById(R.id.btnLogin).isEnabled());
        app.type(R.id.etVirfyCode, TestMainApplication.server().lastImgCode("13900000002"));
        assertTrue(app.current.findViewById(R.id.btnLogin).isEnabled());
        app.click(R.id.btnLogin);
        assertTrue(app.waitFor(() -> MainApplication.getInstance().getReactNativeReqBean() != null, 5000));
    }

    @Test
    public void buttonDisabledWhileFieldEmptyAndUnknownPhone() {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.type(R.id.etUserName, "13900000003");
        app.type(R.id.etPwd, "");
        // An empty password keeps the button disabled.
        assertFalse(app.current.findViewById(R.id.btnLogin).isEnabled());
        login(app, "13900000003", "abc123");
        // A phone the server has never seen is refused and pointed to SMS-code login.
        assertTrue(app.waitFor(() -> "该手机号未注册，请使用验证码登录".equals(app.lastToast()), 5000));
    }
}
