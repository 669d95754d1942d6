/*
 * Checks that plusElement and plusCollection return a new set in insertion order. Only unseen
 * elements are added after the input's, each duplicate keeps its first place, and the input set
 * stays unchanged.
 */
package com.oblelia.canliskor.parts

import app.collections.ResultsItemTypeHolder
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultsItemTypeHolderTest {
    @Test
    fun plusKeepsOrderAndFirstPositionOfDuplicatesWithoutChangingTheInput() {
        val input = linkedSetOf("b", "a", "c")
        assertEquals(listOf("b", "a", "c", "d"), ResultsItemTypeHolder.plusElement(input, "d").toList())
        assertEquals(listOf("b", "a", "c"), ResultsItemTypeHolder.plusElement(input, "b").toList())
        assertEquals(listOf("b", "a", "c", "e", "d"), ResultsItemTypeHolder.plusCollection(input, listOf("e", "a", "d", "e")).toList())
        assertEquals(listOf("b", "a", "c"), input.toList())
    }
}
