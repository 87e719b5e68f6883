// Stand-in for the Mobile Ads SDK class f0.x_2: argument and thread checks.
package f0;

import android.os.Looper;
import android.util.Log;

public class x_2 {
    public static <T> T j(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // The stand-in loads answer on the main thread from any thread, so a call from elsewhere is only logged.
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("Ads", message);
        }
    }
}
