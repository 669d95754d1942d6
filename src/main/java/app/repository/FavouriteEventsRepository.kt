package app.repository

import com.oblelia.canliskor.network.model.EventResult
import favourite.dao.FavouriteEvent
import favourite.dao.FavouriteEventDao
import uc.w1
import utils.DateUtils

class FavouriteEventsRepository(
    private val favouriteDao: FavouriteEventDao
) {
    suspend fun addEventToFavourites(event: EventResult) {
        // eventDate is multiplied by 1000 before formatting. Any exception in scaling, formatting
        // or w1 yields null instead of propagating.
        val timestamp: Long? = try {
            event.eventDate.times(other = 1000).let { DateUtils.FAVOURITE_FORMAT.format(it).w1() }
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
            sd.a_2.a.a(e)
        }
    }

    suspend fun removeEventFromFavourites(eventId: Int) {
        try {
            favouriteDao.deleteFavouriteEvent(eventId)
        } catch (e: Exception) {
            sd.a_2.a.a(e)
        }
    }


}
