package com.oblelia.canliskor.localdata

import androidx.room.RoomDatabase
import favourite.dao.FavouriteEventDao

/**
 * The app's Room database (oblelia_db), holding the favourite events.
 */
abstract class FavouriteEventsDB : RoomDatabase() {
    /**
     * Room generates the implementation. Callers get the favourite events DAO here instead of
     * building one.
     */
    abstract fun favouriteEventDao(): FavouriteEventDao

    /** Public, so that the component building the database can match the converters it needs. */
    public abstract override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>
}
