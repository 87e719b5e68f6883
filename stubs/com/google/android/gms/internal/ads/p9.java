// Stand-in for the Mobile Ads SDK class internal.ads.p9: a loaded interstitial; c holds its full-screen callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class p9 extends P.a_2 {
    public final FullScreenCallbackHolder c = new FullScreenCallbackHolder();

    @Override
    public void b(Activity activity) {
        show(c.c);
    }
}
