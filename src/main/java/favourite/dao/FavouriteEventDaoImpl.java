/*
 * Implements the favourite-event queries on top of one RoomDatabase. Reads go through
 * observeFavEvents, which binds a pooled query and hands it to a QueryCallable inside a Room flow
 * that reruns when fav_events changes. Inserts and deletes build a callable that uses this
 * object's shared adapters and database, and CoroutinesRoom runs that callable as a transaction.
 */
package favourite.dao;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class FavouriteEventDaoImpl implements FavouriteEventDao {
  public final RoomDatabase database;

  public final InsertAdapter insertionAdapter;

  public final DeleteAdapter deletionAdapter;

  /**
   * Both adapters are built once per dao and reuse their compiled statements across calls.
   */
  public FavouriteEventDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new InsertAdapter(database);
    this.deletionAdapter = new DeleteAdapter(database);
  }

  @Override
  public final Flow<List<FavouriteEvent>> observeFavEvents(final int typeId, final long date) {
    final String _sql = "SELECT * FROM fav_events WHERE event_date = ? AND event_type_id = ?";
    // Reuse a pooled query with at least two bind slots, otherwise create a new one
    RoomSQLiteQuery _statement = null;
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    synchronized (_queryPool) {
      // ceilingEntry(2) takes the smallest pooled query with room for two arguments; for example,
      // pooled capacities 1 and 4 give the one with capacity 4.
      final Map.Entry<Integer, RoomSQLiteQuery> _pooled = _queryPool.ceilingEntry(2);
      if (_pooled != null) {
        _queryPool.remove(_pooled.getKey());
        _statement = _pooled.getValue();
        _statement.init(_sql, 2);
      }
    }
    if (_statement == null) {
      _statement = RoomSQLiteQuery.acquire(_sql, 2);
    }
    int _argIndex = 1;
    // Bind order follows the SQL, not the parameter list: slot 1 is the date and slot 2 is the
    // type id.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    RoomDatabase db = this.database;
    final String[] tableNames = new String[] {"fav_events"};
    QueryCallable queryCallable = new QueryCallable(this, _statement);
    // The query is not run in a transaction, and the flow reruns it whenever fav_events is
    // invalidated.
    return CoroutinesRoom.createFlow(db, false, tableNames, queryCallable);
  }

  @Override
  public final Object insertFavouriteEvent(final FavouriteEvent favouriteEvent, final Continuation<? super Unit> $completion)
      throws Exception {
    // Runs the insert in a transaction off the main thread and resumes the given continuation.
    InsertCallable insertCallable = new InsertCallable(this, favouriteEvent);
    return CoroutinesRoom.execute(database, true, insertCallable, $completion);
  }

  @Override
  public final Object deleteFavouriteEvent(final int eventId, final Continuation<? super Unit> $completion)
      throws Exception {
    // Runs the delete in a transaction off the main thread and resumes the given continuation.
    DeleteCallable deleteCallable = new DeleteCallable(this, eventId);
    return CoroutinesRoom.execute(database, true, deleteCallable, $completion);
  }
}
