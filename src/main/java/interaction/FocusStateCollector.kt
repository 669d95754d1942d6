/*
 * Keeps a Compose boolean state in step with whether any focus is held. invoke collects the
 * interaction flow and suspends for as long as collection runs.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

private class FocusStateCollector(
    private val interactionSource: InteractionSource,
    private val isFocusedState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val focusInteractions = mutableListOf<Focus>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is Focus -> {
                    focusInteractions += interaction
                }
                is Unfocus -> {
                    // Unfocus removes the Focus object it refers to, so the state stays true until
                    // every recorded focus is undone.
                    focusInteractions -= interaction.focus
                }
                else -> {}
            }
            isFocusedState.value = focusInteractions.isNotEmpty()
        }
    }
}
