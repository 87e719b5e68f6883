// Stand-in for Play services' signin.internal.zai: sign-in request holder.
// Built from a parcel by the project's MultiParcelCreator at index 2, which is also its CREATOR.
package com.google.android.gms.signin.internal;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;
import com.google.android.gms.common.internal.zat;

public class zai {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(2);

    public final int versionCode;
    public final zat request;

    public zai(int versionCode, zat request) {
        this.versionCode = versionCode;
        this.request = request;
    }
}
