// Stand-in for androidx.media's MediaSessionCompat.Token, as the top-level name the parcel code imports:
// the framework session token and the session binder (one two-argument constructor, so a literal null resolves).
package android.support.v4.media.session;

import android.os.Parcelable;

public class MediaSessionCompat$Token {
    public final Parcelable inner;
    public final Object session;

    public MediaSessionCompat$Token(Parcelable inner, Object session) {
        this.inner = inner;
        this.session = session;
    }
}
