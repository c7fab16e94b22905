package cn.dravotia.almondWallet.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.message.MessageCenterActivity;
import cn.dravotia.almondWallet.base.BaseApplication;
import cn.dravotia.almondWallet.mycenter.MyCenterTest;
import cn.dravotia.almondWallet.stubserver.State;

import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message center tests. Each test uses its own phone number, so the stub server's seeded messages
 * differ per user only by what the test changes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /** My-center of this user, then the message center opened from its message icon. */
    static AppDriver center(String phone, int tab) {
        AppDriver app = MyCenterTest.myCenter(phone);
        app.click(R.id.iv_message);
        // After opening, taps tab child number tab. As the tests use them, 0 is activities, 1 is
        // personal messages and 2 is system messages.
        app.follow(2000);
        ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        // The condition never holds, so this only lets 500 ms run while the tab's page loads its
        // list.
        app.waitFor(() -> false, 500);
        return app;
    }

    /** The list of the message page now shown. */
    static RecyclerView list(AppDriver app) {
        MessageCenterActivity c = (MessageCenterActivity) app.current;
        ViewPager pager = c.findViewById(R.id.pager);
        // The page's view is read below, so getItem must return the fragment already shown, not a
        // fresh one.
        android.support.v4.app.Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_view);
    }

    static boolean dotShown(AppDriver app) {
        // The badge is the second child of the personal-messages tab, which is tab child 1.
        View badge = ((ViewGroup) ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(1)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE;
    }

    @Test
    public void redDotGoesWhenPersonalMessagesAreReadAndComesBackToMyCenter() {
        AppDriver app = MyCenterTest.myCenter("13900080001");
        Activity main = app.current;
        app.click(R.id.iv_message);
        // Peeks at the request before follow takes it, so the message center's result can later be
        // handed back to main against this same request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        app.follow(2000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("精彩活动", "个人消息", "系统消息")));
        assertTrue(dotShown(app));
        ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // Opening the personal tab marks its messages read, so the dot goes.
        app.waitFor(() -> !dotShown(app), 3000);
        assertTrue(app.texts().contains("注册成功"));
        app.click(R.id.toolbar_left_textview);
        // Robolectric does not return a finished activity's result by itself, so it is delivered
        // to main by hand.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(app.current).getResultIntent());
        ImageView icon = main.findViewById(R.id.iv_message);
        // Once every personal message is read, the my-center icon shows the no-dot drawable.
        assertEquals(R.mipmap.my_msg_none, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void activitiesOpenTheirPageWithShare() {
        // Sharing needs storage permissions, so they are granted before the share button is
        // reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppDriver app = center("13900080002", 0);
        assertEquals(2, list(app).getAdapter().getItemCount());
        list(app).getChildAt(0).findViewById(R.id.tv_activity_detail).performClick();
        app.follow(2000);
        assertEquals("邀请好友", ((TextView) app.current.findViewById(R.id.toolbar_center_title)).getText().toString());
        assertTrue(shadowOf((WebView) app.current.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("user/h5/invite.html"));
        app.click(R.id.toolbar_right_textview);
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void personalMessagesEmptyPagedAndDeleted() {
        AppDriver app = center("13900080003", 1);
        State.User u = MyCenterTest.user("13900080003");
        // The first open already loaded the list, so the messages are cleared and the center is
        // opened again.
        u.messages.clear();
        app = center("13900080003", 1);
        assertTrue(app.texts().toString(), app.texts().contains("暂无消息"));
        // Twelve messages: the first page holds 10, and scrolling to row 9 loads the last 2.
        for (int i = 1; i <= 12; i++) TestMainApplication.server().state.message(u, "消息" + i, "内容" + i);
        app = center("13900080003", 1);
        RecyclerView list = list(app);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        app.waitFor(() -> list.getAdapter().getItemCount() == 12, 3000);
        assertEquals(12, list.getAdapter().getItemCount());
        ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // The tab was left and opened again, so it reloads from the first page and shows 10 rows.
        app.waitFor(() -> false, 500);
        assertEquals(10, list(app).getAdapter().getItemCount()); // shown again: from the first page
        while (u.messages.size() > 2) u.messages.remove(2);
        // Only the first two stored messages are kept, so both rows have views. A long press on
        // row 0 followed by the left button deletes it on the server.
        app = center("13900080003", 1);
        RecyclerView two = list(app);
        two.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        app.waitFor(() -> two.getAdapter().getItemCount() == 1, 3000);
        assertEquals(1, two.getAdapter().getItemCount());
        assertEquals("消息11", u.messages.get(0).getString("title"));
    }

    @Test
    public void systemMessagesOpenTheirText() {
        AppDriver app = center("13900080004", 2);
        assertEquals(2, list(app).getAdapter().getItemCount());
        // Opens the second seeded system message.
        list(app).getChildAt(1).performClick();
        app.follow(2000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("还款渠道调整", "新增银行卡快捷支付还款方式。")));
    }

    @Test
    public void pushLightsRedDotsAndItsTapOpensTheScreen() {
        AppDriver app = new AppDriver();
        Session.login(app, "13900080005");
        // Every seeded message is marked read, so the icon starts without a dot.
        MyCenterTest.user("13900080005").messages.forEach(m -> m.put("read", true));
        app.start(MainActivity.class);
        app.click(R.id.i_mycenter);
        ImageView icon = app.current.findViewById(R.id.iv_message);
        assertEquals(R.mipmap.my_msg_none, shadowOf(icon.getDrawable()).getCreatedFromResId());
        UMessage msg = new UMessage();
        msg.activity = "bill_list";
        // A delivered push lights the red dot on the my-center icon.
        BaseApplication.getPushAgent().deliver(msg);
        app.settle();
        assertEquals(R.mipmap.my_msg_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        app.click(R.id.iv_message);
        app.follow(2000);
        assertTrue(dotShown(app));
        ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        app.waitFor(() -> !dotShown(app), 3000);
        ((ViewGroup) app.current.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        // With the personal tab left, a fresh push lights its dot again.
        BaseApplication.getPushAgent().deliver(msg);
        app.settle();
        assertTrue(dotShown(app));
        // Tapping a push whose activity is bill_list opens the pending bills screen.
        BaseApplication.getPushAgent().click(msg);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.dravotia.almondWallet.activity.repayment.ReimbursementActivity", open.getComponent().getClassName());
    }

    @Test
    public void pushWithAPageOrTheCreditTabOrNoScreenOpensIt() {
        AppDriver app = new AppDriver();
        String url = TestMainApplication.server().base() + "user/h5/invite.html";
        UMessage page = new UMessage();
        page.title = "邀请好友";
        page.url = url;
        // A push with a url opens the web page, titled with the push title.
        BaseApplication.getPushAgent().click(page);
        Activity shown = app.follow(2000);
        assertEquals("邀请好友", ((TextView) shown.findViewById(R.id.toolbar_center_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) shown.findViewById(R.id.webView)).getLastLoadedUrl());
        UMessage auth = new UMessage();
        auth.activity = "auth_index";
        BaseApplication.getPushAgent().click(auth);
        // auth_index opens the main screen on pager page 1.
        assertEquals(1, ((MainActivity) app.follow(2000)).<ViewPager>findViewById(R.id.vp).getCurrentItem());
        // A push with neither url nor activity opens only the main screen.
        BaseApplication.getPushAgent().click(new UMessage());
        assertTrue(app.follow(2000) instanceof MainActivity);
    }
}
