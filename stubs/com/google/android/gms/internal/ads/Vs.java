// Stand-in for the Play services runnable internal.ads.Vs: RemoteStub's code 8 posts it to the holder's handler,
// and it hands the sign-in response read from the parcel to that holder on the handler's thread.
package com.google.android.gms.internal.ads;

import com.google.android.gms.signin.internal.zak;

import signin.HandlerHolder;

public class Vs implements Runnable {
    public final int code;
    public final HandlerHolder holder;
    public final boolean flag;
    public final zak response;

    public Vs(int code, HandlerHolder holder, boolean flag, zak response) {
        this.code = code;
        this.holder = holder;
        this.flag = flag;
        this.response = response;
    }

    @Override
    public void run() {
        holder.onSignInComplete(response);
    }
}
