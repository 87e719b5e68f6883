// Stand-in for the Mobile Ads SDK class O.h_2: the SDK's log helpers.
package O;

import android.util.Log;

public class h_2 {
    private static final String TAG = "Ads";

    public static void d() {
        Log.w(TAG, "Remote call failed.");
    }

    public static boolean h(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void g(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
