package cn.dravotia.almondWallet.widget.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;
import android.widget.TextView;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

import java.io.ByteArrayOutputStream;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.liveface.ICamera;

/**
 * ID-card camera screen. In: "side" (0 front, 1 back), "isvertical". It needs the ID-card licence;
 * without it the screen closes with no result. It returns RESULT_OK with the same "side" and
 * "idcardImg", the JPEG of the first camera frame, or of a plain card-sized image when the device
 * has no camera.
 */
public class IDCardScanActivity extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {
    private final ICamera mICamera = new ICamera();
    private int mSide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_scan_layout);
        mSide = getIntent().getIntExtra("side", 0);
        ((TextView) findViewById(R.id.idcard_scan_hint)).setText(mSide == 0 ? R.string.idcard_scan_front : R.string.idcard_scan_back);
        // A cached licence value of 0 or less counts as no licence, and the screen closes without
        // a result.
        if (new IDCardQualityLicenseManager(this).checkCachedLicense() <= 0) {
            Toast.makeText(this, R.string.idcard_scan_no_licence, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ((TextureView) findViewById(R.id.idcard_scan_preview)).setSurfaceTextureListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the camera once the screen is closing.
        if (isFinishing()) {
            return;
        }
        // Camera 0 is used. With no camera the placeholder is returned, and posting defers the
        // finish until onResume has returned.
        if (mICamera.openCamera(this, 0) == null) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    returnImage(placeholder());
                }
            });
        } else {
            mICamera.actionDetect(this);
            TextureView preview = findViewById(R.id.idcard_scan_preview);
            // If the texture is not ready yet, onSurfaceTextureAvailable starts the preview
            // instead. Whichever of the two comes second starts it, since startPreview does
            // nothing without a camera.
            if (preview.isAvailable()) {
                mICamera.startPreview(preview.getSurfaceTexture());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume.
        mICamera.closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving until the camera closes. Only the first one is turned into a
        // result.
        if (isFinishing()) {
            return;
        }
        byte[] jpeg;
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Camera preview frames default to NV21. The whole frame is compressed at quality 90.
            new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                    .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
            jpeg = out.toByteArray();
        } catch (Exception e) {
            // A failed conversion still returns a result: the placeholder.
            jpeg = placeholder();
        }
        returnImage(jpeg);
    }

    private void returnImage(byte[] jpeg) {
        // Guards against a second result, e.g. a frame arriving after the posted placeholder.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("side", mSide);
        intent.putExtra("idcardImg", jpeg);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** A card-sized plain image: blue with a white photo box for the front, grey with a red emblem for the back. */
    private byte[] placeholder() {
        // 428x270 is about 1.59:1, the shape of a standard ID-1 card.
        Bitmap bitmap = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mSide == 0 ? Color.rgb(0x9e, 0xc5, 0xe8) : Color.rgb(0xc8, 0xc8, 0xc8));
        Paint paint = new Paint();
        paint.setColor(mSide == 0 ? Color.WHITE : Color.rgb(0xd0, 0x20, 0x20));
        canvas.drawRect(mSide == 0 ? new Rect(290, 40, 400, 180) : new Rect(30, 30, 110, 110), paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mICamera.startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture. The camera itself is
        // released in onPause.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
