// Stand-in for the Mobile Ads SDK class D.c: the builder of a native ad loader.
package D;

import android.content.Context;

import com.google.android.gms.internal.ads.NativeAdRequester;

public class c {
    public final NativeAdRequester b = new NativeAdRequester();
    private final Context context;

    public c(Context context, String adUnitId) {
        this.context = context;
    }

    // The stand-in ads have no video or options to apply.
    public c c(T.c options) {
        return this;
    }

    // Loads never fail and the blank ad records no impression, so the listener is not kept.
    public c b(b listener) {
        return this;
    }

    public AdLoader a() {
        return new AdLoader(context, b);
    }
}
