// Stand-in for the Mobile Ads SDK's logger (adutil.Logger).
package adutil;

import android.util.Log;

public class Logger {
    private static final String TAG = "Ads";

    public static boolean checkLevel(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
