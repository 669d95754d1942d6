package favourite.dao

import kotlinx.coroutines.flow.Flow

/**
 * Access to the fav_events table; FavouriteEventDaoImpl holds the queries.
 */
interface FavouriteEventDao {
    /**
     * typeId and date are compared with a FavouriteEvent's eventTypeId and eventDate.
     */
    fun observeFavEvents(typeId: Int, date: Long): Flow<List<FavouriteEvent>>

    @Throws(Exception::class)
    suspend fun insertFavouriteEvent(favouriteEvent: FavouriteEvent)

    @Throws(Exception::class)
    suspend fun deleteFavouriteEvent(eventId: Int)
}
