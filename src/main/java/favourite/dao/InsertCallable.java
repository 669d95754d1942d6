package favourite.dao;

import bb.l_2;

import java.util.concurrent.Callable;

import v3.r_2;
import v3.v_2;

public final class InsertCallable implements Callable<l_2> {
  public final FavouriteEventDaoImpl dao;

  public final FavouriteEvent entity;

  public InsertCallable(FavouriteEventDaoImpl dao, FavouriteEvent entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final l_2 call() {
    // Begins a transaction, or an immediate one when n0() is true, runs one insert, and always
    // calls j() to end it.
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
      final v_2 _adapter = dao.insertionAdapter;
      // The statement is released in the inner finally even when binding or executing fails, so
      // the cached one is not held.
      _adapter.a.a();
      // Use the adapter's cached statement unless it is already in use
      final z3.f_2 _stmt;
      if (_adapter.b.compareAndSet(false, true)) {
        _stmt = (z3.f_2) _adapter.c.getValue();
      } else {
        _stmt = _adapter.a();
      }
      try {
        // Bind order matches the column list of the INSERT: event_id, event_date, event_type_id.
        _stmt.G(1, entity.eventId);
        _stmt.G(2, entity.eventDate);
        _stmt.G(3, entity.eventTypeId);
        _stmt.y0();
      } finally {
        _adapter.c(_stmt);
      }
      // H() is reached only when the insert succeeded, so a failure leaves the transaction ended
      // in j() without it.
      _db.f().N().H();
      return l_2.a;
    } finally {
      _db.j();
    }
  }
}
