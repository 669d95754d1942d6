package favourite.dao

/**
 * A row of fav_events: the event, its sport (the branch id, event_type_id) and its day as a
 * FAVOURITE_FORMAT key (event_date).
 */
class FavouriteEvent(@JvmField val eventId: Int, sportId: Int, timestamp: Long) {
    @JvmField
    val eventTypeId: Int = sportId

    @JvmField
    val eventDate: Long = timestamp

    /**
     * The same value as eventId, under another name.
     */
    val id: Int get() = eventId
}
