// Stand-in for the Mobile Ads SDK class internal.ads.P5: an app-open ad load; a() starts it.
// It answers with a blank app-open ad (a G5) on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class P5 {
    private final F.a_2<F.b> callback;

    public P5(Context context, String adUnitId, Z0.c request, int unused, F.a_2<F.b> callback) {
        this.callback = callback;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new G5()));
    }
}
