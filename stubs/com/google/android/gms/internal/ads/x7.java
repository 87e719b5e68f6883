// Stand-in for the Mobile Ads SDK class internal.ads.x7: four flags, all off.
// a, b off: GemsApplication initialises the SDK on the calling thread (not InitTask on an executor).
// c off: native ads load directly (AdLoader.b_2.z1), not through Gw on O.b.b.
// d off: app-open ads load directly (P5.a()), not through F.c on O.b.b.
package com.google.android.gms.internal.ads;

public class x7 {
    public static final Flag a = new Flag(false);
    public static final Flag b = new Flag(false);
    public static final Flag c = new Flag(false);
    public static final Flag d = new Flag(false);
}
