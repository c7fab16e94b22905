package cn.dravotia.almondWallet.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.ui.QRCodeScanActivity;
import cn.dravotia.almondWallet.utils.AppUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics so the bitmap holds real pixels and the saved PNG can be decoded by the scanner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {
    private final AppDriver app = new AppDriver();

    /** A gallery picture: white, holding a QR code of text unless text is null. */
    private static Uri picture(String text) throws Exception {
        // Same size as the encoded matrix, so each module bit maps to one pixel; the white fill is
        // the quiet zone.
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) if (m.get(x, y)) b.setPixel(x, y, Color.BLACK);
        }
        // The nano-time suffix gives every picture its own file in the shared cache folder.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Opens the scan screen, taps the album and picks the picture. */
    private QRCodeScanActivity pick(Uri picture) {
        // Granted before the screen starts so no permission request interrupts the album flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QRCodeScanActivity scan = app.start(QRCodeScanActivity.class);
        app.click(R.id.layout_Photo);
        // The album tap must launch a GET_CONTENT picker; its result is fed back as if the user
        // picked the file.
        Intent picker = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        // Lets decoding and the broadcast finish before the caller asserts.
        app.settle();
        return scan;
    }

    /**
     * First broadcast whose action is the package name plus BROADCASE_ADDRESS, or null when none
     * was sent.
     */
    private static Intent sent() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ((AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS).equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void merchantCodeFromGalleryIsHandedOn() throws Exception {
        // A code with this rootInstCd is accepted and passed on verbatim in the "result" extra.
        String code = "{\"type\":\"QR_CODE\",\"data\":{\"rootInstCd\":\"M000029\",\"goodsType\":\"M000029-01\"}}";
        pick(picture(code));
        assertEquals(code, sent().getStringExtra("result"));
    }

    @Test
    public void pictureWithoutCode() throws Exception {
        pick(picture(null));
        assertEquals("解析二维码失败,请换一张试试", app.lastToast());
        assertEquals(null, sent());
    }

    @Test
    public void foreignCodeIsRefused() throws Exception {
        // Same shape as the accepted code but with other rootInstCd and goodsType: refused with a
        // dialog, nothing broadcast.
        QRCodeScanActivity scan = pick(picture("{\"type\":\"QR_CODE\",\"data\":{\"rootInstCd\":\"M000030\",\"goodsType\":\"M000030\"}}"));
        assertEquals(scan.getString(R.string.QRCodeScan_result_not_dravotia), cn.dravotia.almondWallet.auth.FaceTest.dialogText());
        assertTrue(sent() == null);
    }
}
