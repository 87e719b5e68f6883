// Stand-in for parcelsupport.CallbackProxy: a ParcelCallback for a binder living in another process.
package parcelsupport;

import android.os.IBinder;

public class CallbackProxy implements ParcelCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
