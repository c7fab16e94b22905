package cn.dravotia.almondWallet;

import cn.dravotia.almondWallet.activity.login.LoginVerifyActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user for tests: logs in (or registers) through the app's own SMS-login screen. */
public final class Session {

    private Session() {
    }

    /** Types the phone, sends the code, types the code the server sent and logs in; the main screen it opens is not started. */
    public static void login(AppDriver app, String phone) {
        // Each call starts the login screen afresh, so a session already held by this driver is
        // replaced.
        app.start(LoginVerifyActivity.class);
        app.type(R.id.etUserName, phone);
        app.click(R.id.tvSendSMS);
        // Polls up to 5000 ms until the server has recorded a code for this phone; the next line
        // reads it again.
        app.waitFor(() -> TestMainApplication.server().lastSmsCode(phone) != null, 5000);
        app.type(R.id.etVerifyCode, TestMainApplication.server().lastSmsCode(phone));
        app.click(R.id.btnLoginVerify);
        // Success means the app's stored user name equals the phone; on timeout the last toast is
        // in the message.
        if (!app.waitFor(() -> phone.equals(userName()), 5000)) throw new IllegalStateException("login failed: " + app.lastToast());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /**
     * Null while either the bean or its data is missing, so the wait above keeps polling.
     */
    private static String userName() {
        ReactNativeReqBean b = MainApplication.getInstance().getReactNativeReqBean();
        return b == null || b.getData() == null ? null : b.getData().getUserName();
    }
}
