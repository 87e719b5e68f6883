// Stand-in for ipc.ParcelHelper: reads a typed Parcelable written behind a presence flag.
package ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** Null when the flag int is 0, else the creator's object read from the parcel. */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
