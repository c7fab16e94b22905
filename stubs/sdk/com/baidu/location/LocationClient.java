// Stand-in for Baidu location's LocationClient (not served; no GPS here). While started, each
// start()/requestLocation() delivers one fix built from the settable latitude/longitude fields to
// the registered listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The position every fix reports; a test or the start may set it. */
    public static double latitude = 39.915;
    public static double longitude = 116.404;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Options are ignored here; the Baidu client applies them, such as scan span for repeated
     * fixes.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void requestLocation() {
        if (started) {
            handler.post(this::deliver);
        }
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = new BDLocation(latitude, longitude);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }
}
