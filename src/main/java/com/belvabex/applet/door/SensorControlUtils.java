/*
 * Keeps one shared instance that listens to the accelerometer and calls the registered listener
 * when any axis exceeds the threshold; unRegisterSensor stops delivery and drops the listener.
 */
package com.belvabex.applet.door;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the phone (accelerometer) to the registered listener.
 */
public class SensorControlUtils implements SensorEventListener {
    /**
     * Compared against the absolute value of each axis in m/s²; gravity alone, about 9.8, stays
     * below 15.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    private static SensorControlUtils instance;
    private SensorManager sensorManager;
    private InSensorListener listener;

    public interface InSensorListener {
        void onSensorChange();
    }

    public static SensorControlUtils getInstance() {
        if (instance == null) {
            instance = new SensorControlUtils();
        }
        return instance;
    }

    /**
     * Replaces any previous listener, then registers this object for the accelerometer at
     * SENSOR_DELAY_NORMAL.
     */
    public void registerSensor(Context context, InSensorListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // Example: values (3, 16, 9) fire because |16| > 15, while (-14, 9, 2) do not; every
        // qualifying event fires, so one shake can call the listener several times.
        if (listener != null && (Math.abs(v[0]) > SHAKE_THRESHOLD || Math.abs(v[1]) > SHAKE_THRESHOLD || Math.abs(v[2]) > SHAKE_THRESHOLD)) {
            listener.onSensorChange();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
