/*
 * Drives the collector classes in the interaction package through reflection and records every
 * value each one writes into a Boolean state. A fake InteractionSource replays a fixed list of
 * interactions, and the collector's suspend invoke runs to completion under runBlocking. The
 * expected lists show that each collector keeps the state true while any started press, focus or
 * hover is still open. It writes false only once the last open one ends.
 */
package com.oblelia.canliskor.parts

import androidx.compose.runtime.MutableState
import interaction.Enter
import interaction.Exit
import interaction.Focus
import interaction.Interaction
import interaction.InteractionSource
import interaction.Press
import interaction.PressCancel
import interaction.PressRelease
import interaction.Unfocus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.jvm.isAccessible

class InteractionStateCollectorsTest {
    /** Runs the private collector class [name] over [interactions] and returns each state it wrote. */
    private fun collect(name: String, vararg interactions: Interaction): List<Boolean> {
        val written = mutableListOf<Boolean>()
        val state = object : MutableState<Boolean> {
            // The setter logs each write, repeats included, so the result lists every write rather
            // than only the changes.
            override var value = false
                set(v) { field = v; written += v }
            override fun component1() = value
            override fun component2(): (Boolean) -> Unit = { value = it }
        }
        val source = object : InteractionSource {
            override val interactions: Flow<Interaction> = flowOf(*interactions)
        }
        val type = Class.forName("interaction.$name").kotlin
        // isAccessible lets reflection call a constructor and an invoke that are not public.
        val constructor = type.constructors.single().apply { isAccessible = true }
        val collector = constructor.call(source, state)
        val invoke = type.declaredMemberFunctions.single { it.name == "invoke" }.apply { isAccessible = true }
        runBlocking { invoke.callSuspend(collector) }
        return written
    }

    @Test
    fun collectorsTrackOpenPressesFocusesAndHovers() {
        val (p1, p2) = Press() to Press()
        assertEquals(listOf(true, false), collect("PressStateCollector", p1, PressRelease(p1)))
        // Releasing one press while another is still open keeps the state true.
        assertEquals(listOf(true, true, true), collect("PressStateCollector", p1, p2, PressRelease(p1)))
        // A release for a press that never started leaves the state true, and cancelling the open
        // press clears it.
        assertEquals(listOf(true, true, false), collect("PressStateCollector", p1, PressRelease(p2), PressCancel(p1)))
        val (f1, f2) = Focus() to Focus()
        assertEquals(listOf(true, true, false), collect("FocusStateCollector", f1, Unfocus(f2), Unfocus(f1)))
        val (e1, e2) = Enter() to Enter()
        assertEquals(listOf(true, true, true, false), collect("HoverStateCollector", e1, e2, Exit(e1), Exit(e2)))
    }
}
