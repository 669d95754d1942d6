/*
 * Supplies the shared statement that deletes the favourite row with a given event_id; an id with
 * no row deletes nothing.
 */
package favourite.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAdapter extends SharedSQLiteStatement {
  public DeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM fav_events WHERE event_id = ?";
  }
}
