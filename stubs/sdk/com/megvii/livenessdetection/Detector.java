// Stand-in for Megvii's liveness Detector (face-action SDK, not served). It needs the licence (which
// the licence stand-in refuses) to init. With no face engine here, every preview frame fed while an
// action is asked counts as that action done; the first and last such frames are the result images.
package com.megvii.livenessdetection;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;

import java.security.MessageDigest;
import java.util.HashMap;

public class Detector {

    public enum DetectionType {
        NONE, DONE, BLINK, MOUTH, POS_PITCH, POS_YAW
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT
    }

    public interface DetectionListener {
        DetectionType onDetectionSuccess(DetectionFrame validFrame);

        void onDetectionFailed(DetectionFailedType type);

        void onFrameDetected(long timeout, DetectionFrame frame);
    }

    private final DetectionConfig config;
    private DetectionListener listener;
    private DetectionType type = DetectionType.NONE;
    private long stepStart;
    private boolean ready;
    private byte[] best;
    private byte[] env;

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
    }

    public boolean init(Context context, byte[] model, String apiKey) {
        ready = model != null && Manager.cachedExpiry() > 0;
        return ready;
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    public void reset() {
        type = DetectionType.NONE;
        best = null;
        env = null;
    }

    public void changeDetectionType(DetectionType type) {
        this.type = type;
        stepStart = SystemClock.elapsedRealtime();
    }

    public void doDetection(byte[] data, int width, int height, int angle) {
        if (!ready || listener == null || type == DetectionType.DONE) {
            return;
        }
        if (type == DetectionType.NONE) {
            // no action asked yet: the face is only reported
            listener.onFrameDetected(config.timeoutMs, new DetectionFrame(data, new FaceInfo()));
            return;
        }
        long left = config.timeoutMs - (SystemClock.elapsedRealtime() - stepStart);
        if (left <= 0) {
            type = DetectionType.NONE;
            listener.onDetectionFailed(DetectionFailedType.TIMEOUT);
            return;
        }
        DetectionFrame frame = new DetectionFrame(data, new FaceInfo());
        listener.onFrameDetected(left, frame);
        if (best == null) {
            best = data;
        }
        env = data;
        changeDetectionType(listener.onDetectionSuccess(frame));
    }

    public FaceIDDataStruct getFaceIDDataStruct() {
        FaceIDDataStruct result = new FaceIDDataStruct();
        result.images = new HashMap<>();
        if (best != null) {
            result.images.put("image_best", best);
            result.images.put("image_env", env);
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(best);
                // Here the delta is only a Base64 SHA-256 over best then env, not the delta the
                // real SDK builds.
                result.delta = Base64.encodeToString(md.digest(env), Base64.NO_WRAP);
            } catch (Exception e) {
                result.delta = "";
            }
        }
        return result;
    }

    public void release() {
        ready = false;
        listener = null;
    }
}
