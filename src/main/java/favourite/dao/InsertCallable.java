package favourite.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCallable implements Callable<Unit> {
  public final FavouriteEventDaoImpl dao;

  public final FavouriteEvent entity;

  public InsertCallable(FavouriteEventDaoImpl dao, FavouriteEvent entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Unit call() {
    // Begins a transaction, a non-exclusive one under write-ahead logging, runs one insert, and
    // always calls endTransaction() to end it.
    final RoomDatabase _db = dao.database;
    _db.beginTransaction();
    try {
      final SharedSQLiteStatement _adapter = dao.insertionAdapter;
      // The statement is released in the inner finally even when binding or executing fails, so
      // the cached one is not held.
      // Use the adapter's cached statement unless it is already in use
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        // Bind order matches the column list of the INSERT: event_id, event_date, event_type_id.
        _stmt.bindLong(1, entity.eventId);
        _stmt.bindLong(2, entity.eventDate);
        _stmt.bindLong(3, entity.eventTypeId);
        _stmt.executeInsert();
      } finally {
        _adapter.release(_stmt);
      }
      // This is reached only when the insert succeeded, so a failure leaves the transaction ended
      // without it.
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      _db.endTransaction();
    }
  }
}
