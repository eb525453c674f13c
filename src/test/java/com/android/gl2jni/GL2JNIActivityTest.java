/*
 * Checks that launching the game activity sets up the shared platform state, registers the JNI
 * modules, reports channel init success and answers an echo message with a login callback to the
 * engine.
 */
package com.android.gl2jni;

import static com.sdk.GameTestSupport.engine;
import static com.sdk.GameTestSupport.logs;
import static com.sdk.GameTestSupport.send;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sdk.GameTestSupport;
import com.sdk.define.PlatFromDefine;
import com.sdk.handle.NxGameSystem;
import com.sdk.handle.NxPlatForm;
import com.sdk.jni.CProjectToAndroid;
import com.sdk.jni.NxJNIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityTest {

    @Test
    public void startRegistersTheModulesAndInitsTheChannel() {
        GL2JNIActivity activity = GameTestSupport.start();

        assertSame(activity, PlatFromDefine.getGameActivity());
        // The activity's layout has to be the first child of the content frame.
        assertSame(activity.getLinearLayout(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(NxPlatForm.getIntance(), NxJNIManager.getInstance().getJNIModule(NxPlatForm.class));
        assertNotNull(NxJNIManager.getInstance().getJNIModule(NxGameSystem.class));
        // Channel init success is observable only as a log line under this tag.
        assertTrue(logs("AnySDKSub_ChaCha").contains("初始化回调:初始化成功"));

        // Echo with 1 must produce a login callback with result 0 first; the uid and token that
        // follow come from the SDK, so only the prefix is compared.
        assertTrue(send(CProjectToAndroid.PLATFORM_ASYNC_CALL_ECHO, 1));
        assertTrue(engine().toString(), engine().get(0).startsWith("MessageFromAndroidProject PLATFORM_CALLBACK_LOGIN [0, "));
    }
}
