/*
 * Wraps calls to the results API and turns each response into a ResultOf. Every method takes the
 * same path: call the API, return Success with the response data when isSuccess is set, Failure
 * with the response message and no exception otherwise, and Failure carrying the exception when
 * the call throws. fetchTodayEvents and fetchEventDetails then reshape a successful payload, while
 * fetchLiveResults and fetchFilters return the data as received.
 */
package app.repository

import app.api.ResultsService as ResultsApi
import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.network.model.EventActionModel
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.RemoteBranchFilter
import com.oblelia.canliskor.network.response.FiltersResponse

class ResultsRepository(
    private val resultsApi: ResultsApi
) {

    suspend fun fetchTodayEvents(
        branchFilter: RemoteBranchFilter
    ): ResultOf<List<EventResult>> {

        // The try result is matched by type: a Failure passes through unchanged, so only a Success
        // reaches the reshaping below.
        return when (
            val resultOf =
                try {
                    // The API is queried by the filter's slug, while the filter's id becomes the
                    // event type id of every produced EventResult.
                    val response = resultsApi.getTodayEvents(
                        branchFilter.slug
                    )
                    if (response.isSuccess) {
                        ResultOf.Success(
                            value = response.data
                        )
                    } else {
                        ResultOf.Failure(
                            message = response.message,
                            exception = null
                        )
                    }
                } catch (exception: Exception) {
                    ResultOf.Failure(
                        message = exception.message,
                        exception = exception
                    )
                }
        ) {
            is ResultOf.Failure -> resultOf
            is ResultOf.Success -> {
                // Each value in the events map is converted with toEventResultList and the lists
                // are concatenated in map iteration order; an empty map yields Success with an
                // empty list.
                resultOf.value
                    .events.values
                    .flatMap {
                        it.toEventResultList(
                            eventTypeId = branchFilter.id
                        )
                    }
                    .let {
                        ResultOf.Success(
                            value = it
                        )
                    }
            }
        }
    }

    suspend fun fetchLiveResults(
        dateParam: String,
        eventTypeId: Int
    ): ResultOf<List<EventResult>> {

        return try {
            val response = resultsApi.getLiveResults(
                dateParam,
                eventTypeId
            )
            // Unlike fetchTodayEvents, the payload is returned without reshaping.
            if (response.isSuccess) {
                ResultOf.Success(
                    value = response.data
                )
            } else {
                ResultOf.Failure(
                    message = response.message,
                    exception = null
                )
            }
        } catch (cause: Exception) {
            // The exception message may be null, so the Failure can carry a null message.
            ResultOf.Failure(
                message = cause.message,
                exception = cause
            )
        }
    }

    suspend fun fetchEventDetails(
        eventId: Int
    ): ResultOf<List<EventActionModel>> {

        return when (
            val resultOf =
                try {
                    val response = resultsApi.getEventDetails(
                        eventId
                    )
                    if (response.isSuccess) {
                        ResultOf.Success(
                            value = response.data
                        )
                    } else {
                        ResultOf.Failure(
                            message = response.message,
                            exception = null
                        )
                    }
                } catch (exception: Exception) {
                    ResultOf.Failure(
                        message = exception.message,
                        exception = exception
                    )
                }
        ) {
            is ResultOf.Failure -> resultOf
            is ResultOf.Success -> {
                // Only the timelines of the details payload are kept; the rest of the response
                // data is dropped.
                resultOf.value
                    .timelines
                    .let {
                        ResultOf.Success(
                            value = it
                        )
                    }
            }
        }
    }

    suspend fun fetchFilters(): ResultOf<FiltersResponse> {

        return try {
            val result = resultsApi.getFilters()
            if (result.isSuccess) {
                ResultOf.Success(
                    value = result.data
                )
            } else {
                // A response with isSuccess false gives a Failure with a null exception, which
                // separates a failure the server reported from one that was thrown.
                ResultOf.Failure(
                    message = result.message,
                    exception = null
                )
            }
        } catch (exception: Exception) {
            ResultOf.Failure(
                message = exception.message,
                exception = exception
            )
        }
    }
}
