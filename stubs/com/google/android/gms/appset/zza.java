// Stand-in for Play services' appset.zza: an app-set id request holder.
// Built from a parcel by the project's TypedParcelCreator at index 1, which is also its CREATOR.
package com.google.android.gms.appset;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class zza {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);

    public final String a;
    public final String b;

    public zza(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
