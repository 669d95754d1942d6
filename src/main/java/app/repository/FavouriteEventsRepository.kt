package app.repository

import com.oblelia.canliskor.network.model.EventResult
import favourite.dao.FavouriteEvent
import favourite.dao.FavouriteEventDao
import utils.DateUtils
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class FavouriteEventsRepository(
    private val favouriteDao: FavouriteEventDao
) {
    suspend fun addEventToFavourites(event: EventResult) {
        // eventDate is multiplied by 1000 before formatting. Any exception in scaling, formatting
        // or toLong yields null instead of propagating.
        val timestamp: Long? = try {
            event.eventDate.times(other = 1000).let { DateUtils.FAVOURITE_FORMAT.format(it).toLong() }
        } catch (e: Exception) {
            null
        }

        // Without a timestamp the event is not stored at all.
        timestamp ?: return

        try {
            val favouriteEvent = FavouriteEvent(
                eventId = event.id,
                sportId = event.eventTypeId,
                timestamp = timestamp
            )
            favouriteDao.insertFavouriteEvent(favouriteEvent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun removeEventFromFavourites(eventId: Int) {
        try {
            favouriteDao.deleteFavouriteEvent(eventId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /** The stored favourites of one branch (event type) on one day (FAVOURITE_FORMAT key). */
    fun observeFavouriteEvents(eventTypeId: Int, date: Long): Flow<List<FavouriteEvent>> =
        favouriteDao.observeFavEvents(eventTypeId, date)


}
