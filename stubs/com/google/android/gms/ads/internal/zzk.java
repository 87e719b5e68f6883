// Stand-in for Play services' ads.internal.zzk: interstitial ad configuration holder.
// Built from a parcel by the project's MultiParcelCreator at index 25, which is also its CREATOR.
package com.google.android.gms.ads.internal;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class zzk {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(25);

    public final boolean a;
    public final boolean b;
    public final String c;
    public final boolean d;
    public final float e;
    public final int f;
    public final boolean g;
    public final boolean h;
    public final boolean i;

    public zzk(boolean a, boolean b, String c, boolean d, float e, int f, boolean g, boolean h, boolean i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
