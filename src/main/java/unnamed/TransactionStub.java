/*
 * Binder stub that sends every incoming transaction to an overridable dispatch method, after
 * letting the base Binder handle system codes and checking the interface token on user codes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class TransactionStub extends Binder implements IInterface {

    public TransactionStub(String descriptor) {
        // Lets queryLocalInterface with this descriptor return this object, so same-process
        // callers skip parceling.
        this.attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user call range go to the base Binder first
        if(code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Reads the caller's interface token and throws SecurityException if it differs from
            // this descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Handles no code here; false reports the transaction as unknown.
        return false;
    }

}
