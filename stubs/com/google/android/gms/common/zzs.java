// Stand-in for Play services' common.zzs: a certificate-check query holder.
// Built from a parcel by the project's TypedParcelCreator at index 20, which is also its CREATOR.
package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class zzs {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(20);

    public final String a;
    public final IBinder b;
    public final boolean c;
    public final boolean d;

    public zzs(String a, IBinder b, boolean c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
