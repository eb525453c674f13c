/*
 * Singleton that turns gyroscope and rotation-vector events into filtered values kept in gyro and
 * orientation. setUseSensors, startOrientaion and stopOrientaion add or remove each listener on
 * the game activity's SensorManager. That manager is looked up lazily, so the activity must be set
 * first. The listeners update the arrays in place with the factors from the two setters; both
 * arrays start at zero.
 */
package com.drasafen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.sdk.define.PlatFromDefine;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

/**
 * Gyroscope and orientation readings of the game activity's device, kept low-pass filtered:
 * kept = kept + factor * (new - kept). A factor of 1 keeps each new reading as it is.
 */
public class GameSensorManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(GameSensorManager.class);
    private static final GameSensorManager instance = new GameSensorManager();

    private SensorManager sensorManager;
    /**
     * With factor 0.2, kept 0 and readings of 1.0 give 0.2, then 0.36.
     */
    private float filterGyro = 1f;
    private float filterOrientation = 1f;

    // Rotation rate around x, y, z in rad/s.
    private final float[] gyro = new float[3];
    // Azimuth, pitch and roll in radians.
    private final float[] orientation = new float[3];
    /**
     * Scratch buffers reused on every orientation event, so no array is allocated per event; only
     * the orientation listener writes them.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] newOrientation = new float[3];

    private final SensorEventListener gyroListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // filter reads only the first three entries of event.values, the x, y and z rates.
            filter(gyro, event.values, filterGyro);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final SensorEventListener orientationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The rotation vector becomes a 3x3 rotation matrix, then azimuth, pitch and roll in
            // newOrientation, which is then blended into orientation.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, newOrientation);
            filter(orientation, newOrientation, filterOrientation);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private GameSensorManager() {
    }

    public static GameSensorManager getInstance() {
        return instance;
    }

    public void setUseSensors(boolean use) {
        if (use) {
            register(gyroListener, Sensor.TYPE_GYROSCOPE);
        } else {
            // The last filtered values stay in gyro; nothing resets them.
            getSensorManager().unregisterListener(gyroListener);
            LOGGER.debug("gyroscope off");
        }
    }

    public void startOrientaion() {
        register(orientationListener, Sensor.TYPE_ROTATION_VECTOR);
    }

    public void stopOrientaion() {
        getSensorManager().unregisterListener(orientationListener);
        LOGGER.debug("orientation off");
    }

    public void setFilterGyro(float factor) {
        filterGyro = factor;
    }

    public void setFilterHorizontaOrienation(float factor) {
        filterOrientation = factor;
    }

    private void register(SensorEventListener listener, int type) {
        Sensor sensor = getSensorManager().getDefaultSensor(type);
        // Without this sensor type no listener is added, so the matching array keeps its last or
        // zero values.
        if (sensor == null) {
            LOGGER.info("no sensor of type " + type);
            return;
        }
        // ok is only logged, so a refused registration also leaves the values unchanged.
        boolean ok = getSensorManager().registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        LOGGER.debug("sensor " + type + " registered: " + ok);
    }

    private SensorManager getSensorManager() {
        if (sensorManager == null) {
            // Fetched on first use, so the game activity must be set before any register or
            // unregister call.
            sensorManager = (SensorManager) PlatFromDefine.getGameActivity().getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }

    /**
     * Blends in place, for example kept 2, value 4 and factor 0.5 give 3; values needs at least
     * kept.length entries.
     */
    private static void filter(float[] kept, float[] values, float factor) {
        for (int i = 0; i < kept.length; i++) {
            kept[i] = kept[i] + factor * (values[i] - kept[i]);
        }
    }
}
