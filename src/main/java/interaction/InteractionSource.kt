/*
 * Exposes a stream of interactions that the state collectors observe.
 */
package interaction

import kotlinx.coroutines.flow.Flow

interface InteractionSource {
    val interactions: Flow<Interaction>
}
