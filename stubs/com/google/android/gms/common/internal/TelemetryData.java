// Stand-in for Play services' common.internal.TelemetryData: a batch of method-invocation telemetry.
// Built from a parcel by the project's TypedParcelCreator at index 28, which is also its CREATOR.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import java.util.ArrayList;

public class TelemetryData {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(28);

    public final int apiVersion;
    public final ArrayList methodInvocations;

    public TelemetryData(int apiVersion, ArrayList methodInvocations) {
        this.apiVersion = apiVersion;
        this.methodInvocations = methodInvocations;
    }
}
