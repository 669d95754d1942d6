/*
 * Checks that AdvertisingIdProxy reports the ID and the limit-ad-tracking flag it reads from an
 * AdvertisingIdService, with the flag both on and off.
 */
package com.oblelia.canliskor.parts

import app.advertising.identifier.AdvertisingIdProxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AdvertisingIdService

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdProxyTest {
    @Test
    fun readsIdAndLimitFlagOverTheBinder() {
        val limited = AdvertisingIdProxy(AdvertisingIdService("38400000-8cf0-11bd-b23e-10b96e40000d", true))
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", limited.id)
        assertEquals(true, limited.isLimitAdTrackingEnabled)
        // A second proxy with the flag off shows that the flag is read from each service and is
        // not a fixed answer.
        assertEquals(false, AdvertisingIdProxy(AdvertisingIdService("x", false)).isLimitAdTrackingEnabled)
    }
}
