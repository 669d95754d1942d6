/*
 * Runs FetchResultsUseCase over a ResultsRepository backed by a fake ResultsService and checks the
 * event ids it returns for today and for another date. fetchIds makes each service call return the
 * given answer, or throw it when the answer is an exception, and records each date sent to
 * getLiveResults. For today, the day's scheduled events come first and live results follow without
 * repeating an id. When one source fails, the other is used alone.
 */
package com.oblelia.canliskor.parts

import app.api.ResultsService
import app.common.AppDateTimeFormats.DATE_FILTER_BE_FORMAT
import app.repository.ResultsRepository
import app.usecase.FetchResultsUseCase
import app.usecase.fetch
import com.oblelia.canliskor.network.base.BaseResponse
import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.network.model.*
import com.oblelia.canliskor.network.response.TodayEventsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.time.LocalDate

class ResultsMergeTest {
    private val today = LocalDate.now().format(DATE_FILTER_BE_FORMAT)
    private val todayEvents = TodayEventsResponse(mapOf("101" to TodayEventSection(101, 0, "Süper Lig", "Türkiye", "TR", "TSL", 1,
        listOf(1013, 1008).map { TodayEvent(it, "H", "A", false, 0, 1, false, null) })))
    /**
     * An HTTP 406 with an empty body, used as the live call's failure.
     */
    private val notAcceptable = HttpException(Response.error<Any>(406, "".toResponseBody()))
    private val dates = mutableListOf<String>()

    private fun live(vararg ids: Int) = ids.map {
        EventResult(LiveScoreInfo(60, ScoreInfo("2Y", 1, 0), null), null, it, "H", "A", "Süper Lig", "TSL", 1, "Türkiye", 1, 1, 0, true, null, false, 0)
    }

    /** Fetches [date] through the use case over a service answering [liveAnswer] and [todayAnswer], or throwing them. */
    @Suppress("UNCHECKED_CAST")
    private fun fetchIds(liveAnswer: Any, todayAnswer: Any, date: String = today): List<Int> {
        val service = object : ResultsService {
            override suspend fun getFilters() = throw UnsupportedOperationException()
            override suspend fun getEventDetails(eventId: Int) = throw UnsupportedOperationException()
            override suspend fun getLiveResults(date: String, eventTypeId: Int) =
                BaseResponse(true, (liveAnswer as? Exception)?.let { throw it } ?: liveAnswer as List<EventResult>, null).also { dates += date }
            override suspend fun getTodayEvents(branch: String) =
                BaseResponse(true, (todayAnswer as? Exception)?.let { throw it } ?: todayAnswer as TodayEventsResponse, null)
        }
        val result = runBlocking {
            // Unconfined runs the use case's work on the calling thread inside runBlocking.
            FetchResultsUseCase(ResultsRepository(service), Dispatchers.Unconfined).fetch(date, RemoteBranchFilter(1, "Futbol", null, 1))
        }
        return (result as ResultOf.Success).value.map { it.id }
    }

    @Test
    fun todayMergesLiveResultsAfterTodaysEventsWithoutDuplicates() {
        // 1008 is in both sources and appears only once, at its place among today's events.
        assertEquals(listOf(1013, 1008, 1009), fetchIds(live(1008, 1009), todayEvents))
    }

    @Test
    fun todayFallbacks() {
        assertEquals(listOf(1013, 1008), fetchIds(notAcceptable, todayEvents))
        assertEquals(listOf(1009), fetchIds(live(1009), IOException("offline")))
    }

    @Test
    fun anotherDateGivesTheLiveResultsOnly() {
        val yesterday = LocalDate.now().minusDays(1).format(DATE_FILTER_BE_FORMAT)
        assertEquals(listOf(1002), fetchIds(live(1002), todayEvents, yesterday))
        // The live call receives the requested date unchanged.
        assertEquals(listOf(yesterday), dates)
    }
}
