/*
 * Adds a suspending emit and a non-suspending tryEmit for producers.
 */
package interaction

interface MutableInteractionSource : InteractionSource {
    suspend fun emit(interaction: Interaction)

    fun tryEmit(interaction: Interaction): Boolean
}
