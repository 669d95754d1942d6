/*
 * Holds the insert statement for fav_events and binds a favourite event's three fields to it, in
 * column order. Because of OR ABORT, inserting a row whose event_id already exists fails with a
 * constraint error.
 */
package favourite.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter<FavouriteEvent> {
  public InsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR ABORT INTO `fav_events` (`event_id`,`event_date`,`event_type_id`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, FavouriteEvent entity) {
    statement.bindLong(1, entity.eventId);
    statement.bindLong(2, entity.eventDate);
    statement.bindLong(3, entity.eventTypeId);
  }
}
