// Stand-in for androidx.media's MediaBrowserCompat.MediaItem, as the top-level name the parcel code imports:
// flags, then the description (read through MediaDescriptionCompat.CREATOR).
package android.support.v4.media;

import android.os.Parcel;

public class MediaBrowserCompat$MediaItem {
    public final int flags;
    public final MediaDescriptionCompat description;

    public MediaBrowserCompat$MediaItem(Parcel in) {
        flags = in.readInt();
        description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(in);
    }
}
