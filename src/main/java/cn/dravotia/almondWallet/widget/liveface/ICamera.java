package cn.dravotia.almondWallet.widget.liveface;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.Surface;
import android.widget.RelativeLayout;

/**
 * Opens one camera, sizes its preview and feeds its frames to a callback. Every call is a no-op
 * while no camera is open; openCamera returns null when the device has no such camera.
 */
public class ICamera {
    public Camera mCamera;
    public int cameraId;
    private int mWidth = 640;
    private int mHeight = 480;

    public static boolean hasFrontFacingCamera() {
        CameraInfo info = new CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public Camera openCamera(Activity activity, int cameraId) {
        // Camera ids run from 0 to getNumberOfCameras()-1, so a larger id means no such camera.
        if (cameraId >= Camera.getNumberOfCameras()) {
            return null;
        }
        try {
            this.cameraId = cameraId;
            mCamera = Camera.open(cameraId);
            Camera.Parameters params = mCamera.getParameters();
            Camera.Size size = params.getPreviewSize();
            // The supported size closest to 640x480 keeps frames small for the detector.
            if (params.getSupportedPreviewSizes() != null) {
                for (Camera.Size s : params.getSupportedPreviewSizes()) {
                    // Compares pixel counts, not shapes. For example, 640x360 (230400) beats
                    // 1280x720 (921600) against 307200. The current size is the starting point,
                    // and a tie keeps the earlier size.
                    if (size == null || Math.abs(s.width * s.height - 640 * 480) < Math.abs(size.width * size.height - 640 * 480)) {
                        size = s;
                    }
                }
            }
            if (size != null) {
                mWidth = size.width;
                mHeight = size.height;
                params.setPreviewSize(mWidth, mHeight);
            }
            mCamera.setParameters(params);
            mCamera.setDisplayOrientation(getCameraAngle(activity));
            return mCamera;
        } catch (Exception e) {
            // Any failure releases what was opened and returns null, as for a missing camera.
            closeCamera();
            return null;
        }
    }

    /** Full screen width, height by the preview's aspect (turned upright), centred. */
    public RelativeLayout.LayoutParams getLayoutParam() {
        // The long side over the short side, because the upright preview is taller than wide. For
        // example, 640x480 on a 1080-wide screen gives 1080x1440.
        float scale = Math.max(mWidth, mHeight) / (float) Math.min(mWidth, mHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Screen.mWidth, (int) (Screen.mWidth * scale));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    /** Degrees the frames must turn to stand upright on the current display. */
    public int getCameraAngle(Activity activity) {
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // Front frames are mirrored, so the angle counts the other way. For example,
            // orientation 270 at rotation 0 gives 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For example, a back camera at 90 with the display turned 90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void actionDetect(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    public void closeCamera() {
        if (mCamera == null) {
            return;
        }
        try {
            // The callback is cleared first so no frame reaches it while the camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when release fails, so later calls are no-ops and openCamera can start
        // over.
        mCamera = null;
    }
}
