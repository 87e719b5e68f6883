// Stand-in for Play services' appset.zzc: an app-set id holder (id and scope).
// Built from a parcel by the project's TypedParcelCreator at index 2, which is also its CREATOR.
package com.google.android.gms.appset;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class zzc {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(2);

    public final String a;
    public final int b;

    public zzc(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
