package favourite.dao;

import java.util.Map;
import java.util.TreeMap;

import kotlinx.coroutines.flow.b0_2;

import ob.i_2;

import v3.r_2;
import v3.t_2;

/**
 * Data access for the fav_events table, with one insertion and one deletion adapter per instance,
 * both bound to the same database.
 */
public final class FavouriteEventDaoImpl implements FavouriteEventDao {
  public final r_2 database;

  public final InsertAdapter insertionAdapter;

  public final DeleteAdapter deletionAdapter;

  public FavouriteEventDaoImpl(r_2 database) {
    this.database = database;
    this.insertionAdapter = new InsertAdapter(database);
    this.deletionAdapter = new DeleteAdapter(database);
  }

  @Override
  public final b0_2 observeFavEvents(final int typeId, final long date) {
    // Bind order follows the placeholders: slot 1 is event_date, slot 2 is event_type_id.
    final String _sql = "SELECT * FROM fav_events WHERE event_date = ? AND event_type_id = ?";
    // Reuse a pooled query with at least two bind slots, otherwise create a new one
    t_2 _statement = null;
    final TreeMap<Integer, t_2> _queryPool = t_2.D;
    synchronized (_queryPool) {
      // ceilingEntry(2) takes the smallest pooled query with at least two slots, so no query with
      // fewer slots is reused.
      final Map.Entry<Integer, t_2> _pooled = _queryPool.ceilingEntry(2);
      if (_pooled != null) {
        // The query is removed while the pool lock is held, so two callers can never take the same
        // object.
        _queryPool.remove(_pooled.getKey());
        _statement = _pooled.getValue();
        _statement.w = _sql;
        _statement.C = 2;
      }
    }
    if (_statement == null) {
      _statement = new t_2();
      _statement.w = _sql;
      _statement.C = 2;
    }
    int _argIndex = 1;
    _statement.G(_argIndex, date);
    _argIndex = 2;
    _statement.G(_argIndex, typeId);
    r_2 db = this.database;
    // Only changes to fav_events make the returned flow run the query again.
    final String[] tableNames = new String[] {"fav_events"};
    QueryCallable queryCallable = new QueryCallable(this, _statement);
    i_2.f("db", db);
    final v3.b_2 flow = new v3.b_2(false, db, tableNames, queryCallable, null);
    // The flow runs QueryCallable, which returns the query to the pool when it is finalized.
    return new b0_2<>(flow);
  }

  @Override
  public final Object insert(final FavouriteEvent favouriteEvent, final InsertContinuation $completion)
      throws Exception {
    // Runs the insert through a4.f_2.w with the given continuation.
    InsertCallable insertCallable = new InsertCallable(this, favouriteEvent);
    return a4.f_2.w(database, insertCallable, $completion);
  }

  @Override
  public final Object delete(final int eventId, final DeleteContinuation $completion) throws Exception {
    // Runs the delete through a4.f_2.w with the given continuation.
    DeleteCallable deleteCallable = new DeleteCallable(this, eventId);
    return a4.f_2.w(database, deleteCallable, $completion);
  }
}
