// Stand-in for the Mobile Ads SDK class Y.a_2: a rewarded interstitial ad; a(...) loads one.
// A load answers with a blank ad on the main thread.
package Y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import D.e;

public class a_2 {
    public static void a(Context context, String adUnitId, e request, F.a_2<a_2> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new a_2()));
    }
}
