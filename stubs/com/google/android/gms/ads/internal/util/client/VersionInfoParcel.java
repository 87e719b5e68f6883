// Stand-in for Play services' ads.internal.util.client.VersionInfoParcel: the ad SDK version info.
// Built from a parcel by the project's TypedParcelCreator at index 0, which is also its CREATOR.
package com.google.android.gms.ads.internal.util.client;

import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class VersionInfoParcel {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(0);

    public final String afmaVersion;
    public final int buddyApkVersion;
    public final int clientJarVersion;
    public final boolean isClientJar;
    public final boolean isLiteSdk;

    public VersionInfoParcel(String afmaVersion, int buddyApkVersion, int clientJarVersion, boolean isClientJar, boolean isLiteSdk) {
        this.afmaVersion = afmaVersion;
        this.buddyApkVersion = buddyApkVersion;
        this.clientJarVersion = clientJarVersion;
        this.isClientJar = isClientJar;
        this.isLiteSdk = isLiteSdk;
    }
}
