/*
 * Launches the game activity through Robolectric, encodes test values into a CVarList, delivers
 * them through NxJNIManager and reads back what was logged for the engine. Each send drains the
 * main looper, so work posted while handling the message finishes before the caller asserts.
 */
package com.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.android.gl2jni.GL2JNIActivity;
import com.sdk.jni.CProjectToAndroid;
import com.sdk.jni.NxJNIManager;
import com.sdk.utils.CVarList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as the launcher does and plays the engine's part. */
public final class GameTestSupport {

    private GameTestSupport() {
    }

    public static GL2JNIActivity start() {
        return Robolectric.buildActivity(GL2JNIActivity.class).setup().get();
    }

    /** Sends one engine message through NxJNIManager and runs the main looper. */
    public static boolean send(CProjectToAndroid msg, Object... values) {
        // Message ids are enum ordinals, so reordering CProjectToAndroid changes every id sent.
        return send(msg.ordinal(), values);
    }

    public static boolean send(int msgId, Object... values) {
        // The result is what receiveAsynchronousCall reported, returned only after the looper has
        // been drained.
        boolean sent = NxJNIManager.getInstance().receiveAsynchronousCall(msgId, CVarList.encodeByteArray(list(values)));
        shadowOf(getMainLooper()).idle();
        return sent;
    }

    /**
     * Integers and floats keep their types; every other value is cast to String, so a Long or
     * Double would throw ClassCastException.
     */
    public static CVarList list(Object... values) {
        CVarList list = new CVarList();
        for (Object value : values) {
            if (value instanceof Integer) {
                list.addInt((Integer) value);
            } else if (value instanceof Float) {
                list.addFloat((Float) value);
            } else {
                list.addString((String) value);
            }
        }
        return list;
    }

    /** What the engine stand-in was told, one "Method args" line a call. */
    public static List<String> engine() {
        return logs("GL2JNILib");
    }

    /**
     * Returns the messages for exactly this tag, in the order they were logged.
     */
    public static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
