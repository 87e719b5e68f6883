// Stand-in for Play services' common.zzo: a certificate-check request holder.
// Built from a parcel by the project's TypedParcelCreator at index 18, which is also its CREATOR.
package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class zzo {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(18);

    public final String a;
    public final boolean b;
    public final boolean c;
    public final IBinder d;
    public final boolean e;
    public final boolean f;

    public zzo(String a, boolean b, boolean c, IBinder d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
