// Stand-in for Play services' ads.internal.offline.buffering.zza: an offline-buffered ad event holder (three strings).
// Built from a parcel by the project's MultiParcelCreator at index 26, which is also its CREATOR.
package com.google.android.gms.ads.internal.offline.buffering;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class zza {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(26);

    public final String a;
    public final String b;
    public final String c;

    public zza(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
