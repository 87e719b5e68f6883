/*
 * Forwards its binder, descriptor and int unchanged to h5, adding nothing else.
 */
package app.parcel;

import android.os.IBinder;

import com.google.android.gms.internal.ads.h5;

public final class RemoteProxy extends h5 {
    public RemoteProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
