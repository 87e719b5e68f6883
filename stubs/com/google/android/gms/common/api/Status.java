// Stand-in for Play services' common.api.Status: an API call status.
// Built from a parcel by the project's TypedParcelCreator at index 23, which is also its CREATOR.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;
import com.google.android.gms.common.ConnectionResult;

public class Status {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(23);

    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionResult connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
