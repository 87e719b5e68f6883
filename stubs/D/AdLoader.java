// Stand-in for the Mobile Ads SDK's native ad loader (the type D.c.a() returns; unnamed in the calling code).
package D;

import android.content.Context;

import com.google.android.gms.internal.ads.NativeAdRequester;

public class AdLoader {
    public final Context a;
    public final NativeAdRequester b_2;

    public AdLoader(Context context, NativeAdRequester requester) {
        a = context;
        b_2 = requester;
    }
}
