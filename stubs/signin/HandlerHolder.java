// Stand-in for signin.HandlerHolder: a RemoteStub with the handler its code-8 sign-in responses are posted to.
// A concrete subclass gives the handler and receives each response in onSignInComplete.
package signin;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

import app.parcel.RemoteStub;

public abstract class HandlerHolder extends RemoteStub {
    public Handler handler;

    protected HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    /** Called on the handler's thread with the response read by code 8 (null when the parcel held none). */
    public abstract void onSignInComplete(zak response);
}
