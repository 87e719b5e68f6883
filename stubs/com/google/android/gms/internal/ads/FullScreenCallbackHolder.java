// Stand-in for the Mobile Ads SDK's holder of a full-screen ad's callback (p9.c and G5.b; unnamed in the calling code).
package com.google.android.gms.internal.ads;

import D.i_2;
import K.s_2;

public class FullScreenCallbackHolder {
    public i_2 c;

    public void g3(s_2 callback) {
        c = callback.a;
    }
}
