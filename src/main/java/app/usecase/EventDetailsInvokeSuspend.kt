/*
 * Fetches event details for the stored event id through the use case's repository and returns them
 * as a list of actions.
 */
package app.usecase

import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.network.model.EventActionModel
import com.oblelia.canliskor.network.model.EventResult

class EventDetailsInvokeSuspend(
    private val dependencies: FetchEventDetailsUseCase,
    private val eventId: Int,
) {
    suspend operator fun invoke(): List<EventActionModel> {
        return when (val result = dependencies.resultsRepository.fetchEventDetails(eventId)) {
            is ResultOf.Success -> {
                result.value.toList()
            }

            is ResultOf.Failure -> {
                // Failures become an empty list, so callers cannot tell a failed fetch from an
                // event with no actions.
                emptyList()
            }
        }
    }

}
