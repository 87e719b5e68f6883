/*
 * Server-side binder object: asBinder returns the object itself. onTransact checks the interface
 * descriptor and reads each known code's typed arguments with ParcelHelper. For code 8 it also
 * posts work built from the decoded zak to the handler of the HandlerHolder it must also be. Codes
 * 3, 4, 6, 7, 8 and 9 end with an empty success reply, and any other code returns false.
 */
package app.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Vs;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import ipc.ParcelHelper;
import signin.HandlerHolder;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * A code above LAST_CALL_TRANSACTION that Binder does not take matches no case below, so it
     * returns false.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to Binder first; the rest must carry this interface's descriptor.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 3: {
                // Arguments are read in the order the caller wrote them: ConnectionResult, then
                // zaa.
                ConnectionResult result = (ConnectionResult) ParcelHelper.readTyped(data, ConnectionResult.CREATOR);
                zaa zaaValue = (zaa) ParcelHelper.readTyped(data, zaa.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelHelper.readTyped(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                zak zakValue = (zak) ParcelHelper.readTyped(data, zak.CREATOR);
                // Code 8 requires the concrete subclass to be a HandlerHolder; otherwise this cast
                // throws ClassCastException.
                HandlerHolder handlerHolder = (HandlerHolder) this;
                Vs vs = new Vs(8, handlerHolder, false, zakValue);
                // Posting returns at once, so the reply is written before the posted work runs on
                // the handler's thread.
                handlerHolder.handler.post(vs);
                break;
            }
            case 9: {
                zag zagValue = (zag) ParcelHelper.readTyped(data, zag.CREATOR);
                break;
            }
            default:
                return false;
        }
        // Written only for handled codes, telling the caller no exception occurred; the reply
        // carries no other data.
        reply.writeNoException();
        return true;
    }
}
