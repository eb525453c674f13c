/*
 * Exercises the device-facing services: opening a URL in a web view, head-picture download and
 * upload, app update checks and APK download, account-deletion orders, permission requests, the
 * paste pad, channel-only calls and device queries. Network work goes to an HttpServer that
 * serve() starts on a free local port. Its answers come back from other threads, so awaitEngine
 * and await poll the log and drain the main looper until the expected result appears or five
 * seconds pass. stopServer runs after every test and does nothing when no server was started.
 */
package com.sdk.handle;

import static android.os.Looper.getMainLooper;
import static com.sdk.GameTestSupport.engine;
import static com.sdk.GameTestSupport.logs;
import static com.sdk.GameTestSupport.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.gl2jni.GL2JNIActivity;
import com.sdk.GameTestSupport;
import com.sdk.jni.CProjectInvokeMessage;
import com.sdk.jni.CProjectToAndroid;
import com.sdk.jni.NxJNIManager;
import com.sdk.utils.CVarList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

    /**
     * Set only by serve(); stays null in tests without network use, which stopServer checks.
     */
    private HttpServer server;
    /**
     * Scheme, host and the port the system chose, with no trailing slash.
     */
    private String base;
    /**
     * Volatile because the server's handler thread writes it while the test thread reads it.
     */
    private volatile String uploaded;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void showUrlOpensWebView() {
        GL2JNIActivity activity = GameTestSupport.start();
        send(CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_OPEN_URL_IN_BROWSE, "http://127.0.0.1/notice.html");

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The web view is expected as the last child added to the content frame.
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("http://127.0.0.1/notice.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void headPictureDownload() throws Exception {
        GL2JNIActivity activity = GameTestSupport.start();
        serve();
        // Success saves the file under the app's headPic directory and reports this path with 1.
        File pic = new File(activity.getExternalFilesDir("headPic"), "p1.png");
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_MESSAGE_LOAD_PIC_HEAD, "p1.png", base + "/pic/");
        awaitEngine("PLATFORM_CALLBACK_DOWNLOAD_PICTURE_HEADER_RESULT [" + pic + ", 1]");
        assertEquals("png:/pic/p1.png", Files.readString(pic.toPath()));

        // A 404 from the /gone path reports an empty path and 0.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_MESSAGE_LOAD_PIC_HEAD, "none.png", base + "/gone/");
        awaitEngine("PLATFORM_CALLBACK_DOWNLOAD_PICTURE_HEADER_RESULT [, 0]");
    }

    @Test
    public void headPictureUpload() throws Exception {
        GL2JNIActivity activity = GameTestSupport.start();
        serve();
        File pic = new File(activity.getCacheDir(), "me.png");
        // The file is not written yet, so the upload only logs a cancel and sends the engine
        // nothing.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_MESSAGE_UPLOAD_PIC_HEAD, 0, 64, 64, base + "/up", pic.getPath());
        assertTrue(logs("upLoadPicHead").contains("upLoadPicHead===onCanceled()"));
        assertTrue(engine().isEmpty());

        Files.writeString(pic.toPath(), "face");
        // Once the file exists its bytes are posted; success reports 0 with the path, and the
        // server sees the same content.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_MESSAGE_UPLOAD_PIC_HEAD, 0, 64, 64, base + "/up", pic.getPath());
        awaitEngine("PLATFORM_CALLBACK_UPLOAD_PICTURE_HEADER_RESULT [0, " + pic.getPath() + "]");
        assertEquals("face", uploaded);
        // A 404 reports only 1.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_MESSAGE_UPLOAD_PIC_HEAD, 0, 64, 64, base + "/gone/up", pic.getPath());
        awaitEngine("PLATFORM_CALLBACK_UPLOAD_PICTURE_HEADER_RESULT [1]");
    }

    @Test
    public void appUpdateFindsNewVersionAndDownloads() throws Exception {
        GL2JNIActivity activity = GameTestSupport.start();
        serve();
        // Server version 471 is newer than the app's 470 logged below, so the check answers with
        // an empty callback and the download saves /app.apk as update_471.apk.
        send(CProjectToAndroid.PLATFORM_CHECK_APP_UPDATE, base + "/ver/471");
        awaitEngine("PLATFORM_CALLBACK_CHECK_APP_UPDATE []");

        send(CProjectToAndroid.PLATFORM_START_DOWNLOAD_APP);
        File apk = new File(activity.getExternalFilesDir("download"), "update_471.apk");
        // The download runs off the main thread; its completion shows up only as this log line.
        await(true, () -> logs("UpgradeUtil").contains("startDownloadAPK completed path=" + apk));
        assertEquals("apk:/app.apk", Files.readString(apk.toPath()));
    }

    @Test
    public void appUpdateNotNewerOrDownloadFailed() throws Exception {
        GameTestSupport.start();
        serve();
        // Version 470 equals the app's, so no update is found.
        send(CProjectToAndroid.PLATFORM_CHECK_APP_UPDATE, base + "/ver/470");
        // wait, without running it, for the check's answer to be posted
        await(false, () -> logs("UpgradeUtil").contains("checkNewVersion server=470 app=470")
                && !shadowOf(getMainLooper()).isIdle());
        // With no upgrade info kept, the download is refused with a log line and nothing reaches
        // the engine.
        send(CProjectToAndroid.PLATFORM_START_DOWNLOAD_APP);
        assertTrue(engine().isEmpty());
        assertTrue(logs("startDownLoadApp").contains("startDownLoadApp()===myUpgradeInfo==null"));

        // 472 is newer, but its info points at an APK under /gone, so the download fails and shows
        // a toast.
        send(CProjectToAndroid.PLATFORM_CHECK_APP_UPDATE, base + "/ver/472");
        awaitEngine("PLATFORM_CALLBACK_CHECK_APP_UPDATE []");
        send(CProjectToAndroid.PLATFORM_START_DOWNLOAD_APP);
        await(true, () -> "下载失败请检查网络，重启游戏！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteAccountOrders() {
        GameTestSupport.start();
        // Suffixing nanoTime makes the role ids differ on every run.
        String role = "tdev" + System.nanoTime();
        send(CProjectToAndroid.PLATFORM_SUBMIT_DELETE_ACCOUNT_ORDER, role + "b", "Ann", "u2");
        // Before its own submit this role's query answers 1 and 0, and after it 1 and 1; the first
        // submit is for the id ending in b, so it does not count for this role.
        send(CProjectToAndroid.PLATFORM_QUERY_DELETE_ACCOUNT_ORDER, role, "Rex");
        send(CProjectToAndroid.PLATFORM_SUBMIT_DELETE_ACCOUNT_ORDER, role, "Rex", "u1", "13800000000", "a@b.c");
        send(CProjectToAndroid.PLATFORM_QUERY_DELETE_ACCOUNT_ORDER, role, "Rex");
        // This id card value passes with result 1, while the thirteen-character one in
        // deleteAccountRefusals fails.
        send(CProjectToAndroid.PLATFORM_CHECK_ACCOUNT_INFO, "11010519491231002X", "Rex", "s1");
        assertEquals(List.of(
                "MessageFromAndroidProject PLATFORM_CALLBACK_SUBMIT_DELETE_ACCOUNT_ORDER_RESULT [1]",
                "MessageFromAndroidProject PLATFORM_CALLBACK_QUERY_DELETE_ACCOUNT_ORDER_RESULT [1, 0]",
                "MessageFromAndroidProject PLATFORM_CALLBACK_SUBMIT_DELETE_ACCOUNT_ORDER_RESULT [1]",
                "MessageFromAndroidProject PLATFORM_CALLBACK_QUERY_DELETE_ACCOUNT_ORDER_RESULT [1, 1]",
                "MessageFromAndroidProject PLATFORM_CALLBACK_CHECK_ACCOUNT_INFO_RESULT [1]"), engine());
    }

    @Test
    public void deleteAccountRefusals() {
        GameTestSupport.start();
        // An empty role id is refused with a toast and a 0 result carrying the reason.
        send(CProjectToAndroid.PLATFORM_SUBMIT_DELETE_ACCOUNT_ORDER, "", "Rex", "u1");
        assertEquals("申请失败:role id is empty", ShadowToast.getTextOfLatestToast());
        send(CProjectToAndroid.PLATFORM_CHECK_ACCOUNT_INFO, "1101051949123", "Rex", "s1");
        assertEquals(List.of(
                "MessageFromAndroidProject PLATFORM_CALLBACK_SUBMIT_DELETE_ACCOUNT_ORDER_RESULT [0, role id is empty]",
                "MessageFromAndroidProject PLATFORM_CALLBACK_CHECK_ACCOUNT_INFO_RESULT [0, id card is not valid]"), engine());
    }

    @Test
    public void permissionAndPastePad() {
        GL2JNIActivity activity = GameTestSupport.start();
        send(CProjectToAndroid.PLATFORM_REQUEST_SELF_PERMISSION, Manifest.permission.CAMERA);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Text put on the paste pad asynchronously is read back through a synchronous call; its
        // empty argument list is still encoded, and the byte-array result decodes to a list with
        // the text first.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_PUT_PASTEPAD, "dino 42");
        byte[] got = (byte[]) NxJNIManager.getInstance().receiveSynchronousCall(
                CProjectInvokeMessage.PLATFORM_SYNC_CALL_GET_PASTEPAD_CONTENT.ordinal(), CVarList.encodeByteArray(new CVarList()));
        assertEquals("dino 42", CVarList.decodeByteArray(got).getString(0));
    }

    @Test
    public void channelOnlyCalls() {
        GameTestSupport.start();
        // Drops start-up lines so only these calls' output is filtered.
        ShadowLog.clear();
        // Only the consume call with a non-empty token is forwarded as a channel call; the
        // empty-token one and the age-image and agreement calls log no call line and send nothing
        // to the engine.
        send(CProjectToAndroid.PLATFORM_CONSUME_HUAWEIPOINT, "");
        send(CProjectToAndroid.PLATFORM_SHOW_AGE_APPROPRIATE_IMAGE);
        send(CProjectToAndroid.PLATFORM_DELETE_AGE_APPROPRIATE_IMAGE);
        send(CProjectToAndroid.PLATFORM_GET_AGE_APPROPRIATE_IMAGE_URL);
        send(CProjectToAndroid.PLATFORM_CLICK_AGE_APPROPRIATE_IMAGE);
        send(CProjectToAndroid.PLATFORM_SHOW_AGREEMENT);
        send(CProjectToAndroid.PLATFORM_CONSUME_HUAWEIPOINT, "tok1");
        List<String> calls = new ArrayList<>(logs("AnySDK"));
        calls.removeIf(line -> !line.startsWith("call "));
        assertEquals(List.of("call ConsumeHuaWeiPoint(String)"), calls);
        assertTrue(engine().isEmpty());
    }

    @Test
    public void deviceAnswers() {
        GL2JNIActivity activity = GameTestSupport.start();
        NxPlatForm platForm = NxPlatForm.getIntance();
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16,
        // so 0x00030002 reads as 3.2.
        gl.reqGlEsVersion = 0x00030002;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        assertEquals("3.2", platForm.GetGLConfig());
        // The app's external files directory with a trailing slash.
        assertEquals(activity.getExternalFilesDir(null) + "/", platForm.GetSDConfigPath());
        int cpus = platForm.GetCpuCount();
        // The count depends on the host running the test, so only bounds are checked.
        assertTrue(cpus >= 1 && cpus <= 10);
        assertFalse(platForm.GetCpuTypeInfo().isEmpty());

        Locale locale = Locale.getDefault();
        // Restored in finally so later tests keep the default locale.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            assertEquals("zh", platForm.GetSystemLanguage());
        } finally {
            Locale.setDefault(locale);
        }

        // False until a light sensor is added to the shadow sensor manager.
        assertFalse(platForm.hasLightSensor());
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertTrue(platForm.hasLightSensor());

        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(platForm.isOpneGPS());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(platForm.isOpneGPS());

        assertTrue(platForm.hasBluetooth());
        // Bluetooth support is a static shadow setting, so it is switched back in finally.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        try {
            assertFalse(platForm.hasBluetooth());
        } finally {
            ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        }

        // Reads as "0" under Robolectric.
        assertEquals("0", platForm.getProviderName());
        // The eight values appear in the log in order under the names shown, with 1 and 0 as
        // success and back.
        platForm.customEventCollect(3, "shop", "open", "p1", "p2", 1, 0, "ui");
        assertTrue(logs("MobileSDKUtil").contains(
                "actionEvent type=3 event1=shop event2=open param1=p1 param2=p2 success=1 back=0 category=ui"));
    }

    // Serves /pic/<name> and /app.apk, /ver/<code> (version info pointing at /app.apk, or at a missing APK
    // for 472), takes POSTs on /up; anything under /gone is 404.
    private void serve() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the address actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Read for every request; only /up keeps it.
            byte[] in = exchange.getRequestBody().readAllBytes();
            String body = null;
            if (path.startsWith("/pic/")) {
                body = "png:" + path;
            } else if (path.equals("/app.apk")) {
                body = "apk:" + path;
            } else if (path.startsWith("/ver/")) {
                // Three lines: the code, a fixed version name and the APK URL, which points under
                // /gone only for 472.
                String code = path.substring(5);
                body = code + "\n4.7.x\n" + base + (code.equals("472") ? "/gone/app.apk" : "/app.apk");
            } else if (path.equals("/up")) {
                uploaded = new String(in, StandardCharsets.UTF_8);
                body = "ok";
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Unmatched paths leave body null and get 404; an empty body sends length -1, which
            // HttpServer treats as having no response body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    private void awaitEngine(String message) throws InterruptedException {
        // Drains the main looper while polling, so callbacks posted by background work reach the
        // engine log.
        await(true, () -> engine().contains("MessageFromAndroidProject " + message));
    }

    /**
     * Polls every 20 ms for up to 5000 ms and fails with "timed out" past the deadline; when idle
     * is true the looper is drained between polls, and it is drained once more after the condition
     * holds.
     */
    private static void await(boolean idle, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (idle) {
                shadowOf(getMainLooper()).idle();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
