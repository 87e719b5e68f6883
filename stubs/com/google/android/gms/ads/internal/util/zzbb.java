// Stand-in for Play services' ads.internal.util.zzbb: a (string, int) holder; the creator's index 29 is any index outside 0 to 28.
// Built from a parcel by the project's MultiParcelCreator at index 29, which is also its CREATOR.
package com.google.android.gms.ads.internal.util;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class zzbb {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(29);

    public final String a;
    public final int b;

    public zzbb(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
