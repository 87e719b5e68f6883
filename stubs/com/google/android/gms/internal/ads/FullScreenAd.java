// Stand-in for what the Mobile Ads SDK's full-screen ads share (base of P.a_2 and F.b; unnamed in the calling code):
// the paid-event listener, and showing. Showing puts nothing on screen; on the main thread it reports
// shown, fires the paid event once with value 0, then reports dismissed.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import D.OnPaidEventListener;
import D.g_2;
import D.i_2;

public abstract class FullScreenAd {
    private OnPaidEventListener paidListener;

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    protected void show(i_2 callback) {
        OnPaidEventListener paid = paidListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (paid != null) {
                paid.onPaidEvent(new g_2(0, "USD", 0L));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
