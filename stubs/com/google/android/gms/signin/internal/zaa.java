// Stand-in for Play services' signin.internal.zaa: sign-in result holder (two ints and an intent).
// Built from a parcel by the project's MultiParcelCreator at index 0, which is also its CREATOR.
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class zaa {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(0);

    public final int versionCode;
    public final int connectionResultCode;
    public final Intent resolutionIntent;

    public zaa(int versionCode, int connectionResultCode, Intent resolutionIntent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.resolutionIntent = resolutionIntent;
    }
}
