package cn.dravotia.almondWallet.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.dravotia.almondWallet.home.HomeTest.home;
import static cn.dravotia.almondWallet.home.HomeTest.started;
import static cn.dravotia.almondWallet.home.HomeTest.text;
import static cn.dravotia.almondWallet.home.HomeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreditLineTest {

    /**
     * Opens the home screen and switches to the credit tab, which is page 1 of the pager.
     */
    static MainActivity creditTab(AppDriver app) {
        MainActivity main = home(app);
        main.findViewById(R.id.i_hornor).performClick();
        app.settle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        return main;
    }

    @Test
    public void approvedUserSeesTheCreditLineAndGoesToWithdraw() {
        AppDriver app = new AppDriver();
        // The line is given in fen: 300000 fen is shown as 3000.00元.
        user(app, "13700000101", 300000);
        MainActivity main = creditTab(app);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_hasauth).getVisibility());
        assertEquals("3000.00元", text(main, R.id.hornor_available_amount));
        assertEquals("授信额度3000.00元", text(main, R.id.hornor_totle_amount));
        assertEquals("更高额度", text(main, R.id.btn_to_auth));
        app.click(R.id.btn_to_cash);
        // The withdraw button returns to the home tab, page 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void userWithoutAuthIsSentToAuthenticate() {
        AppDriver app = new AppDriver();
        user(app, "13700000102", 0);
        MainActivity main = creditTab(app);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_noauth).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_to_cash).getVisibility());
        assertEquals("去认证", text(main, R.id.btn_to_auth));
        app.click(R.id.btn_to_auth);
        assertEquals(".activity.auth.newauth.NewQuickAuthActivity", started());
    }

    @Test
    public void refusedForGoodUserSeesTheRefusalPage() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13700000103", 0);
        // A "forever_refuse" person step sends the auth button to the refusal page instead of the
        // auth checklist.
        u.auth.put("person", "forever_refuse");
        creditTab(app);
        app.click(R.id.btn_to_auth);
        Activity page = app.follow(2000);
        assertEquals("RejectForeverActivity", page.getClass().getSimpleName());
        assertTrue(app.texts().contains("很抱歉，您的综合评估未通过，暂时无法申请借款"));
        app.click(R.id.btn_reject_back);
        assertTrue(page.isFinishing());
    }
}
