// Stand-in for the Play services binder-proxy base internal.ads.h5 (base of app.parcel.RemoteProxy):
// holds the remote binder, its interface descriptor and an int, and answers the remote as its binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public class h5 implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int code;

    public h5(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
