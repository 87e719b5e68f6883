// Stand-in for the Mobile Ads SDK class internal.ads.Sa: wraps the listener for a loaded native ad.
package com.google.android.gms.internal.ads;

import T.OnNativeAdLoadedListener;

public class Sa {
    public final OnNativeAdLoadedListener a;

    public Sa(OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
