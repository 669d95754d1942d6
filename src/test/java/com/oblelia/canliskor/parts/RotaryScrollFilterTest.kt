/*
 * Checks that RotaryScrollFilter passes a RotaryScrollEvent to its predicate and returns the
 * predicate's answer. Any other event throws IllegalStateException with a fixed message.
 */
package com.oblelia.canliskor.parts

import app.focus.RotaryScrollEvent
import app.focus.RotaryScrollFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RotaryScrollFilterTest {
    @Test
    fun rotaryEventsReachThePredicateAndOthersFail() {
        val seen = mutableListOf<RotaryScrollEvent>()
        val event = RotaryScrollEvent(3f, 0f, 42L)
        assertEquals(true, RotaryScrollFilter { seen += it; true }(event))
        assertEquals(false, RotaryScrollFilter { false }(event))
        assertEquals(listOf(event), seen)
        // An argument that is not a RotaryScrollEvent takes the failure path.
        val error = assertThrows(IllegalStateException::class.java) { RotaryScrollFilter { true }("key") }
        assertEquals("FocusAwareEvent is dispatched to the wrong FocusAwareParent.", error.message)
    }
}
