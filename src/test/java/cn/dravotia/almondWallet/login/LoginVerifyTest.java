package cn.dravotia.almondWallet.login;

import android.view.View;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.login.LoginVerifyActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test uses its own phone number, and the asserts read the stub server's user records by that
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVerifyTest {

    @Test
    public void smsLoginRegistersNewPhoneAndStoresSession() {
        // Runs the whole SMS login for a number the stub server has not seen, so login also
        // registers the user.
        Session.login(new AppDriver(), "13800000001");
        State.User u = TestMainApplication.server().state.byPhone.get("13800000001");
        assertNotNull(u);
        // The id and token saved by the app must be the ones the stub server issued to the new
        // user.
        assertEquals(u.id, MainApplication.getInstance().getUserstrByKey(AppConfig.USER_ID));
        assertEquals(u.token, MainApplication.getInstance().getReactNativeReqBean().getData().getToken());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStartsCountdown() {
        AppDriver app = new AppDriver();
        app.start(LoginVerifyActivity.class);
        app.type(R.id.etUserName, "13800000002");
        // With only the phone typed, the login button stays disabled.
        assertFalse(app.current.findViewById(R.id.btnLoginVerify).isEnabled());
        app.click(R.id.tvSendSMS);
        String code = TestMainApplication.server().lastSmsCode("13800000002");
        assertNotNull(code);
        // After 2 s the countdown is running, so the send button must still be disabled.
        app.advance(2000);
        assertFalse(app.current.findViewById(R.id.tvSendSMS).isEnabled());
        // Types a code that surely differs from the one sent: 222222 when 111111 was sent,
        // otherwise 111111.
        app.type(R.id.etVerifyCode, code.equals("111111") ? "222222" : "111111");
        app.click(R.id.btnLoginVerify);
        app.waitFor(() -> "验证码错误或已过期".equals(app.lastToast()), 5000);
        assertEquals("验证码错误或已过期", app.lastToast());
        // A failed verify leaves no session and registers no user.
        assertNull(MainApplication.getInstance().getReactNativeReqBean());
        assertNull(TestMainApplication.server().state.byPhone.get("13800000002"));
    }

    @Test
    public void badPhoneSendsNoCode() {
        AppDriver app = new AppDriver();
        app.start(LoginVerifyActivity.class);
        // Seven digits are too short for a phone number, so the number is rejected before any code
        // is sent.
        app.type(R.id.etUserName, "1380000");
        app.click(R.id.tvSendSMS);
        assertEquals(app.current.getString(R.string.register_error_phone_num), app.lastToast());
        assertNull(TestMainApplication.server().lastSmsCode("1380000"));
    }

    /**
     * The latest popup window shown anywhere in the application, or null if none was shown.
     */
    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void agreementOpensPage() {
        AppDriver app = new AppDriver();
        app.start(LoginVerifyActivity.class);
        app.click(R.id.tvAgreement);
        app.waitFor(() -> popup() != null, 5000);
        View list = popup().getContentView().findViewById(R.id.userinforecyclerView);
        app.settle();
        // The list is settled so its rows exist. Child 1 is then tapped as the privacy row, and
        // the page title and URL checks confirm it.
        assertTrue(AppDriver.texts(list).contains("《隐私政策》"));
        ((android.support.v7.widget.RecyclerView) list).getChildAt(1).performClick();
        app.follow(3000);
        assertEquals("WebviewActivity", app.current.getClass().getSimpleName());
        assertTrue(app.texts().contains("《隐私政策》"));
        assertTrue(app.current.getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL).endsWith("Cms.getAgreementDetails&code=privacy"));
    }
}
