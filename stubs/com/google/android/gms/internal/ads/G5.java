// Stand-in for the Mobile Ads SDK class internal.ads.G5: a loaded app-open ad; b holds its full-screen callback (b.c).
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class G5 extends F.b {
    public final FullScreenCallbackHolder b = new FullScreenCallbackHolder();

    @Override
    public void b(Activity activity) {
        show(b.c);
    }
}
