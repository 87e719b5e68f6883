// Stand-in for Play services' common.images.WebImage: a web image reference (url and size).
// Built from a parcel by the project's TypedParcelCreator at index 24, which is also its CREATOR.
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class WebImage {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(24);

    public final int versionCode;
    public final Uri url;
    public final int width;
    public final int height;

    public WebImage(int versionCode, Uri url, int width, int height) {
        this.versionCode = versionCode;
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
