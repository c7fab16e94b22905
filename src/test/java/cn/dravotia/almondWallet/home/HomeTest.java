package cn.dravotia.almondWallet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** A logged-in user; with creditFen > 0 every auth step is accepted and that credit line approved. */
    static State.User user(AppDriver app, String phone, int creditFen) {
        // Logging in registers the user on the stub server, so byPhone has an entry for this
        // phone.
        Session.login(app, phone);
        State.User u = TestMainApplication.server().state.byPhone.get(phone);
        if (creditFen > 0) {
            // Every step the server lists in "authSteps" is marked accepted; creditFen is in fen,
            // so 300000 is 3000元.
            for (Object step : TestMainApplication.server().data.getJSONArray("authSteps")) u.auth.put((String) step, "accept");
            u.creditLimit = creditFen;
        }
        return u;
    }

    /** The main screen on the home tab, once the rate templates have arrived. */
    static MainActivity home(AppDriver app) {
        MainActivity main = app.start(MainActivity.class);
        // The home tab counts as ready once the terms list has more than one row; the wait's
        // result is not asserted, and settle then runs what is left.
        app.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1, 5000);
        app.settle();
        return main;
    }

    static String started() {
        // Takes the started intent off the queue, so a second call sees the next one; null means
        // nothing was started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one has already been dismissed.
        return d == null || !d.isShowing() ? null : AppDriver.texts(d.getWindow().getDecorView());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerAndNoticeTapsOpenTheirPages() {
        AppDriver app = new AppDriver();
        user(app, "13700000001", 0);
        MainActivity main = home(app);
        ViewGroup notices = main.findViewById(R.id.notice_view);
        assertEquals(2, notices.getChildCount());
        // Child 1 is the second notice; tapping it opens its detail page under the notice's title.
        assertEquals("还款提醒", ((TextView) notices.getChildAt(1)).getText().toString());
        notices.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".activity.message.MessageDetailWebviewActivity", detail.getComponent().getShortClassName());
        assertEquals("还款提醒", detail.getStringExtra("RelevantAgreementName"));
        // The roll view's first child is the banner pager, and its first child is the first
        // banner.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.roll_viewpager)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Activity page = app.follow(2000);
        assertEquals("ShowBannerDetailActivity", page.getClass().getSimpleName());
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("user/h5/newcomer.html"));
        assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("新用户专享"));
    }

    @Test
    public void sliderFollowsTheAvailableCreditAndTermsComeFromTheServer() {
        AppDriver app = new AppDriver();
        user(app, "13700000002", 300000);
        MainActivity main = home(app);
        assertEquals("3000元", text(main, R.id.amount_max));
        assertEquals("3000", text(main, R.id.borrowingmoney));
        ((SeekBar) main.findViewById(R.id.seekbar)).setProgress(50);
        // At progress 50 the slider shows 1700, which the membership-card link later sends as
        // selected_quota=170000 fen.
        assertEquals("1700", text(main, R.id.borrowingmoney));
        assertEquals("[7天, 14天, 30天]", AppDriver.texts(main.findViewById(R.id.recyclerview)).toString());
    }

    @Test
    public void withdrawWithoutAuthAsksToAuthenticate() {
        AppDriver app = new AppDriver();
        user(app, "13700000003", 0);
        MainActivity main = home(app);
        app.click(R.id.btnwithdrawal);
        assertTrue(dialogTexts().contains("您还未通过实名认证,请先认证"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(".activity.auth.newauth.NewQuickAuthActivity", started());
    }

    @Test
    public void withdrawAboveTheAvailableCreditIsRefused() {
        AppDriver app = new AppDriver();
        user(app, "13700000004", 30000);
        MainActivity main = home(app);
        // 30000 fen is 300元, below the 500 the slider starts at, so the withdraw is refused with
        // 300.00 remaining.
        assertEquals("500", text(main, R.id.borrowingmoney));
        app.click(R.id.btnwithdrawal);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您的可取现额度只剩下:300.00元"));
        // Null here proves the refusal started no screen.
        assertEquals(null, started());
    }

    @Test
    public void approvedWithdrawGoesThroughTheMembershipCard() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13700000005", 300000);
        MainActivity main = home(app);
        ((SeekBar) main.findViewById(R.id.seekbar)).setProgress(50);
        app.click(R.id.btnwithdrawal);
        Activity buy = app.follow(3000);
        assertEquals("WebviewBuyVipActivity", buy.getClass().getSimpleName());
        String url = shadowOf((android.webkit.WebView) buy.findViewById(R.id.webView)).getLastLoadedUrl();
        // The quota is in fen (1700元 becomes 170000), and loan_term 7 is the first term row, which
        // is selected by default.
        assertTrue(url, url.contains("membershipCard/index.html?selected_quota=170000&loan_term=7&client=1&userId=" + u.id + "&token=" + u.token));
        // the page's "buy" link leaves an unpaid card order: the next tap opens that order
        TestMainApplication.server().state.byPhone.get("13700000005").memberCards.add(new com.alibaba.fastjson.JSONObject()
                .fluentPut("orderNo", "MC1").fluentPut("paid", false));
        // follow moved app.current to the card page, so it is pointed back at main for the next
        // tap to land there.
        app.current = main;
        app.settle();
        app.click(R.id.btnwithdrawal);
        buy = app.follow(3000);
        assertTrue(shadowOf((android.webkit.WebView) buy.findViewById(R.id.webView)).getLastLoadedUrl().contains("membershipCard/purchaseOrders.html?order_no=MC1&client=1"));
        assertEquals("您有未完成的购卡订单", app.lastToast());
    }

    @Test
    public void withdrawWithAUsableCardOpensTheLoanConfirmation() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13700000006", 300000);
        // Clones the server's second card template as paid and unused, valid for 86400000 ms (24
        // hours) from now.
        u.memberCards.add(((com.alibaba.fastjson.JSONObject) TestMainApplication.server().data.getJSONArray("memberCards").get(1)).clone()
                .fluentPut("orderNo", "MC2").fluentPut("paid", true).fluentPut("used", 0).fluentPut("create_time", System.currentTimeMillis())
                .fluentPut("expiry_time", System.currentTimeMillis() + 86400000L));
        MainActivity main = home(app);
        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.btn_loan_cycle).performClick();
        app.settle();
        assertTrue(((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.btn_loan_cycle).isSelected());
        app.click(R.id.btnwithdrawal);
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000);
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".activity.borrowing.BorrowingConfirmationActivity", confirm.getComponent().getShortClassName());
        // The slider was not moved, so the amount is the whole 3000元 line, as the slider test
        // shows.
        assertEquals(3000, confirm.getIntExtra("borrowingmoney", 0));
        assertEquals(14, confirm.getIntExtra("LoanCycle", 0));
        assertEquals("rate-14", confirm.getStringExtra("rateid"));
    }

    @Test
    public void refusedForGoodUserCannotWithdraw() {
        AppDriver app = new AppDriver();
        user(app, "13700000007", 0).auth.put("person", "forever_refuse");
        home(app);
        app.click(R.id.btnwithdrawal);
        assertEquals(".activity.auth.RejectForeverActivity", started());
    }

    @Test
    public void cachedActivityInfoShowsThePopupAdvert() {
        AppDriver app = new AppDriver();
        user(app, "13700000008", 0);
        home(app);
        // The first visit caches the activity info; the popup advert appears only on the second
        // visit, which reads that cache.
        home(app);
        List<String> popup = dialogTexts();
        assertNotNull(popup);
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_image).performClick();
        Activity page = app.follow(2000);
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("user/h5/invite.html"));
    }
}
