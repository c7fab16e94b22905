package cn.dravotia.almondWallet.auth;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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

    /** Logged in from the main screen (which loads the auth state), on the ID-card screen the passed liveness opens. */
    private NewCashRealNameAuthenticationActivity idCardScreen(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Manager.licenceExpiry = System.currentTimeMillis() + 86400000L;
        Session.login(app, phone);
        app.start(MainActivity.class);
        return app.start(NewCashRealNameAuthenticationActivity.class);
    }

    /** Taps a side and lets the camera screen hand its photo back. */
    private void scan(NewCashRealNameAuthenticationActivity real, int id, byte[] photo) throws Exception {
        Thread.sleep(1100);
        app.click(id);
        Activity scanner = app.follow(3000);
        app.settle();
        Intent data = shadowOf(scanner).getResultIntent();
        if (photo != null) data.putExtra("idcardImg", photo);
        shadowOf(real).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), data);
        app.current = real;
        app.settle();
    }

    @Test
    public void scannedCardIsCheckedAndSubmitted() throws Exception {
        NewCashRealNameAuthenticationActivity real = idCardScreen("13911500011");
        scan(real, R.id.layout_positive_id_card, null);
        scan(real, R.id.layout_back_id_card, null);
        Thread.sleep(1100);
        app.click(R.id.btn_confirm);
        assertTrue(app.follow(10000) instanceof NewCashCheckInformationActivity);
        String id = ((TextView) app.current.findViewById(R.id.tvIdCardNum)).getText().toString();
        app.click(R.id.btnCommit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        State.User u = TestMainApplication.server().state.byPhone.get("13911500011");
        assertTrue(app.waitFor(() -> id.equals(u.idCard), 5000));
        assertEquals("commit", u.auth.get("cardId"));
    }

    @Test
    public void unreadableSideAsksForRetake() throws Exception {
        NewCashRealNameAuthenticationActivity real = idCardScreen("13911500012");
        scan(real, R.id.layout_positive_id_card, null);
        // the camera hands back a tiny, unreadable picture of the back
        Bitmap tiny = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        tiny.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        tiny.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        scan(real, R.id.layout_back_id_card, jpeg.toByteArray());
        Thread.sleep(1100);
        app.click(R.id.btn_confirm);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && FaceTest.dialogText().contains("图片不清晰"), 8000));
        assertNull(TestMainApplication.server().state.byPhone.get("13911500012").idCard);
    }
}
