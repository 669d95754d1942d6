/*
 * Checks LongObjectMap, which is built from a size, a sorted key array and a parallel value array.
 * indexOfKey follows the binary-search convention: a hit gives the index, and a miss gives minus
 * one minus the insertion point, so 25 among 10, 20, 30, 40 gives -3. withEntry returns a map with
 * the new key placed in order, and the entry with a null value is no longer found in it.
 */
package com.oblelia.canliskor.parts

import app.sparse.LongObjectMap
import org.junit.Assert.assertEquals
import org.junit.Test

class LongObjectMapTest {
    private fun map(vararg entries: Pair<Long, String?>) =
        LongObjectMap(entries.size, entries.map { it.first }.toLongArray(), entries.map { it.second }.toTypedArray())

    /** The map's entries in key order, read back through indexOfKey. */
    private fun LongObjectMap<String>.keysFound(candidates: LongRange) = candidates.filter { indexOfKey(it) >= 0 }

    @Test
    fun indexOfKeyFindsHitsAndEncodesInsertionPointOfMisses() {
        val m = map(10L to "a", 20L to "b", 30L to "c", 40L to "d")
        assertEquals(listOf(0, 1, 2, 3), listOf(10L, 20L, 30L, 40L).map(m::indexOfKey))
        assertEquals(listOf(-1, -2, -3, -5), listOf(5L, 15L, 25L, 45L).map(m::indexOfKey))
        assertEquals(-1, map().indexOfKey(7))
        val single = map(10L to "a")
        assertEquals(listOf(0, -1, -2), listOf(10L, 5L, 15L).map(single::indexOfKey))
        // Keys far apart must still compare by value, not by an overflowing difference.
        assertEquals(-1, map(0L to "a", Long.MAX_VALUE - 1 to "b", Long.MAX_VALUE to "c").indexOfKey(-2))
    }

    @Test
    fun withEntryKeepsKeysSortedAndDropsNullValues() {
        val m = map(10L to "a", 20L to null, 30L to "c")
        for ((key, expected) in listOf(5L to listOf(5L, 10L, 30L), 25L to listOf(10L, 25L, 30L), 35L to listOf(10L, 30L, 35L))) {
            // Every key is inserted into the same m. Each result holds only its own new key, so
            // withEntry leaves m without the earlier insertions.
            val next = m.withEntry(key, "new")
            assertEquals(expected, next.keysFound(0L..40L))
            assertEquals(expected.indices.toList(), expected.map(next::indexOfKey))
        }
        assertEquals(listOf(1L), map().withEntry(1L, "x").keysFound(0L..2L))
    }
}
