package cn.dravotia.almondWallet.borrowing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.stubserver.StubServer;
import cn.dravotia.almondWallet.widget.gridpasswordview.GridPasswordView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the borrowing screens for the tests: an approved user, the confirmation page, dialogs, popups. */
final class Borrow {

    private Borrow() {
    }

    static StubServer server() {
        return TestMainApplication.server();
    }

    /**
     * A logged-in, approved user with a credit line of 5000 yuan, the trade password 123456, a bound card
     * (when withCard) and the paid membership cards named (codes of data.json memberCards).
     */
    static State.User approved(AppDriver app, String phone, boolean withCard, String... cards) {
        // These permissions are granted before login, so screens that check them go on without
        // stopping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        Session.login(app, phone);
        State.User u = server().state.byPhone.get(phone);
        // Every step listed in data.json authSteps is marked "accept", which makes the user
        // approved.
        for (Object k : server().data.getJSONArray("authSteps")) u.auth.put((String) k, "accept");
        // The credit line is in hundredths of a yuan: 500000 / 100 = 5000 yuan.
        u.creditLimit = 500000;
        u.tradePwd = "123456";
        if (withCard) u.cards.add(card());
        long now = System.currentTimeMillis();
        for (String code : cards)
            for (Object o : server().data.getJSONArray("memberCards"))
                if (((JSONObject) o).getString("code").equals(code)) {
                    // A copy made by a JSON round trip, so the fields added below change only this
                    // user's card and not the shared entry in data.
                    JSONObject c = JSON.parseObject(((JSONObject) o).toJSONString());
                    // orderNo is unique per code and phone. Expiry is 30 days: 86_400_000 ms x 30
                    // = 2,592,000,000 ms, beyond the int range, hence the long literal.
                    c.putAll(StubServer.obj("orderNo", "MC" + code + phone, "paid", true, "used", 0, "create_time", now, "expiry_time", now + 86_400_000L * 30));
                    u.memberCards.add(c);
                }
        return u;
    }

    static JSONObject card() {
        return StubServer.obj("bankheadname", "招商银行", "account_number", "6225880112345678", "bankCode", "CMB");
    }

    /**
     * Opens the confirmation page with the Intent the home tab builds, after storing the rate templates
     * in the session as the home tab does; the user's paid membership cards are the ones passed on.
     */
    static Activity confirm(AppDriver app, int yuan, String rateId) {
        // Builds the response bean from the stub data by a JSON round trip, as if the server had
        // sent it.
        GetRateTemplatesResBean t = JSON.parseObject(StubServer.obj("creditratetemplates", server().data.get("rateTemplates"),
                "orderPurpose", server().data.get("orderPurpose")).toJSONString(), GetRateTemplatesResBean.class);
        ReactNativeReqBean session = MainApplication.getInstance().getReactNativeReqBean();
        session.setRateTemplates(t);
        MainApplication.getInstance().setReactNativeReqBean(session);
        int days = 0;
        // days stays 0 when rateId matches no template; if several match, the last one wins.
        for (GetRateTemplatesResBean.CreditratetemplatesBean b : t.getCreditratetemplates()) if (b.getRateid().equals(rateId)) days = b.getRepaymentday();
        List<UserCardCheckResBean.DetailsBean> details = new ArrayList<>();
        // The user is looked up by the session's userId, so a login must have happened first.
        for (JSONObject c : server().state.byId.get(session.getData().getUserId()).memberCards)
            details.add(JSON.parseObject(c.toJSONString(), UserCardCheckResBean.DetailsBean.class));
        LaunchOperate.openBorrowingConfirmationActivity(app.current, yuan, days, rateId, t.getOrderPurpose(), details);
        return app.follow(3000);
    }

    /** Taps a row of the confirmation page, as a person does: not within 500 ms of the last tap (QuickClickUtils). */
    static void tap(AppDriver app, int id) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the tap is still made.
            Thread.currentThread().interrupt();
        }
        app.click(id);
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** Types the trade password into the popup the confirm button opened. */
    static void pay(AppDriver app, String pwd) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        // The whole password goes into the view's inner input at once, and that completes the
        // entry.
        find(w.getContentView(), GridPasswordView.class).getmInputView().setText(pwd);
        app.settle();
    }

    /** The texts of the dialog shown last, if it still shows. */
    static List<String> dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty list when no dialog was shown or the last one has been dismissed.
        return d != null && d.isShowing() ? AppDriver.texts(d.getWindow().getDecorView()) : new ArrayList<>();
    }

    static void tapDialog(AppDriver app) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        app.settle();
    }

    /** Hands the result of the finished current screen back to the caller, which becomes current. */
    static void back(AppDriver app, Activity caller) {
        Activity done = app.current;
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        app.current = caller;
        app.settle();
    }

    /** Taps child id (or the row itself when 0) of the list row at position. */
    static void tapRow(AppDriver app, RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row must be on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        app.settle();
    }

    /**
     * Depth-first; returns the first view of the type in child order, or null.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }
}
