// Stand-in for Play services' ads.formats.AdManagerAdViewOptions: banner view options (manual impressions flag, binder).
// Built from a parcel by the project's MultiParcelCreator at index 23, which is also its CREATOR.
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class AdManagerAdViewOptions {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(23);

    public final boolean a;
    public final IBinder b;

    public AdManagerAdViewOptions(boolean a, IBinder b) {
        this.a = a;
        this.b = b;
    }
}
