// Stand-in for the Mobile Ads SDK class internal.ads.Gw: a native ad load run on an executor.
package com.google.android.gms.internal.ads;

import D.AdLoader;
import K.T0_2;
import K.x0_2;

public class Gw implements Runnable {
    private final AdLoader loader;
    private final x0_2 request;

    public Gw(int unused, AdLoader loader, x0_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        loader.b_2.z1(T0_2.a(loader.a, request));
    }
}
