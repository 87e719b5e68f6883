// Stand-in for androidx.media's MediaSessionCompat.QueueItem, as the top-level name the parcel code imports:
// the description (read through MediaDescriptionCompat.CREATOR), then the queue id.
package android.support.v4.media.session;

import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;

public class MediaSessionCompat$QueueItem {
    public final MediaDescriptionCompat description;
    public final long id;

    public MediaSessionCompat$QueueItem(Parcel in) {
        description = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(in);
        id = in.readLong();
    }
}
