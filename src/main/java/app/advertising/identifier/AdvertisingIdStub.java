/*
 * Abstract Binder base for the server side of the same interface, adding only a constant of zero.
 */
package app.advertising.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface, IInterface {
    public static final int DEFAULT_TRANSACTION = 0;
}
