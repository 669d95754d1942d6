/*
 * Fetches live results for a date and branch filter and, for today's date, may add or substitute
 * today's events. A status code taken from the live call chooses which result is returned. fetch
 * runs the whole sequence inside withContext on the use case's dispatcher.
 */
package app.usecase

import app.util.DateFormats
import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.RemoteBranchFilter
import retrofit2.HttpException
import java.time.LocalDate
import kotlinx.coroutines.withContext

class ResultsInvokeSuspend(
    private val resultsUseCase: FetchResultsUseCase,
    private val dateString: String,
    private val filter: RemoteBranchFilter,
) {
    suspend operator fun invoke(
    ): ResultOf<List<EventResult>> {
        val eventResults =
            resultsUseCase.resultsRepository.fetchLiveResults(dateString, filter.id)
        // Starts from 200 for a Success and 400 for anything else.
        var codeOfEventsResult = when (eventResults) {
            is ResultOf.Success -> 200
            else -> 400
        }
        // A Failure caused by an HttpException takes its HTTP code instead, so a 406 response
        // yields 406, while a non-HTTP failure stays at 400.
        codeOfEventsResult = when (eventResults) {
            is ResultOf.Failure -> (eventResults.throwable as? HttpException)?.code()
                ?: codeOfEventsResult

            else -> codeOfEventsResult
        }
        // For today's date, today's events are fetched as well when the live results
        // call returned 200 or 406; on 200 both lists are merged without duplicate ids.
        if ((codeOfEventsResult == 200 || codeOfEventsResult == 406) && dateString == LocalDate.now()
                .format(DateFormats.dateFormatter)
        ) {
            val todayEvents = resultsUseCase.resultsRepository.fetchTodayEvents(filter)
            // If today's events fail, the live result is returned unchanged, even when it is the
            // 406 failure.
            return when (todayEvents) {
                is ResultOf.Failure -> eventResults
                is ResultOf.Success -> {
                    if (codeOfEventsResult == 200) {
                        // Today's events come first, so when an id such as 7 appears in both
                        // lists, distinctBy keeps today's copy.
                        ResultOf.Success(
                            (todayEvents.value + (eventResults as ResultOf.Success).value).distinctBy { it.id }
                        )
                    } else {
                        // On 406 the live failure is dropped and only today's events are returned.
                        todayEvents
                    }
                }
            }
        } else {
            // Other dates and codes, such as 400 or 500, return the live result as it is.
            return eventResults
        }
    }
}

/** Runs the results use case for one date and branch on the use case's dispatcher. */
suspend fun FetchResultsUseCase.fetch(dateString: String, filter: RemoteBranchFilter) =
    withContext(dispatcher) { ResultsInvokeSuspend(this@fetch, dateString, filter)() }
