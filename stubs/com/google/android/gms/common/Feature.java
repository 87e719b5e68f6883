// Stand-in for Play services' common.Feature: a named, versioned API feature.
// Built from a parcel by the project's TypedParcelCreator at index 17, which is also its CREATOR.
package com.google.android.gms.common;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class Feature {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(17);

    public final String name;
    public final int oldVersion;
    public final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }
}
