package cn.dravotia.almondWallet.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.NewCashCheckInformationActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.NewCashRealNameAuthenticationActivity;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.ui.CashCheckInformationActivity;
import cn.dravotia.almondWallet.ui.CashRealNameAuthenticationActivity;
import cn.dravotia.almondWallet.ui.CashUserEduOrWorkInfoActivity;

import com.megvii.licensemanager.Manager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdCardTest {
    private final AppDriver app = new AppDriver();

    @After
    public void noLicence() {
        Manager.licenceExpiry = 0;
    }

    /** Logged in from the main screen (which loads the auth state), scanning licence in force. */
    static void ready(AppDriver app, String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // External storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Licence valid for one more day (86400000 ms); the @After resets it to 0.
        Manager.licenceExpiry = System.currentTimeMillis() + 86400000L;
        Session.login(app, phone);
        app.start(MainActivity.class);
    }

    /** On an ID-card screen (the passed liveness opens the new one). */
    static <T extends Activity> T idCardScreen(AppDriver app, String phone, Class<T> screen) {
        ready(app, phone);
        return app.start(screen);
    }

    /** The stand-in camera shows every test the same card: no earlier test's account keeps it. */
    static String free(String id) {
        // Clears the number on every account holding it, the current one included; returns the id
        // unchanged.
        for (State.User o : TestMainApplication.server().state.byId.values()) if (id.equals(o.idCard)) o.idCard = null;
        return id;
    }

    /** Waits for the submit's confirm dialog (it follows a server answer) and confirms. */
    static void confirm(AppDriver app) {
        // Polls up to 5000 ms for a showing dialog that has the right button, since it appears
        // only after the server answers.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    /** Taps a side and lets the camera screen hand its photo back. */
    static void scan(AppDriver app, Activity real, int id, byte[] photo) throws Exception {
        // 1100 ms clears the 500 ms double-tap guard after the previous tap.
        Thread.sleep(1100);
        app.click(id);
        Activity scanner = app.follow(3000);
        app.settle();
        Intent data = shadowOf(scanner).getResultIntent();
        // Without a photo the scanner's own result is passed on; with one, these bytes go in as
        // the card image.
        if (photo != null) data.putExtra("idcardImg", photo);
        // The result is routed by hand, with the scanner's own intent as the request.
        shadowOf(real).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), data);
        // follow moved current to the scanner, so it is pointed back at the ID-card screen.
        app.current = real;
        app.settle();
    }

    @Test
    public void scannedCardIsCheckedAndSubmitted() throws Exception {
        NewCashRealNameAuthenticationActivity real = idCardScreen(app, "13911500011", NewCashRealNameAuthenticationActivity.class);
        scan(app, real, R.id.layout_positive_id_card, null);
        scan(app, real, R.id.layout_back_id_card, null);
        Thread.sleep(1100);
        app.click(R.id.btn_confirm);
        assertTrue(app.follow(10000) instanceof NewCashCheckInformationActivity);
        String id = free(((TextView) app.current.findViewById(R.id.tvIdCardNum)).getText().toString());
        // a warm run opens this screen within QuickClickUtils' 500 ms of the confirm tap, and the app drops such a tap
        Thread.sleep(1100);
        app.click(R.id.btnCommit);
        confirm(app);
        State.User u = TestMainApplication.server().state.byPhone.get("13911500011");
        // The server stores the number asynchronously after the confirm, so it is waited for.
        assertTrue(app.waitFor(() -> id.equals(u.idCard), 5000));
        assertEquals("commit", u.auth.get("cardId"));
    }

    @Test
    public void oldFlowScansChecksAndSubmitsCardId() throws Exception {
        CashRealNameAuthenticationActivity real = idCardScreen(app, "13911500013", CashRealNameAuthenticationActivity.class);
        scan(app, real, R.id.layout_positive_id_card, null);
        scan(app, real, R.id.layout_back_id_card, null);
        Thread.sleep(1100);
        app.click(R.id.btn_confirm);
        assertTrue(app.follow(10000) instanceof CashCheckInformationActivity);
        String id = free(((TextView) app.current.findViewById(R.id.tvIdCardNum)).getText().toString());
        app.click(R.id.btnCommit);
        confirm(app);
        State.User u = TestMainApplication.server().state.byPhone.get("13911500013");
        assertTrue(app.waitFor(() -> id.equals(u.idCard), 5000));
        assertEquals("commit", u.auth.get("cardId"));
        // The old flow goes on to the education and work screen after the submit.
        assertTrue(app.follow(5000) instanceof CashUserEduOrWorkInfoActivity);
    }

    @Test
    public void unreadableSideAsksForRetake() throws Exception {
        NewCashRealNameAuthenticationActivity real = idCardScreen(app, "13911500012", NewCashRealNameAuthenticationActivity.class);
        scan(app, real, R.id.layout_positive_id_card, null);
        // the camera hands back a tiny, unreadable picture of the back
        Bitmap tiny = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        tiny.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40x25 solid-red JPEG at quality 90.
        tiny.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        scan(app, real, R.id.layout_back_id_card, jpeg.toByteArray());
        Thread.sleep(1100);
        app.click(R.id.btn_confirm);
        // Up to 8000 ms for the unclear-image dialog.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && FaceTest.dialogText().contains("图片不清晰"), 8000));
        // The unreadable side leaves no card number on the account.
        assertNull(TestMainApplication.server().state.byPhone.get("13911500012").idCard);
    }
}
