/*
 * Keeps a Compose boolean state true while any hover enter remains unmatched by an exit. invoke
 * collects the interaction flow and suspends while collection runs.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

private class HoverStateCollector(
    private val interactionSource: InteractionSource,
    private val isHoveredState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val interactions = mutableListOf<Enter>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is Enter -> {
                    interactions += interaction
                }
                is Exit -> {
                    // Exit removes the Enter it refers to; an exit whose enter was never recorded
                    // leaves the list unchanged.
                    interactions -= interaction.enter
                }
                else -> {}
            }
            isHoveredState.value = interactions.isNotEmpty()
        }
    }
}
