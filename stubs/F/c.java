// Stand-in for the Mobile Ads SDK class F.c: an app-open ad load run on an executor.
// It answers with a blank app-open ad (a G5) on the main thread.
package F;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.G5;

import D.e;

public class c implements Runnable {
    private final a_2<b> callback;

    public c(int unused, Context context, String adUnitId, e request, a_2<b> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new G5()));
    }
}
