// Stand-in for the Mobile Ads SDK's native ad loader core (D.c.b and AdLoader.b_2; unnamed in the calling code).
// i3 takes the listener; z1 loads: it answers with a blank native ad (an Ra) on the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import K.x0_2;

public class NativeAdRequester {
    private Sa listener;

    public void i3(Sa listener) {
        this.listener = listener;
    }

    public void z1(x0_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a.onNativeAdLoaded(new Ra());
            }
        });
    }
}
