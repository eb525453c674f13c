/*
 * Drives camera and motion-sensor messages through the engine channel and checks the static state
 * they leave, reading private fields by reflection and sensors through Robolectric shadows.
 * Whether a camera opens depends on the camera infos registered with the shadow and on CAMERA
 * being granted before start. Each test switches off what it turned on, because the camera and
 * sensor state is static and would otherwise carry into later tests.
 */
package com.drasafen;

import static android.hardware.Sensor.TYPE_GYROSCOPE;
import static android.hardware.Sensor.TYPE_ROTATION_VECTOR;
import static com.sdk.GameTestSupport.engine;
import static com.sdk.GameTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.sdk.GameTestSupport;
import com.sdk.jni.CProjectToAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraAndSensorTest {

    private static final CProjectToAndroid CAMERA = CProjectToAndroid.PLATFORM_SYS_ASYNC_OPEN_CAMEAR;

    /**
     * Pass a null owner to read a static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Before
    public void start() {
        // Granted before the activity starts, so every later camera message runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GameTestSupport.start();
    }

    @Test
    public void hardwareThenCameraFrames() throws Exception {
        try {
            send(CAMERA, 1);
            // With no camera info registered, the open message leaves the static camera field
            // null.
            assertNull("no camera, nothing opened", field(CameraSupport.class, null, "camera"));

            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
            ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
            // Message id 80 with 1 and the strings 0.5 and 0.25 sets the two filter floats checked
            // below.
            send(80, 1, "0.5", "0.25");
            send(CAMERA, 1);
            // With cameras 0 and 1 registered, id 1 is the one opened.
            assertEquals(1, ShadowCamera.getLastOpenedCameraId());
            assertEquals(0.5f, field(GameSensorManager.class, GameSensorManager.getInstance(), "filterGyro"));
            assertEquals(0.25f, field(GameSensorManager.class, GameSensorManager.getInstance(), "filterOrientation"));

            Camera camera = (Camera) field(CameraSupport.class, null, "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            // A 12-byte frame reaches the engine as one refreshCamera line carrying the byte count
            // and the preview width and height.
            shadowOf(camera).invokePreviewCallback(new byte[12]);
            assertEquals(Collections.singletonList("refreshCamera byte[12] 12 " + size.width + " " + size.height), engine());

            // Closing releases the camera and nulls the static field, so a later open starts over.
            send(CAMERA, 0);
            assertTrue(shadowOf(camera).isReleased());
            assertNull(field(CameraSupport.class, null, "camera"));
        } finally {
            send(CAMERA, 0);
            send(80, 0, "1", "1");
        }
    }

    /**
     * True when any registered listener is subscribed to this sensor.
     */
    private static boolean listened(ShadowSensorManager sensors, Sensor sensor) {
        return sensors.getListeners().stream().anyMatch(listener -> sensors.hasListener(listener, sensor));
    }

    @Test
    public void gyroscopeAndOrientationOnOff() {
        ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        Sensor gyro = ShadowSensor.newInstance(TYPE_GYROSCOPE);
        Sensor rotation = ShadowSensor.newInstance(TYPE_ROTATION_VECTOR);
        sensors.addSensor(gyro);
        sensors.addSensor(rotation);

        // Setting 1 and then SDK_TEST 0 subscribe both sensors; setting 2 drops only the
        // gyroscope, and SDK_TEST 1 removes every listener.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_SET_GYROSCOPE_INFO, 1);
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_SDK_TEST, 0);
        assertTrue(listened(sensors, gyro) && listened(sensors, rotation));

        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_SET_GYROSCOPE_INFO, 2);
        assertFalse(listened(sensors, gyro));
        assertTrue(listened(sensors, rotation));
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_SDK_TEST, 1);
        assertTrue(sensors.getListeners().isEmpty());
    }
}
