package app.api

import com.oblelia.canliskor.network.base.BaseResponse
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.response.EventDetailResponse
import com.oblelia.canliskor.network.response.FiltersResponse
import com.oblelia.canliskor.network.response.TodayEventsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The scores API, relative to the base URL (https://scores.example/ unless the scores.base.url
 * system property names another).
 */
interface ResultsService {
    /**
     * Every call is a suspend function, so it must run inside a coroutine.
     */
    @GET("filters")
    suspend fun getFilters(): BaseResponse<FiltersResponse>

    /**
     * Both arguments become query parameters, so the request is
     * results?date=<date>&eventTypeId=<id>.
     */
    @GET("results")
    suspend fun getLiveResults(
        @Query("date") date: String,
        @Query("eventTypeId") eventTypeId: Int
    ): BaseResponse<List<EventResult>>

    @GET("events/today")
    suspend fun getTodayEvents(@Query("branch") branch: String): BaseResponse<TodayEventsResponse>

    /**
     * The id fills the path segment, e.g. eventId 42 requests events/42 under the base URL.
     */
    @GET("events/{eventId}")
    suspend fun getEventDetails(@Path("eventId") eventId: Int): BaseResponse<EventDetailResponse>
}
