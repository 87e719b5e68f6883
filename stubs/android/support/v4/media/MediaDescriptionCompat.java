// Stand-in for androidx.media's android.support.v4.media.MediaDescriptionCompat: a media item's description;
// v is the framework MediaDescription it was made from. Built from a parcel by the project's
// TypedParcelCreator at index 7, which is also its CREATOR.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

public class MediaDescriptionCompat {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(7);

    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    public Object v;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }
}
