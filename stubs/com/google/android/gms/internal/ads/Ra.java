// Stand-in for the Mobile Ads SDK class internal.ads.Ra: a loaded native ad; a its assets, c its icon.
// A blank ad has no assets: no body, rating or icon either.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.g1_2;

public class Ra extends T.b {
    public final NativeAdAssets a = new NativeAdAssets();
    public g1_2 c;

    @Override
    public String a() {
        return null;
    }

    @Override
    public Double b() {
        return null;
    }
}
