// Stand-in for Play services' common.data.BitmapTeleporter: a bitmap passed through a file descriptor.
// Built from a parcel by the project's TypedParcelCreator at index 25, which is also its CREATOR.
package com.google.android.gms.common.data;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class BitmapTeleporter {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(25);

    public final int versionCode;
    public final ParcelFileDescriptor fileDescriptor;
    public final int type;

    public BitmapTeleporter(int versionCode, ParcelFileDescriptor fileDescriptor, int type) {
        this.versionCode = versionCode;
        this.fileDescriptor = fileDescriptor;
        this.type = type;
    }
}
