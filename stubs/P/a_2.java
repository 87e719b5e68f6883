// Stand-in for the Mobile Ads SDK class P.a_2: an interstitial ad; a(...) loads one, b(Activity) shows it.
// A load answers with a blank interstitial (a p9) on the main thread.
package P;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.FullScreenAd;
import com.google.android.gms.internal.ads.p9;

import D.e;

public abstract class a_2 extends FullScreenAd {
    public static void a(Context context, String adUnitId, e request, F.a_2<a_2> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new p9()));
    }

    public abstract void b(Activity activity);
}
