// Stand-in for Megvii's liveness DetectionFrame (not served): one camera preview frame and the face
// read from it.
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.bean.FaceInfo;

public class DetectionFrame {
    final byte[] data;
    private final FaceInfo faceInfo;

    DetectionFrame(byte[] data, FaceInfo faceInfo) {
        this.data = data;
        this.faceInfo = faceInfo;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }
}
