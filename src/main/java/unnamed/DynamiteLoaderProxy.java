/*
 * Client-side binder proxy whose two calls send the same argument layout under transaction codes 2
 * and 3: a wrapper, a string, an int, then a second wrapper. Each returns the IObjectWrapper read
 * from the reply's strong binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderProxy extends BaseBinderProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String s, int i, IObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        // The write order must match the order the remote side reads in.
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(s);
        data.writeInt(i);
        ParcelWriter.writeInterface(data, objectWrapper2);
        Parcel reply = transactAndReply(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The result is read before the reply is recycled, because a recycled Parcel cannot be
        // read.
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createModuleContextV2(IObjectWrapper objectWrapper, String s, int i, IObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, objectWrapper);
        data.writeString(s);
        data.writeInt(i);
        ParcelWriter.writeInterface(data, objectWrapper2);
        Parcel reply = transactAndReply(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
