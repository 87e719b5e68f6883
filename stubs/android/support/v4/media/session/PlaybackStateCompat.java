// Stand-in for androidx.media's android.support.v4.media.session.PlaybackStateCompat: playback state read from
// a parcel in this order: state, position, speed, update time, buffered position, actions.
package android.support.v4.media.session;

import android.os.Parcel;

public class PlaybackStateCompat {
    public final int state;
    public final long position;
    public final float playbackSpeed;
    public final long updateTime;
    public final long bufferedPosition;
    public final long actions;

    public PlaybackStateCompat(Parcel in) {
        state = in.readInt();
        position = in.readLong();
        playbackSpeed = in.readFloat();
        updateTime = in.readLong();
        bufferedPosition = in.readLong();
        actions = in.readLong();
    }
}
