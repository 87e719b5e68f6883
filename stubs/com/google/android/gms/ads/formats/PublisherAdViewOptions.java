// Stand-in for Play services' ads.formats.PublisherAdViewOptions: publisher banner view options (flag, two binders).
// Built from a parcel by the project's MultiParcelCreator at index 24, which is also its CREATOR.
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class PublisherAdViewOptions {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(24);

    public final boolean a;
    public final IBinder b;
    public final IBinder c;

    public PublisherAdViewOptions(boolean a, IBinder b, IBinder c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
