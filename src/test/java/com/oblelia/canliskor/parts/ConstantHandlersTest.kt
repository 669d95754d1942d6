/*
 * Checks that HandlerHolder.noOpHandler returns Unit for an empty HandlerInput, and that calling
 * ConstantFalseLambda() and ConstantFalseSupplier() both give false.
 */
package com.oblelia.canliskor.parts

import app.handler.HandlerHolder
import app.input.HandlerInput
import app.predicate.ConstantFalseLambda
import app.predicate.ConstantFalseSupplier
import org.junit.Assert.assertEquals
import org.junit.Test

class ConstantHandlersTest {
    @Test
    fun noOpHandlerAcceptsInputAndConstantsAnswerFalse() {
        assertEquals(Unit, HandlerHolder.noOpHandler(object : HandlerInput {}))
        assertEquals(listOf(false, false), listOf(ConstantFalseLambda(), ConstantFalseSupplier()))
    }
}
