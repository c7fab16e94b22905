package cn.dravotia.almondWallet.bankcard;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.auth.BindBankCardActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.GetOpeningBankActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.NewBindBankCardActivity;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.ui.CashUserContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardTest {

    /** A logged-in user who has handed in the identity step; the main screen has fetched the auth state. */
    static State.User user(AppDriver app, String phone) {
        // The name, ID number and "commit" state are set before MainActivity starts, so the auth
        // state it fetches already has them.
        Session.login(app, phone);
        State.User u = TestMainApplication.server().state.byPhone.get(phone);
        u.realName = "李娜";
        u.idCard = "330106199508122342";
        u.auth.put("cardId", "commit");
        app.start(MainActivity.class);
        return u;
    }

    /** A tap after a pause: the screen drops taps less than 500 ms apart (QuickClickUtils). */
    static void click(AppDriver app, int id) {
        // 510 ms is just over the 500 ms gap. An interrupt fails the test instead of sending a tap
        // too early.
        try { Thread.sleep(510); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        app.click(id);
    }

    /** Taps the list row showing text. */
    static void tap(AppDriver app, String text) {
        // Waits up to 5 s for the list to load the row.
        app.waitFor(() -> AppDriver.texts(app.current.getWindow().getDecorView()).contains(text), 5000);
        // find returns the TextView itself; the loop climbs to the view that is the RecyclerView's
        // direct child, which is the row.
        View row = find(app.current.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        app.settle();
    }

    /**
     * Depth-first, so the first match in child order wins. contentEquals compares the text of any
     * CharSequence, styled or not. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Hands the finished picker's result back to the screen that opened it. */
    static void back(AppDriver app, Activity parent) {
        Activity c = app.current;
        assertTrue(c.isFinishing());
        // The finished picker's result code and data are delivered to the parent by hand, because
        // Robolectric does not route them.
        shadowOf(parent).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Following clicks and follows then act on the parent.
        app.current = parent;
        app.settle();
    }

    /** Picks bank, then province and city, types card and phone and asks for the SMS code. */
    static void fill(AppDriver app, String phone) {
        Activity card = app.current;
        click(app, R.id.tv_detail_bankcardname);
        app.follow(3000);
        tap(app, "招商银行");
        // The bank list hands its result straight to the card screen.
        back(app, card);
        click(app, R.id.tv_province_city);
        Activity province = app.follow(3000);
        tap(app, "浙江省");
        app.follow(3000);
        tap(app, "杭州市");
        // The city list was opened by the province list, so its result goes to the province list
        // first, and that one's result then goes to the card screen. The order matters.
        back(app, province);
        back(app, card);
        // The card screen joins province and city with no separator.
        assertEquals("浙江省杭州市", ((TextView) card.findViewById(R.id.tv_province_city)).getText().toString());
        app.type(R.id.et_bankcardid, "6214830100000001");
        app.type(R.id.et_phone_number, phone);
        click(app, R.id.get_bindcardverificationcode);
        // The code is ready once the stub server has issued one for this phone.
        assertTrue(app.waitFor(() -> TestMainApplication.server().lastSmsCode(phone) != null, 5000));
    }

    @Test
    public void oldFlowBindsCardThenOpensContacts() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13911400001");
        app.start(BindBankCardActivity.class);
        // Only the last character of the real name "李娜" is shown; the rest is masked.
        assertEquals("*娜", ((TextView) app.current.findViewById(R.id.et_realname)).getText().toString());
        fill(app, "13911400001");
        app.type(R.id.et_verificationcode, TestMainApplication.server().lastSmsCode("13911400001"));
        click(app, R.id.btn_bankcrad_confirm);
        Activity next = app.follow(5000);
        assertTrue(String.valueOf(app.lastToast()), next instanceof CashUserContactInfoActivity);
        assertEquals("commit", u.auth.get("bankInfo"));
        assertEquals("招商银行", u.cards.get(0).getString("bankheadname"));
    }

    @Test
    public void newFlowBindsCardThenOpensContacts() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13911400002");
        app.start(NewBindBankCardActivity.class);
        fill(app, "13911400002");
        app.type(R.id.et_verificationcode, TestMainApplication.server().lastSmsCode("13911400002"));
        click(app, R.id.btn_bankcrad_confirm);
        assertTrue(String.valueOf(app.lastToast()), app.follow(5000) instanceof CashUserContactInfoActivity);
        assertEquals("浙江省", u.cards.get(0).getString("province"));
        assertEquals("6214830100000001", u.cards.get(0).getString("account_number"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13911400003");
        app.start(NewBindBankCardActivity.class);
        fill(app, "13911400003");
        String code = TestMainApplication.server().lastSmsCode("13911400003");
        // Picks a code that can never equal the issued one.
        app.type(R.id.et_verificationcode, code.equals("000000") ? "111111" : "000000");
        click(app, R.id.btn_bankcrad_confirm);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误或已过期"), 5000));
        // A refused code leaves the bank step and the card list untouched.
        assertEquals(null, u.auth.get("bankInfo"));
        assertTrue(u.cards.isEmpty());
    }

    @Test
    public void supportedBanksAreOnlyShown() {
        AppDriver app = new AppDriver();
        user(app, "13911400004");
        app.start(NewBindBankCardActivity.class);
        click(app, R.id.tv_support_bank);
        Activity list = app.follow(3000);
        assertTrue(list instanceof GetOpeningBankActivity);
        assertTrue(app.texts().contains("支持银行"));
        tap(app, "中国银行");
        // Tapping a bank in the list of supported banks does not close the list.
        assertTrue(!list.isFinishing());
    }
}
