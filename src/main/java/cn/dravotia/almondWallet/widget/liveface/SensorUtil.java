package cn.dravotia.almondWallet.widget.liveface;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the accelerometer to tell whether the phone is held upright. Y is the last gravity reading
 * along the phone's long side.
 */
public class SensorUtil implements SensorEventListener {
    public float Y;
    private SensorManager mSensorManager;
    private Sensor mSensor;

    public SensorUtil(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** Upright when gravity lies mostly along Y; a device without an accelerometer cannot tell and counts as upright. */
    public boolean isVertical() {
        // Y starts at 0, so before the first reading the phone counts as not upright. With gravity
        // at about 9.8 m/s², 8 allows a tilt of about 35 degrees. Upside down gives a negative Y.
        return mSensor == null || Y >= 8;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Y = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void release() {
        // Registration happened only when a sensor was found, hence the same check here.
        if (mSensor != null) {
            mSensorManager.unregisterListener(this);
        }
    }
}
