// Small replacement of androidx.core's ContextCompat (androidx.core is not served by Maven Central):
// only checkSelfPermission, over the framework's Context.checkSelfPermission.
package androidx.core.content;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class ContextCompat {

    private static final String TAG = "ContextCompat";

    /**
     * Unlike androidx, POST_NOTIFICATIONS before Android 13 is not answered from the notification
     * settings.
     */
    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        int result = context.checkSelfPermission(permission);
        Log.i(TAG, "checkSelfPermission " + permission + " -> " + result);
        return result;
    }
}
