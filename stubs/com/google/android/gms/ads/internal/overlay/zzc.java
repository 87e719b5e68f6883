// Stand-in for Play services' ads.internal.overlay.zzc: an ad overlay launch-intent holder.
// Built from a parcel by the project's MultiParcelCreator at index 27, which is also its CREATOR.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class zzc {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(27);

    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final Intent h;
    public final IBinder i;
    public final boolean j;

    public zzc(String a, String b, String c, String d, String e, String f, String g, Intent h, IBinder i, boolean j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
