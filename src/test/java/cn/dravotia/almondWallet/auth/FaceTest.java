package cn.dravotia.almondWallet.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.auth.newauth.NewCashRealNameAuthenticationActivity;
import cn.dravotia.almondWallet.ui.LivenessActivity;
import cn.dravotia.almondWallet.ui.MsgPreFaceActivity;
import cn.dravotia.almondWallet.ui.ResultActivity;
import cn.dravotia.almondWallet.widget.liveface.ICamera;

import com.megvii.licensemanager.Manager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    private final AppDriver app = new AppDriver();
    /**
     * Static so a test can hand the liveness result back to the screen that started it; each
     * liveness call replaces it.
     */
    private static MsgPreFaceActivity pre;

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // Two cameras: id 0 with default info, which is back-facing, and id 1 front-facing.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void noLicence() {
        // Reset after each test, so a test that sets no expiry runs without a licence.
        Manager.licenceExpiry = 0;
    }

    /** Logs in, opens the face notice, taps "I know": the liveness screen with its camera on. */
    static LivenessActivity liveness(AppDriver app, String phone) throws Exception {
        Session.login(app, phone);
        pre = app.start(MsgPreFaceActivity.class);
        app.click(R.id.tv_i_know_btn);
        // Next, the texture view's listener is called by hand with a 640x480 surface, which turns
        // the camera on.
        LivenessActivity l = (LivenessActivity) app.follow(3000);
        ((TextureView) l.findViewById(R.id.liveness_layout_textureview)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        return l;
    }

    /** One camera frame, while the camera is on. */
    static boolean frame(AppDriver app, LivenessActivity l) throws Exception {
        // The camera holder is private, so it is read by reflection.
        Field f = LivenessActivity.class.getDeclaredField("mICamera");
        f.setAccessible(true);
        Camera c = ((ICamera) f.get(l)).mCamera;
        // A YUV 4:2:0 frame for 640x480 is 1.5 bytes per pixel: 640 * 480 * 3 / 2 = 460800 bytes.
        if (c != null) shadowOf(c).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        app.settle();
        // False once the screen has released its camera, which ends the frame loop.
        return c != null;
    }

    @Test
    public void passedLivenessGoesOnToIdCard() throws Exception {
        // Licence valid for one more day (86400000 ms).
        Manager.licenceExpiry = System.currentTimeMillis() + 86400000L;
        LivenessActivity l = liveness(app, "13911500001");
        while (frame(app, l)) ;
        Activity next = app.follow(8000);
        assertTrue(String.valueOf(next), next instanceof NewCashRealNameAuthenticationActivity);
        assertEquals("commit", TestMainApplication.server().state.byPhone.get("13911500001").auth.get("biodetect"));
    }

    @Test
    public void timedOutLivenessShowsResult() throws Exception {
        Manager.licenceExpiry = System.currentTimeMillis() + 86400000L;
        LivenessActivity l = liveness(app, "13911500002");
        frame(app, l);
        // Moves the clock 11000 ms, so the next frame finds the step timed out.
        app.advance(11000);
        frame(app, l);
        assertTrue(l.isFinishing());
        // The finished screen's result is delivered by hand to the face notice that started it.
        shadowOf(pre).receiveResult(new Intent(pre, LivenessActivity.class), shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertTrue(app.follow(3000) instanceof ResultActivity);
        assertTrue(app.texts().contains(l.getString(R.string.liveness_detection_failed_timeout)));
    }

    @Test
    public void noLicenceNoLiveness() throws Exception {
        // No expiry is set here, so the licence check fails.
        liveness(app, "13911500003");
        assertEquals("联网授权失败！请检查网络或找服务商", app.lastToast());
        assertEquals(app.current.getString(R.string.common_error_checkinit), dialogText());
    }

    public static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_Msg)).getText().toString();
    }
}
