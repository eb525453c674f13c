/*
 * Robolectric tests that drive NxJNIManager as the native side would. Message ids arrive as enum
 * ordinals, and their arguments are packed with CVarList. Asynchronous calls are queued on the
 * main Looper, while synchronous calls answer at once with CVarList bytes. Each test that expects
 * a call to be handled runs GameTestSupport.start first and then reads the outcome from engine()
 * and logs(tag). Tests that change global statics put them back in a finally block.
 */
package com.sdk.jni;

import static android.os.Looper.getMainLooper;
import static com.sdk.GameTestSupport.engine;
import static com.sdk.GameTestSupport.list;
import static com.sdk.GameTestSupport.logs;
import static com.sdk.GameTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;

import com.android.gl2jni.GL2JNIActivity;
import com.drasafen.UtileMap;
import com.sdk.GameTestSupport;
import com.sdk.utils.CVarList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class NxJNIManagerTest {

    private static final NxJNIManager JNI = NxJNIManager.getInstance();

    @Test
    public void asyncCallsRunOnTheMainLooperOnly() {
        byte[] one = CVarList.encodeByteArray(list(1));
        // An instance made with new, before any activity has been started, turns the call down by
        // returning false.
        assertFalse(new NxJNIManager().receiveAsynchronousCall(CProjectToAndroid.PLATFORM_ASYNC_CALL_ECHO.ordinal(), one));
        GameTestSupport.start();

        // The singleton accepts the call at once but runs it only when the main Looper is idled,
        // so engine() is empty right after the call and holds one entry after idle().
        assertTrue(JNI.receiveAsynchronousCall(CProjectToAndroid.PLATFORM_ASYNC_CALL_ECHO.ordinal(), one));
        assertTrue(engine().isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, engine().size());

        // An id equal to the enum's length is one past the last ordinal. send still reports true,
        // but nothing more reaches engine(), and the failure shows only as the logged
        // handleMessage error.
        assertTrue(send(CProjectToAndroid.values().length, 1));
        assertEquals(1, engine().size());
        assertTrue(logs("NxJNIManager").contains("JIN handleMessage error"));
    }

    @Test
    public void syncCallsAnswerClipboardCameraEmulator() {
        GL2JNIActivity activity = GameTestSupport.start();
        // Non-ASCII clipboard text checks that the string comes back unchanged through the
        // CVarList encoding.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", "恐龙 #42"));
        assertEquals("[恐龙 #42]", sync(CProjectInvokeMessage.PLATFORM_SYNC_CALL_GET_PASTEPAD_CONTENT));

        // Camera use needs both the camera feature and the CAMERA permission. With both present
        // the answer is [1], denying the permission gives [0], and granting it back with the
        // feature off also gives [0].
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("[1]", sync(CProjectInvokeMessage.PLATFORM_SYNC_CALL_GET_CAN_USE_CAMERA));
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertEquals("[0]", sync(CProjectInvokeMessage.PLATFORM_SYNC_CALL_GET_CAN_USE_CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        assertEquals("[0]", sync(CProjectInvokeMessage.PLATFORM_SYNC_CALL_GET_CAN_USE_CAMERA));

        // A phone fingerprint answers [0]. The [1] case sets fingerprint, product and hardware
        // together, so it does not show which value alone would be enough.
        ShadowBuild.setFingerprint("Xiaomi/cepheus/cepheus:11/RKQ1.200826.002/V12.5.1.0:user/release-keys");
        assertEquals("[0]", sync(CProjectInvokeMessage.PLATFORM_SYNC_CALL_IS_ANDROID_EMULATOR));
        ShadowBuild.setFingerprint("google/sdk_gphone64_arm64/emu64a:14/UE1A.230829.036/10863:userdebug/dev-keys");
        ShadowBuild.setProduct("sdk_gphone64_arm64");
        ShadowBuild.setHardware("ranchu");
        assertEquals("[1]", sync(CProjectInvokeMessage.PLATFORM_SYNC_CALL_IS_ANDROID_EMULATOR));

        // An out-of-range id on a synchronous call yields null rather than an empty list.
        assertNull(JNI.receiveSynchronousCall(CProjectInvokeMessage.values().length, null));
        // A fresh instance asked for id 0 with no arguments still returns bytes, and they decode
        // to an empty list.
        assertEquals(0, CVarList.decodeByteArray((byte[]) new NxJNIManager().receiveSynchronousCall(0, null)).size());
    }

    @Test
    public void exitFinishesThroughTheChannel() {
        GL2JNIActivity activity = GameTestSupport.start();
        send(CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_EXIT_APP, 0);
        // "exit code=1" in the GPApi log shows the request went through the SDK's exit answer
        // before the activity finished.
        assertTrue(logs("GPApi").contains("exit code=1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crashLogsAndFinishes() {
        GL2JNIActivity activity = GameTestSupport.start();
        send(CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_GAME_CRASH);
        assertTrue(logs("NxGameSystem").toString().contains("crash"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ordinalDispatchedVisualRange() {
        // The UtileMap radii are static and shared by every test, so they are saved here and
        // restored in finally whatever the asserts do.
        int search = UtileMap.n_SearchRadius, click = UtileMap.n_ClickRadius, refresh = UtileMap.n_RefreshRadius;
        try {
            GameTestSupport.start();
            // Id 52 is passed as a raw ordinal with two arguments. The first argument sets the
            // search radius, and the second sets both the click and the refresh radius.
            send(52, 900, 250);
            assertEquals(900, UtileMap.n_SearchRadius);
            assertEquals(250, UtileMap.n_ClickRadius);
            assertEquals(250, UtileMap.n_RefreshRadius);
        } finally {
            UtileMap.n_SearchRadius = search;
            UtileMap.n_ClickRadius = click;
            UtileMap.n_RefreshRadius = refresh;
        }
    }

    /**
     * Sends msg with no arguments and returns the decoded reply as list text, such as [1] or [0].
     */
    private static String sync(CProjectInvokeMessage msg) {
        return CVarList.decodeByteArray((byte[]) JNI.receiveSynchronousCall(msg.ordinal(), null)).toString();
    }
}
