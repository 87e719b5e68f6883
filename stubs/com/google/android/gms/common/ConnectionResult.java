// Stand-in for Play services' common.ConnectionResult: a connection result (status code, resolution, message).
// Built from a parcel by the project's TypedParcelCreator at index 16, which is also its CREATOR.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class ConnectionResult {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(16);

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
