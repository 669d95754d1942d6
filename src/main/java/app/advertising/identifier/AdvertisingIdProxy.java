/*
 * Client side of a Binder interface. Each method writes the interface token into a request parcel
 * and sends it through the remote binder held by the base class. It then rethrows any exception
 * the remote side recorded and reads one value from the reply. Transaction code 1 returns a
 * string, and code 2 returns a boolean sent as an int.
 */
package app.advertising.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdInterface {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Sends one int argument, 1, after the token. getId sends only the token.
        data.writeInt(1);
        try {
            this.remote.transact(2, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, before any value is
            // read from it.
            reply.readException();
        }
        catch(RuntimeException | RemoteException e) {
            // The reply is freed here only on a failure. Otherwise it is freed after its
            // value is read.
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        // Any nonzero int means true. For example, a reply of 1 yields true and a reply of 0
        // leaves the result false.
        if(reply.readInt() != 0) {
            result = true;
        }
        reply.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        try {
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        }
        catch(RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        // Parcel.readString returns null if the remote side wrote a null string.
        String id = reply.readString();
        reply.recycle();
        return id;
    }
}
