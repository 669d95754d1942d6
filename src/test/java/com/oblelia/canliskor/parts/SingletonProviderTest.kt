/*
 * Checks SingletonProvider.asSingleton. The wrapped Provider runs once, and its result, even null,
 * is returned from then on. Wrapping an already wrapped provider returns it unchanged.
 */
package com.oblelia.canliskor.parts

import app.scoping.SingletonProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import javax.inject.Provider

class SingletonProviderTest {
    @Test
    fun delegateRunsOnceAndItsValueIsCachedEvenWhenNull() {
        var calls = 0
        val value = Provider { calls++; Any() }
        val scoped = SingletonProvider.asSingleton(value)
        assertSame(scoped.get(), scoped.get())
        var nullCalls = 0
        val nulls = SingletonProvider.asSingleton(Provider<Any?> { nullCalls++; null })
        assertNull(nulls.get())
        assertNull(nulls.get())
        assertEquals(listOf(1, 1), listOf(calls, nullCalls))
    }

    @Test
    fun asSingletonKeepsAnAlreadyScopedProvider() {
        val scoped = SingletonProvider.asSingleton(Provider { "x" })
        assertSame(scoped, SingletonProvider.asSingleton(scoped))
    }

    @Test
    fun reentrantDelegateReturningADifferentValueFails() {
        lateinit var scoped: Provider<String>
        var depth = 0
        // The first run re-enters scoped.get(), whose inner run yields inner, and the outer run
        // then returns inner!. Two different values for one scope make get throw
        // IllegalStateException.
        scoped = SingletonProvider.asSingleton(Provider { if (depth++ == 0) scoped.get() + "!" else "inner" })
        assertThrows(IllegalStateException::class.java) { scoped.get() }
    }
}
