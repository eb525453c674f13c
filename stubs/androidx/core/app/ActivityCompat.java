// Small replacement of androidx.core's ActivityCompat (androidx.core is not served by Maven Central):
// only requestPermissions, over the framework's Activity.requestPermissions.
package androidx.core.app;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class ActivityCompat {

    private static final String TAG = "ActivityCompat";

    /**
     * Unlike androidx, this stub neither rejects null or empty permission entries nor has a result
     * path for systems below API 23.
     */
    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        Log.i(TAG, "requestPermissions " + Arrays.toString(permissions) + " requestCode=" + requestCode);
        activity.requestPermissions(permissions, requestCode);
    }
}
