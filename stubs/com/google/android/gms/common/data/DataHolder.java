// Stand-in for Play services' common.data.DataHolder: rows held in cursor windows.
// Built from a parcel by the project's TypedParcelCreator at index 26, which is also its CREATOR and fills
// p (column name -> index) and t (first row of each window).
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class DataHolder {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(26);

    public final int versionCode;
    public final String[] e;
    public final CursorWindow[] q;
    public final int statusCode;
    public final Bundle metadata;
    public Bundle p;
    public int[] t;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.versionCode = versionCode;
        this.e = columns;
        this.q = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }
}
