package favourite.dao;

import bb.l_2;

import java.util.concurrent.Callable;

import v3.r_2;
import v3.v_2;

public final class DeleteCallable implements Callable<l_2> {
  public final FavouriteEventDaoImpl dao;

  public final int eventId;

  public DeleteCallable(FavouriteEventDaoImpl dao, int eventId) {
    this.dao = dao;
    this.eventId = eventId;
  }

  @Override
  public final l_2 call() {
    // The statement is taken and bound before the transaction begins, and it is released after j()
    // in the same finally.
    final v_2 _stmt = dao.deletionAdapter;
    _stmt.a.a();
    // Use the adapter's cached statement unless it is already in use
    final z3.f_2 _stmtStore;
    if (_stmt.b.compareAndSet(false, true)) {
      _stmtStore = (z3.f_2) _stmt.c.getValue();
    } else {
      _stmtStore = _stmt.a();
    }
    int _argIndex = 1;
    // Slot 1 is the event_id placeholder of the DELETE.
    _stmtStore.G(_argIndex, eventId);
    final r_2 _db = dao.database;
    _db.a();
    _db.a();
    z3.b_2 _writable = _db.f().N();
    _db.e.e(_writable);
    if (_writable.n0()) {
      _writable.I();
    } else {
      _writable.h();
    }
    try {
      _stmtStore.p();
      // H() runs only after p() returns without throwing.
      _db.f().N().H();
      return l_2.a;
    } finally {
      _db.j();
      _stmt.c(_stmtStore);
    }
  }
}
