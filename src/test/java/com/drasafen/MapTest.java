/*
 * Exercises the map and location side of the game: opening the map with and without location
 * permission, the permission-result and delayed-retry paths that start GPS updates, and the static
 * helpers in UtileMap. A custom LocationManager shadow enforces the fine-location check, and each
 * test learns what the map did from the lines logged for the engine. Static state such as UtileMap
 * fields and sensor listeners outlives a test, so openWithFix removes its listeners in finally.
 */
package com.drasafen;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static com.sdk.GameTestSupport.engine;
import static com.sdk.GameTestSupport.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.android.gl2jni.GL2JNIActivity;
import com.sdk.GameTestSupport;
import com.sdk.handle.NxPlatForm;
import com.sdk.jni.CProjectToAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
@Config(shadows = MapTest.CheckedLocationManager.class)
public class MapTest {

    /** Robolectric's LocationManager skips the platform's permission check; this puts it back. */
    @Implements(LocationManager.class)
    public static class CheckedLocationManager extends ShadowLocationManager {
        /**
         * Only fine location counts; coarse alone still throws, which openWithoutPermission relies
         * on.
         */
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
                throw new SecurityException();
            }
            return super.getLastKnownLocation(provider);
        }
    }

    /**
     * Both permissions in the exact order the activity requests them; openWithoutPermission
     * compares the arrays element by element.
     */
    private static final String[] LOCATION = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    private static final CProjectToAndroid ROLE = CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_GET_PLAYER_ROLEINFO;

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    }

    /**
     * Used to toggle the GPS provider, plant a last known fix and count update listeners.
     */
    private static ShadowLocationManager gps(GL2JNIActivity activity) {
        return shadowOf(activity.getSystemService(LocationManager.class));
    }

    /**
     * Callers pass longitude first, the same lon, lat order the engine callbacks use.
     */
    private static Location fix(double lon, double lat) {
        Location location = new Location(GPS_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        return location;
    }

    @Test
    public void openWithFix() {
        grant();
        GL2JNIActivity activity = GameTestSupport.start();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        // A rotation-vector sensor is added so opening the map can register the single sensor
        // listener asserted below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        gps(activity).setProviderEnabled(GPS_PROVIDER, true);
        gps(activity).setLastKnownLocation(GPS_PROVIDER, fix(116.5, 39.25));
        try {
            // Role info goes first, then message 49 with 1 and 300, which the assertions show
            // become nARFlag and n_ClickRadius.
            send(ROLE, "rex", "1");
            send(49, 1, 300);

            // Expected order: the touch-move callback with 0, both map layers cleared, the AR role
            // created, the view-init callback, then NPC creation and the nearby-player query at
            // the planted fix 116.5, 39.25.
            assertEquals(Arrays.asList(
                    "MessageFromAndroidProject PLATFORM_CALLBACK_MAP_TOUCH_MOVE [0]",
                    "ClearTheLbsTypeMapVisuals 0",
                    "ClearTheLbsTypeMapVisuals 1",
                    "CreateARRole 0.0 0.0 0.0 ar_Actor",
                    "MessageFromAndroidProject PLATFORM_CALLBACK_GAODE_VIEW_INIT_FINISHED []",
                    "MessageFromAndroidProject PLATFORM_CALLBACK_RAND_CREATE_NPC [1, 116.5, 39.25]",
                    "MessageFromAndroidProject PLATFORM_CALLBACK_GET_NEAR_PLAYER_INFO [116.5, 39.25, ]"), engine());
            assertEquals(1, NxPlatForm.nARFlag);
            assertEquals(300, UtileMap.n_ClickRadius);
            // Exactly one GPS listener and one sensor listener, so opening registers each only
            // once.
            assertEquals(1, gps(activity).getLocationUpdateListeners(GPS_PROVIDER).size());
            assertEquals(1, shadowOf(sensors).getListeners().size());
        } finally {
            // SDK_TEST 1 removes the sensor listeners so they do not leak into later tests.
            send(CProjectToAndroid.PLATFORM_ASYNC_CALL_SDK_TEST, 1);
        }
    }

    @Test
    public void openWithoutPermission() {
        // Coarse alone is not enough: fine is asked for too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        GL2JNIActivity activity = GameTestSupport.start();
        gps(activity).setProviderEnabled(GPS_PROVIDER, false);
        // Empty second role value and message 58 with 0; without a fix the NPC and nearby-player
        // callbacks fall back to 0.0, 0.0, and no AR role is created.
        send(ROLE, "rex", "");
        send(58, 0);

        assertTrue(engine().toString(), engine().containsAll(Arrays.asList(
                "MessageFromAndroidProject PLATFORM_CALLBACK_RAND_CREATE_NPC [1, 0.0, 0.0]",
                "MessageFromAndroidProject PLATFORM_CALLBACK_GET_NEAR_PLAYER_INFO [0.0, 0.0, ]")));
        assertTrue(engine().stream().noneMatch(line -> line.startsWith("CreateARRole")));
        // Missing fine permission leads to a request with code 100 for both permissions, plus a
        // visible alert dialog.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void permissionAnswer() {
        GL2JNIActivity activity = GameTestSupport.start();
        gps(activity).setLastKnownLocation(GPS_PROVIDER, fix(116.5, 39.25));
        int[] granted = {PERMISSION_GRANTED, PERMISSION_GRANTED};

        // A denial for code 100 only shows a toast.
        activity.onRequestPermissionsResult(100, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        grant();
        // An unknown request code is ignored even with both permissions granted, so no update
        // listener appears.
        activity.onRequestPermissionsResult(1002, LOCATION, granted);
        assertTrue(gps(activity).getLocationUpdateListeners(GPS_PROVIDER).isEmpty());

        // A grant for code 100 copies the last known fix into the layout and starts exactly one
        // GPS listener.
        activity.onRequestPermissionsResult(100, LOCATION, granted);
        assertEquals(116.5, activity.getLinearLayout().getLongitude(), 0);
        assertEquals(1, gps(activity).getLocationUpdateListeners(GPS_PROVIDER).size());
    }

    @Test
    public void retryStartsUpdatesOnceGranted() {
        // Permission is granted at 100 ms, yet nothing is listening at 5000 ms; by 5100 ms one
        // listener exists, so the grant is noticed only by a delayed retry, not at once.
        GL2JNIActivity activity = GameTestSupport.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        grant();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(gps(activity).getLocationUpdateListeners(GPS_PROVIDER).isEmpty());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, gps(activity).getLocationUpdateListeners(GPS_PROVIDER).size());
    }

    @Test
    public void destroyEndsTheRetry() {
        // Built directly rather than through GameTestSupport to keep the controller for pause,
        // stop and destroy.
        ActivityController<GL2JNIActivity> game = Robolectric.buildActivity(GL2JNIActivity.class).setup();
        GL2JNIActivity activity = game.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        game.pause().stop().destroy();
        grant();
        // A full 5000 ms after destroy, with permission granted, still starts no updates, so
        // destroy cancels the pending retry.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(gps(activity).getLocationUpdateListeners(GPS_PROVIDER).isEmpty());
    }

    @Test
    public void randomPointWithinRadius() {
        // Five draws with radius 10: each must have six decimals per part and lie within 0.001 of
        // 116.4, 39.9.
        for (int i = 0; i < 5; i++) {
            String point = UtileMap.randomLonLat(116.4, 39.9, 10);
            assertTrue(point, point.matches("\\d+\\.\\d{6},\\d+\\.\\d{6}"));
            assertEquals(116.4, Double.parseDouble(point.split(",")[0]), 0.001);
            assertEquals(39.9, Double.parseDouble(point.split(",")[1]), 0.001);
        }
    }

    @Test
    public void deviceReads() {
        GL2JNIActivity activity = GameTestSupport.start();
        gps(activity).setProviderEnabled(GPS_PROVIDER, false);
        // isOpenGPS follows the GPS provider's enabled flag.
        assertFalse(UtileMap.isOpenGPS(activity));
        gps(activity).setProviderEnabled(GPS_PROVIDER, true);
        assertTrue(UtileMap.isOpenGPS(activity));

        ShadowConnectivityManager net = shadowOf(activity.getSystemService(ConnectivityManager.class));
        net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(UtileMap.isWifiConnected(activity));
        // A null Wi-Fi network info reads as not connected.
        net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertFalse(UtileMap.isWifiConnected(activity));

        // Even with the secure setting turned on, the helper returns false at the SDK level
        // Robolectric runs.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 1);
        assertFalse("API 23+ never reports mock locations", UtileMap.isAllowMockLocation(activity));
    }
}
