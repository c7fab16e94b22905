package cn.dravotia.almondWallet.repayment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.WebviewActivity;
import cn.dravotia.almondWallet.activity.repayment.AlreadyPaymentActivity;
import cn.dravotia.almondWallet.activity.repayment.ConfirmationPaymentActivity;
import cn.dravotia.almondWallet.activity.repayment.RePaymentDetailActivity;
import cn.dravotia.almondWallet.activity.repayment.RePaymentResultActivity;
import cn.dravotia.almondWallet.activity.repayment.ReimbursementActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.stubserver.StubServer;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on a tall screen so every list row the tests read is laid out and bound. row() needs a
 * bound view holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RepayTest {

    /** A logged-in user who borrowed 1000元 on rate (rate-7: one instalment, rate-30: two) through the stand-in's order call. */
    static State.User borrow(AppDriver app, String phone, String rate) throws Exception {
        Session.login(app, phone);
        StubServer s = TestMainApplication.server();
        State.User u = s.state.byPhone.get(phone);
        u.tradePwd = "123456";
        // The loan amount of 100000 is 1000元 in fen.
        u.creditLimit = 500000;
        u.cards.add(StubServer.obj("account_number", "6222000011112222"));
        // A JSON round trip copies seed card 1, so the seed entry is left unchanged.
        JSONObject card = JSONObject.parseObject(s.data.getJSONArray("memberCards").getJSONObject(1).toJSONString());
        // The card is paid, unused and valid for one more day, and the order below pays with it as
        // gold.
        card.putAll(StubServer.obj("paid", true, "used", 0, "expiry_time", System.currentTimeMillis() + 86_400_000L));
        u.memberCards.add(card);
        // The term comes from the rate name: "rate-30" gives 30 and "rate-7" gives 7.
        String days = rate.substring(5), form = "service=Loan.membershipOrder&userId=" + u.id + "&token=" + u.token + "&payPassword=123456&amount=100000"
                + "&rateTemplate=" + rate + "&requestTimes=" + days + "&purpose=1&outBankCardNum=6222000011112222&memberCardCode=gold";
        // The loan is ordered by posting straight to the stub server, not through the app's
        // screens.
        HttpURLConnection c = (HttpURLConnection) new URL(s.userBase() + "index.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        // The order must create exactly one bill.
        assertEquals(1, u.bills.size());
        return u;
    }

    /** What the user still owes on the stand-in, in fen. */
    static int left(State.User u) {
        int sum = 0;
        // Status 0 marks a paid instalment. Two unpaid instalments of 50600 give 101200, and once
        // the first is paid, 50600.
        for (Object i : u.bills.get(0).getJSONArray("instalments"))
            if (((JSONObject) i).getIntValue("status") != 0) sum += ((JSONObject) i).getIntValue("shouldRepaymentAmount");
        return sum;
    }

    static View row(RecyclerView rv, int position) {
        // Throws a NullPointerException if the row is not bound.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pending bills screen, as the my-center row opens it. */
    static ReimbursementActivity bills(AppDriver app) {
        return app.start(ReimbursementActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReimbursementActivity.class));
    }

    /**
     * Kept in fields so tests can reach the list and detail screens after confirm returns.
     */
    static ReimbursementActivity list;
    static RePaymentDetailActivity detail;

    /** From the bills list: the first bill's instalments, then the confirm screen of the instalment at position. */
    static ConfirmationPaymentActivity confirm(AppDriver app, int position) {
        list = bills(app);
        row(list.findViewById(R.id.recyclerview), 0).performClick();
        detail = (RePaymentDetailActivity) app.follow(3000);
        // Taps the pay button on the instalment at position.
        row(((EasyRecyclerView) detail.findViewById(R.id.recyclerview)).getRecyclerView(), position).findViewById(R.id.btnRepayment).performClick();
        return (ConfirmationPaymentActivity) app.follow(3000);
    }

    /**
     * Types into the first EditText of the latest popup, which is the trade-password popup.
     */
    static void typePassword(AppDriver app, String pwd) {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) find(pop, null)).setText(pwd);
        app.settle();
    }

    /** The first view under v that is an EditText, or shows text (null: any). */
    static View find(View v, String text) {
        // A null text matches the first EditText. Otherwise it matches the first TextView whose
        // text is equal. The search is depth first, in child order.
        if (text == null ? v instanceof EditText : v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View e = find(((ViewGroup) v).getChildAt(i), text);
                if (e != null) return e;
            }
        return null;
    }

    /** Hands the finished child's result to the parent that started it for a result. */
    static void back(AppDriver app, Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // Robolectric does not pass results on its own. The parent's started-for-result intent is
        // used to deliver the child's code and data.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        app.settle();
    }

    @Test
    public void noBills() throws Exception {
        AppDriver app = new AppDriver();
        Session.login(app, "13900090001");
        app.start(MainActivity.class);
        app.click(R.id.i_mycenter);
        app.click(R.id.layoutRepayment);
        assertTrue(app.follow(3000) instanceof ReimbursementActivity);
        assertTrue(app.texts().contains("您尚无待还账单"));
    }

    @Test
    public void payFirstInstalmentByTradePassword() throws Exception {
        AppDriver app = new AppDriver();
        State.User u = borrow(app, "13900090002", "rate-30");
        ConfirmationPaymentActivity confirm = confirm(app, 0);
        assertEquals(1, detail.getIntent().getIntExtra("loanStatus", 0));
        // The first instalment of the 30-day loan is 506.00, which is 50600 fen.
        assertTrue(app.texts().contains("￥506.00"));
        assertTrue(app.texts().contains("银行卡代扣"));
        app.click(R.id.btnCommit);
        typePassword(app, "123456");
        RePaymentResultActivity result = (RePaymentResultActivity) app.follow(3000);
        assertEquals(View.VISIBLE, result.findViewById(R.id.roll_viewpager).getVisibility());
        app.click(R.id.btnGone);
        assertEquals(0, u.bills.get(0).getJSONArray("instalments").getJSONObject(0).getIntValue("status"));
        back(app, result, confirm);
        back(app, confirm, detail);
        assertTrue(detail.isFinishing());
        // onResume is called by hand so the list reloads, leaving 506.00 owed.
        list.onResume();
        app.settle();
        assertEquals("506.00元", ((TextView) list.findViewById(R.id.tvMoney)).getText().toString());
        row(list.findViewById(R.id.recyclerview), 0).performClick();
        app.follow(3000);
        // Only the second instalment still has a pay button. The paid one shows the amount repaid.
        assertEquals(1, java.util.Collections.frequency(app.texts(), "立即还款"));
        assertTrue(app.texts().contains("实还金额"));
    }

    @Test
    public void expiredSessionOnABillAsksToLogIn() throws Exception {
        AppDriver app = new AppDriver();
        State.User u = borrow(app, "13900090007", "rate-30");
        list = bills(app);
        // The server logs the user out, so the token is no longer valid and opening the bill leads
        // to login.
        TestMainApplication.server().state.logOut(u);
        row(list.findViewById(R.id.recyclerview), 0).performClick();
        assertTrue(app.follow(3000) instanceof RePaymentDetailActivity);
        assertEquals("LoginVerifyActivity", app.follow(3000).getClass().getSimpleName());
    }

    @Test
    public void wrongTradePasswordShowsReason() throws Exception {
        AppDriver app = new AppDriver();
        State.User u = borrow(app, "13900090003", "rate-30");
        confirm(app, 0);
        app.click(R.id.btnCommit);
        typePassword(app, "654321");
        assertEquals("交易密码错误", app.lastToast());
        assertEquals(null, shadowOf(app.current).getNextStartedActivity());
        // Nothing was paid: 101200 is two instalments of 50600.
        assertEquals(101200, left(u));
    }

    @Test
    public void laterInstalmentFirstIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        borrow(app, "13900090004", "rate-30");
        confirm(app, 1);
        app.click(R.id.btnCommit);
        typePassword(app, "123456");
        // Paying the second instalment before the first is refused.
        assertEquals("请先还第1期", app.lastToast());
    }

    @Test
    public void quickPayOpensItsPage() throws Exception {
        AppDriver app = new AppDriver();
        State.User u = borrow(app, "13900090005", "rate-30");
        ConfirmationPaymentActivity confirm = confirm(app, 0);
        // Selects the second payment method, which is quick pay and opens a web page.
        row(confirm.findViewById(R.id.recycler_view), 1).findViewById(R.id.select).performClick();
        app.settle();
        app.click(R.id.btnCommit);
        Activity web = app.follow(3000);
        assertTrue(web instanceof WebviewActivity);
        String url = web.getIntent().getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL);
        // the person taps the page's pay link
        assertEquals(200, ((HttpURLConnection) new URL(url.replace("index.html", "pay.do")).openConnection()).getResponseCode());
        // The quick payment settled the first instalment, leaving 50600.
        assertEquals(50600, left(u));
    }

    @Test
    public void repaidBillMovesToRepaidList() throws Exception {
        AppDriver app = new AppDriver();
        // rate-7 gives a single instalment, so paying it leaves no pending bills.
        borrow(app, "13900090006", "rate-7");
        confirm(app, 0);
        app.click(R.id.btnCommit);
        typePassword(app, "123456");
        app.follow(3000);
        list.onResume();
        app.current = list;
        app.settle();
        assertTrue(app.texts().contains("您尚无待还账单"));
        find(list.findViewById(R.id.common_toolbar), "已还款").performClick();
        AlreadyPaymentActivity repaid = (AlreadyPaymentActivity) app.follow(3000);
        row(repaid.findViewById(R.id.recyclerview), 0).performClick();
        app.follow(3000);
        // The repaid bill shows a total of 1003.50.
        assertTrue(app.texts().contains("￥1003.50"));
    }
}
