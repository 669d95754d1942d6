package favourite.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCallable implements Callable<Unit> {
  public final FavouriteEventDaoImpl dao;

  public final int eventId;

  public DeleteCallable(FavouriteEventDaoImpl dao, int eventId) {
    this.dao = dao;
    this.eventId = eventId;
  }

  @Override
  public final Unit call() {
    // The statement is taken and bound before the transaction begins, and it is released after
    // the transaction ends, in the same finally.
    final SharedSQLiteStatement _stmt = dao.deletionAdapter;
    // Use the adapter's cached statement unless it is already in use
    final SupportSQLiteStatement _stmtStore = _stmt.acquire();
    int _argIndex = 1;
    // Slot 1 is the event_id placeholder of the DELETE.
    _stmtStore.bindLong(_argIndex, eventId);
    final RoomDatabase _db = dao.database;
    _db.beginTransaction();
    try {
      _stmtStore.executeUpdateDelete();
      // The transaction is marked successful only after the delete returns without throwing.
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      _db.endTransaction();
      _stmt.release(_stmtStore);
    }
  }
}
