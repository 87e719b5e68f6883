// Stand-in for the Mobile Ads SDK's native ad assets (the type of Ra.a; unnamed in the calling code):
// s headline, j media content, q call to action, H price, w store, m advertiser. A blank ad has none.
package com.google.android.gms.internal.ads;

public class NativeAdAssets {
    public String s() {
        return null;
    }

    public Object j() {
        return null;
    }

    public String q() {
        return null;
    }

    public String H() {
        return null;
    }

    public String w() {
        return null;
    }

    public String m() {
        return null;
    }
}
