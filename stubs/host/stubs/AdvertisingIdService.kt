// A plain stand-in of the Google Play services advertising-ID service: the remote side that the
// app's AdvertisingIdProxy talks to over a binder (transaction 1 = getId, 2 = isLimitAdTrackingEnabled).
package stubs

import android.os.IBinder
import android.os.Parcel
import app.advertising.identifier.AdvertisingIdStub

class AdvertisingIdService(
    // The JVM getter is renamed so that it does not clash with the interface's getId() below.
    @get:JvmName("id") val id: String,
    val limitAdTracking: Boolean
) : AdvertisingIdStub() {
    override fun getId(): String = id

    override fun isLimitAdTrackingEnabled(): Boolean = limitAdTracking

    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            1 -> {
                data.enforceInterface(DESCRIPTOR)
                reply!!.writeNoException()
                reply.writeString(id)
            }
            2 -> {
                data.enforceInterface(DESCRIPTOR)
                data.readInt()
                reply!!.writeNoException()
                reply.writeInt(if (limitAdTracking) 1 else 0)
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }

    private companion object {
        const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
    }
}
