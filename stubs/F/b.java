// Stand-in for the Mobile Ads SDK class F.b: an app-open ad; b(Activity) shows it.
package F;

import android.app.Activity;

import com.google.android.gms.internal.ads.FullScreenAd;

public abstract class b extends FullScreenAd {
    public abstract void b(Activity activity);
}
