/*
 * Keeps a Compose boolean state true while any Press is still unmatched by a release or cancel.
 * invoke collects the interaction flow and suspends while collection runs.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

private class PressStateCollector(
    private val interactionSource: InteractionSource,
    private val isPressedState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val pressInteractions = mutableListOf<Press>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is Press -> {
                    pressInteractions += interaction
                }
                is PressRelease -> {
                    // Release and cancel both remove the same Press, so either one ends that
                    // press.
                    pressInteractions -= interaction.press
                }
                is PressCancel -> {
                    pressInteractions -= interaction.press
                }
            }
            isPressedState.value = pressInteractions.isNotEmpty()
        }
    }
}
