/*
 * Binder interface with two remote calls, each able to throw RemoteException: one returns a string
 * and one returns a boolean flag.
 */
package app.advertising.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}
