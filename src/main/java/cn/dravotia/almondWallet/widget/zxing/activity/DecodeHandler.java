package cn.dravotia.almondWallet.widget.zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Takes one preview frame at a time and decodes it; frames without a code are skipped and the
 * next one is asked for. A found code stops the loop until restartPreviewAndDecode is called.
 */
public class DecodeHandler extends Handler implements Camera.PreviewCallback {
    private final Camera mCamera;
    private final CodeUtils.AnalyzeCallback mCallback;
    private boolean mRunning;

    /**
     * camera may be null, and then restartPreviewAndDecode does nothing.
     */
    DecodeHandler(Camera camera, CodeUtils.AnalyzeCallback callback) {
        mCamera = camera;
        mCallback = callback;
    }

    public void restartPreviewAndDecode() {
        if (mCamera == null) {
            return;
        }
        mRunning = true;
        // One frame per request, so frames never pile up behind a slow decode.
        mCamera.setOneShotPreviewCallback(this);
    }

    void quit() {
        mRunning = false;
        // Also drops a result that is posted but not yet delivered, so no callback arrives after a
        // pause.
        removeCallbacksAndMessages(null);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arriving after quit or after a result are dropped.
        if (!mRunning) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the luminance of the whole frame, not mirrored and without a crop.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        final String text = CodeUtils.decode(source);
        if (text == null) {
            // No code in this frame, so the next one is asked for.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        mRunning = false;
        if (mCallback == null) {
            return;
        }
        // The callback gets a small thumbnail of the frame, not the full preview.
        final Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // Runs the callback on the thread that created this handler; CaptureFragment creates it in
        // onResume.
        post(new Runnable() {
            @Override
            public void run() {
                // An empty code text counts as a failure.
                if (text.isEmpty()) {
                    mCallback.onAnalyzeFailed();
                } else {
                    mCallback.onAnalyzeSuccess(bitmap, text);
                }
            }
        });
    }
}
