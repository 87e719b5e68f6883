// Stand-in for androidx.media's MediaSessionCompat.ResultReceiverWrapper, as the top-level name the parcel
// code imports: c is the wrapped framework ResultReceiver.
package android.support.v4.media.session;

import android.os.ResultReceiver;

public class MediaSessionCompat$ResultReceiverWrapper {
    public ResultReceiver c;
}
