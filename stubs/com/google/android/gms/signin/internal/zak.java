// Stand-in for Play services' signin.internal.zak: sign-in response holder handed on by RemoteStub's code 8.
// Built from a parcel by the project's MultiParcelCreator at index 3, which is also its CREATOR.
package com.google.android.gms.signin.internal;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public class zak {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(3);

    public final int versionCode;
    public final ConnectionResult connectionResult;
    public final zav response;

    public zak(int versionCode, ConnectionResult connectionResult, zav response) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.response = response;
    }
}
