// Stand-in for Play services' common.zzq: a certificate-check result holder.
// Built from a parcel by the project's TypedParcelCreator at index 19, which is also its CREATOR.
package com.google.android.gms.common;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class zzq {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(19);

    public final String a;
    public final int b;
    public final int c;
    public final boolean d;

    public zzq(String a, int b, int c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
