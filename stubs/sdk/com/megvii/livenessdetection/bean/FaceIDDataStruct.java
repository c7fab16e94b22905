// Stand-in for Megvii's liveness result (not served): the delta string and the captured images
// ("image_best", "image_env").
package com.megvii.livenessdetection.bean;

import java.util.Map;

public class FaceIDDataStruct {
    public String delta;
    public Map<String, byte[]> images;
}
