package cn.dravotia.almondWallet.widget.zxing.activity;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import cn.dravotia.almondWallet.widget.liveface.ICamera;

/**
 * Back-camera preview that decodes frames until one holds a QR code and hands its text to the
 * callback. After a result, scanning resumes through getHandler().restartPreviewAndDecode().
 */
public class CaptureFragment extends Fragment implements TextureView.SurfaceTextureListener {
    /** The open scan camera, for the torch switch. */
    static Camera sCamera;

    private final ICamera mICamera = new ICamera();
    private DecodeHandler mHandler;
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private TextureView mPreview;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    public DecodeHandler getHandler() {
        return mHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPreview = new TextureView(inflater.getContext());
        mPreview.setSurfaceTextureListener(this);
        return mPreview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opened on resume and closed on pause, so the camera is held only while the screen is in
        // front. A failed open leaves sCamera null.
        sCamera = mICamera.openCamera(getActivity(), 0);
        // A new handler each time, because onPause quits the previous one.
        mHandler = new DecodeHandler(sCamera, mAnalyzeCallback);
        if (sCamera != null) {
            // After a pause the texture already exists, so preview starts here. On first start,
            // onSurfaceTextureAvailable starts it.
            if (mPreview.isAvailable()) {
                mICamera.startPreview(mPreview.getSurfaceTexture());
            }
            mHandler.restartPreviewAndDecode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Quit before closing, so no frame or posted result is handled after the camera is
        // released.
        mHandler.quit();
        mICamera.closeCamera();
        // Cleared so the torch switch does nothing while no camera is open.
        sCamera = null;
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
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
