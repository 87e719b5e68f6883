// Stand-in for android.support.v4.os.ResultReceiver (replaces androidx.core's class of that name):
// c is the callback binder the result goes to. Built from a parcel by the project's TypedParcelCreator at index 3.
package android.support.v4.os;

import parcelsupport.ParcelCallback;

public class ResultReceiver {
    public ParcelCallback c;
}
