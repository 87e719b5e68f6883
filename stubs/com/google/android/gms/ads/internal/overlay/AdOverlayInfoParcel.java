// Stand-in for Play services' ads.internal.overlay.AdOverlayInfoParcel: the arguments of an ad overlay.
// Built from a parcel by the project's MultiParcelCreator at index 28, which is also its CREATOR.
package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzk;

/**
 * Unlike the Play services class, which extends AbstractSafeParcelable and can write itself to a
 * parcel, this stub is not Parcelable and has no writeToParcel; it is only built through CREATOR
 * or this constructor.
 */
public class AdOverlayInfoParcel {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(28);

    public final zzc a;
    public final IBinder b;
    public final IBinder c;
    public final IBinder d;
    public final IBinder e;
    public final String f;
    public final boolean g;
    public final String h;
    public final IBinder i;
    public final int j;
    public final int k;
    public final String l;
    public final VersionInfoParcel m;
    public final String n;
    public final zzk o;
    public final IBinder p;
    public final String q;
    public final String r;
    public final String s;
    public final IBinder t;
    public final IBinder u;
    public final IBinder v;
    public final boolean w;

    public AdOverlayInfoParcel(zzc a, IBinder b, IBinder c, IBinder d, IBinder e, String f, boolean g, String h, IBinder i, int j, int k, String l, VersionInfoParcel m, String n, zzk o, IBinder p, String q, String r, String s, IBinder t, IBinder u, IBinder v, boolean w) {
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
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }
}
