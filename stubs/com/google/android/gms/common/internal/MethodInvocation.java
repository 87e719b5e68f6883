// Stand-in for Play services' common.internal.MethodInvocation: one telemetry record of an API method call.
// Built from a parcel by the project's TypedParcelCreator at index 29, which is also its CREATOR.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class MethodInvocation {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(29);

    public final int methodKey;
    public final int resultStatusCode;
    public final int connectionResultStatusCode;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final String callingModuleId;
    public final String callingEntryPoint;
    public final int serviceId;
    public final int latencyMillis;

    public MethodInvocation(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis, long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode = connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }
}
