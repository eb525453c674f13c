// Stand-in for the native game engine's JNI entry points (the engine is not rebuilt here):
// each method only logs its call under the tag "GL2JNILib".
package com.android.gl2jni;

import android.util.Log;

import com.sdk.jni.AndroidToCProject;
import com.sdk.utils.CVarList;

public class GL2JNILib {

    private static final String TAG = "GL2JNILib";

    // Logs "MessageFromAndroidProject <AndroidToCProject name> <decoded list>".
    public static void MessageFromAndroidProject(int msgId, byte[] params) {
        Log.i(TAG, "MessageFromAndroidProject " + AndroidToCProject.values()[msgId].name() + " " + CVarList.decodeByteArray(params));
    }

    public static void ClearTheLbsTypeMapVisuals(int type) {
        Log.i(TAG, "ClearTheLbsTypeMapVisuals " + type);
    }

    public static void ReFreshTheLbsTypeMapVisuals(int type, int state, String id) {
        Log.i(TAG, "ReFreshTheLbsTypeMapVisuals " + type + " " + state + " " + id);
    }

    // The frame bytes are logged as byte[<length>].
    public static void refreshCamera(byte[] data, int length, int width, int height) {
        Log.i(TAG, "refreshCamera byte[" + data.length + "] " + length + " " + width + " " + height);
    }

    public static void createStructureStage(int arg1, int arg2, double arg3, double arg4) {
        Log.i(TAG, "createStructureStage " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
    }

    public static void CreateARRole(float x, float y, float z, String name) {
        Log.i(TAG, "CreateARRole " + x + " " + y + " " + z + " " + name);
    }
}
