// Stand-in for Play services' common.api.Scope: an OAuth scope.
// Built from a parcel by the project's TypedParcelCreator at index 22, which is also its CREATOR.
package com.google.android.gms.common.api;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class Scope {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(22);

    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
