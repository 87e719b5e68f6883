// Stand-in for parcelsupport.ParcelCallback: the binder interface held by android.support.v4.os.ResultReceiver.
package parcelsupport;

import android.os.IInterface;

public interface ParcelCallback extends IInterface {
    String DESCRIPTOR = "parcelsupport.ParcelCallback";
}
