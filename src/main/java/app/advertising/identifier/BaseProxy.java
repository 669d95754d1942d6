package app.advertising.identifier;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a binder interface: holds the remote binder that the calls go through.
 */
public class BaseProxy implements IInterface {
    /**
     * Fixed at construction, and asBinder returns this same binder, so every call goes through it.
     */
    protected final IBinder remote;

    public BaseProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
