/*
 * Backs the source with a shared flow that has no replay and 16 buffer slots. When the buffer is
 * full the oldest entry is dropped instead of the emitter suspending, so tryEmit succeeds.
 */
package interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

private class MutableInteractionSourceImpl : MutableInteractionSource {
    override val interactions =
        MutableSharedFlow<Interaction>(
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    override suspend fun emit(interaction: Interaction) {
        interactions.emit(interaction)
    }
    override fun tryEmit(interaction: Interaction) = interactions.tryEmit(interaction)
}
