/*
 * Runs the bound fav_events query and turns each row into a FavouriteEvent. When the callable is
 * finalized, it puts its query back into the shared pool that observeFavEvents draws from.
 */
package favourite.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;



public final class QueryCallable implements Callable<List<FavouriteEvent>> {
  public final FavouriteEventDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public QueryCallable(FavouriteEventDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<FavouriteEvent> call() {
    final RoomDatabase _db = dao.database;
    RoomSQLiteQuery sqLiteQuery = statement;
    // No cancellation signal is passed; the cursor is closed in finally even if a column lookup
    // throws.
    final Cursor _cursor = _db.query(sqLiteQuery, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
      final int _cursorIndexOfEventTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_id");
      final List<FavouriteEvent> _result = new ArrayList<FavouriteEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavouriteEvent _item;
        final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        final long _tmpEventDate = _cursor.getLong(_cursorIndexOfEventDate);
        final int _tmpEventTypeId = _cursor.getInt(_cursorIndexOfEventTypeId);
        // The constructor takes the id, then the type id, then the date, which differs from the
        // column order.
        _item = new FavouriteEvent(_tmpEventId, _tmpEventTypeId, _tmpEventDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    final RoomSQLiteQuery _statement = statement;
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // Return the query to the pool and trim the pool once it grows too large
    synchronized (_queryPool) {
      // Pooled queries are keyed by capacity; a later entry with the same key replaces the earlier one.
      _queryPool.put(_statement.getCapacity(), _statement);
      if (_queryPool.size() > 15) {
        final Iterator<Integer> _iterator = _queryPool.descendingKeySet().iterator();

        // Entries are removed from the largest capacity down; for example, 16 pooled queries lose
        // 6, leaving the 10 smallest.
        for (int _toRemove = _queryPool.size() - 10; _toRemove > 0; _toRemove--) {
          _iterator.next();
          _iterator.remove();
        }
      }
    }
  }
}
