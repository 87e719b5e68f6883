// Stand-in for Play services' common.internal.ClientIdentity: a calling client's uid and package.
// Built from a parcel by the project's TypedParcelCreator at index 27, which is also its CREATOR.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class ClientIdentity {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(27);

    public final int uid;
    public final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }
}
