// Stand-in for Megvii's liveness DetectionConfig (not served): the time allowed for each action.
package com.megvii.livenessdetection;

public class DetectionConfig {
    final long timeoutMs;

    private DetectionConfig(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public static class Builder {
        public DetectionConfig build() {
            return new DetectionConfig(10000);
        }
    }
}
