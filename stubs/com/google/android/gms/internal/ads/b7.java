// Stand-in for the Mobile Ads SDK class internal.ads.b7: flag set-up (a) and two flags.
// ja off: GemsApplication initialises the SDK on the calling thread.
// ka off: IcedAdManager loads app-open and native ads directly, not through the executor.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class b7 {
    public static final Flag ja = new Flag(false);
    public static final Flag ka = new Flag(false);

    // The flags are fixed, so there is nothing to read from the context.
    public static void a(Context context) {
    }
}
