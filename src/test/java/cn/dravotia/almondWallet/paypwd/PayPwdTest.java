package cn.dravotia.almondWallet.paypwd;

import android.view.View;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.widget.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayPwdTest {

    /**
     * The user's verified ID number. The ID step compares what is typed against it.
     */
    static final String ID = "11010519491231002X";

    /** Logs in a user with a verified identity and the given trade password; my-center, account and safety, trade-password row. */
    private static State.User openHub(AppDriver app, String phone, String tradePwd) {
        Session.login(app, phone);
        State.User u = TestMainApplication.server().state.byPhone.get(phone);
        // The identity is verified by setting idCard. A null tradePwd means no trade password is
        // set yet, which shows the set row.
        u.idCard = ID;
        u.tradePwd = tradePwd;
        app.start(MainActivity.class);
        app.click(R.id.i_mycenter);
        app.click(R.id.layoutAccountSafe);
        assertEquals("AccountAndSafeActivity", app.follow(5000).getClass().getSimpleName());
        app.click(R.id.layoutUpdatePayPwd);
        assertEquals("TransactionPasswordActivity", app.follow(5000).getClass().getSimpleName());
        return u;
    }

    /**
     * Puts the whole PIN into the grid's inner input at once, then settles so the view reacts to
     * the full entry.
     */
    private static void pin(AppDriver app, int id, String pin) {
        ((GridPasswordView) app.current.findViewById(id)).getmInputView().setText(pin);
        app.settle();
    }

    private static boolean shown(AppDriver app, int id) {
        return app.current.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** From the hub row to the ID step, through the SMS step, to the first PIN box. */
    private static void idAndSms(AppDriver app, int row, String phone, String code) {
        app.click(row);
        assertEquals("ResetTransactionPasswordActivity", app.follow(5000).getClass().getSimpleName());
        // Lower-case input must still match, since the stored number ends in an upper-case X.
        app.type(R.id.input_phone_number, ID.toLowerCase());
        app.click(R.id.btnNext);
        assertTrue(app.waitFor(() -> shown(app, R.id.check_bind_phone), 5000));
        // A null code means the code the stub server sent to this phone.
        app.type(R.id.etVerifyCode, code == null ? TestMainApplication.server().lastSmsCode(phone) : code);
        app.click(R.id.btnNext);
        // The SMS code is checked only when the new PIN is submitted, so even a wrong code reaches
        // the first PIN box.
        assertTrue(shown(app, R.id.pwdLayout2));
    }

    @Test
    public void setPasswordWithIdAndSms() {
        AppDriver app = new AppDriver();
        State.User u = openHub(app, "13760000001", null);
        assertTrue(shown(app, R.id.tvSetPayPwd));
        app.click(R.id.tvSetPayPwd);
        app.follow(5000);
        // Eighteen digits that fail the ID check bring up a dialog.
        app.type(R.id.input_phone_number, "123456789012345678");
        app.click(R.id.btnNext);
        assertNotNull(ShadowDialog.getLatestDialog());
        // A well-formed number that is not the user's is refused by the server, and the flow stays
        // on the ID step.
        app.type(R.id.input_phone_number, "440304199001011233");
        app.click(R.id.btnNext);
        assertTrue(app.waitFor(() -> "身份证号与实名信息不符".equals(app.lastToast()), 5000));
        assertTrue(shown(app, R.id.check_authentication_info));
        app.type(R.id.input_phone_number, ID);
        app.click(R.id.btnNext);
        assertTrue(app.waitFor(() -> shown(app, R.id.check_bind_phone), 5000));
        app.type(R.id.etVerifyCode, TestMainApplication.server().lastSmsCode("13760000001"));
        app.click(R.id.btnNext);
        pin(app, R.id.view_password2, "123456");
        pin(app, R.id.view_password3, "123457");
        // Mismatched PINs send the flow back to the first box, with the mismatch message as its
        // title.
        app.click(R.id.btnsetpwdnext3);
        assertTrue(shown(app, R.id.pwdLayout2));
        assertEquals("两次密码不一致", ((android.widget.TextView) app.current.findViewById(R.id.tv_title2)).getText().toString());
        pin(app, R.id.view_password2, "123456");
        pin(app, R.id.view_password3, "123456");
        app.click(R.id.btnsetpwdnext3);
        assertTrue(app.waitFor(() -> app.current.isFinishing(), 5000));
        assertEquals("123456", u.tradePwd);
    }

    @Test
    public void resetForgottenPassword() {
        AppDriver app = new AppDriver();
        State.User u = openHub(app, "13760000002", "111111");
        assertTrue(shown(app, R.id.tvForgetPayPwd));
        idAndSms(app, R.id.tvForgetPayPwd, "13760000002", null);
        pin(app, R.id.view_password2, "654321");
        pin(app, R.id.view_password3, "654321");
        app.click(R.id.btnsetpwdnext3);
        assertTrue(app.waitFor(() -> app.current.isFinishing(), 5000));
        assertEquals("654321", u.tradePwd);
    }

    @Test
    public void wrongSmsCodeKeepsOldPassword() {
        AppDriver app = new AppDriver();
        State.User u = openHub(app, "13760000003", "111111");
        idAndSms(app, R.id.tvForgetPayPwd, "13760000003", "000000");
        pin(app, R.id.view_password2, "654321");
        pin(app, R.id.view_password3, "654321");
        app.click(R.id.btnsetpwdnext3);
        assertTrue(app.waitFor(() -> "验证码错误或已过期".equals(app.lastToast()), 5000));
        // A wrong code closes the screen and keeps the old password.
        assertTrue(app.current.isFinishing());
        assertEquals("111111", u.tradePwd);
    }

    @Test
    public void changeWithOldPassword() {
        AppDriver app = new AppDriver();
        State.User u = openHub(app, "13760000004", "111111");
        app.click(R.id.tvRememberPayPwd);
        assertEquals("RememberTransPasswordActivity", app.follow(5000).getClass().getSimpleName());
        // The old PIN, the new PIN and its confirmation go into the same view in turn. A wrong old
        // PIN stops the change.
        for (String p : new String[]{"222222", "333333", "333333"}) pin(app, R.id.viewPassword, p);
        assertTrue(app.waitFor(() -> "原交易密码错误".equals(app.lastToast()), 5000));
        for (String p : new String[]{"111111", "333333", "444444"}) pin(app, R.id.viewPassword, p);
        // With the right old PIN but a mismatched confirmation, the prompt asks for the new PIN
        // again. Only two entries follow.
        assertEquals("两次密码不一致，请重新输入新的交易密码", app.texts().get(1));
        for (String p : new String[]{"333333", "333333"}) pin(app, R.id.viewPassword, p);
        assertTrue(app.waitFor(() -> app.current.isFinishing(), 5000));
        assertEquals("333333", u.tradePwd);
    }
}
