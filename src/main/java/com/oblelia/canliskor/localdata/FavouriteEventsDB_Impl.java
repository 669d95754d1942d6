package com.oblelia.canliskor.localdata;

import android.content.Context;
import android.database.Cursor;

import androidx.compose.ui.platform.g0_2;

import favourite.dao.FavouriteEventDao;
import favourite.dao.FavouriteEventDaoImpl;

import cb.w_2;
import cb.z_2;

import db.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import v3.d;
import v3.i_2;
import v3.s_2;

/**
 * Room database for fav_events; it checks the stored schema on open and hands out one shared DAO.
 */
public final class FavouriteEventsDB_Impl extends FavouriteEventsDB {
  public volatile FavouriteEventDaoImpl daoInstance;

  @Override
  public final i_2 c() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only fav_events is tracked, with no shadow tables and no views.
    return new i_2(this, shadowTablesMap, _viewTables, "fav_events");
  }

  @Override
  public final z3.c_2 d(final d configuration) {
    // The open callback compares the expected table layout with the one actually stored.
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2() {
      @Override
      public final s_2.b_2 a(final a4.c_2 connection) {
        try {
          final HashMap<String, x3.a_2.a_3> _columnsFavouriteEvents = new HashMap<String, x3.a_2.a_3>(3);
          // event_id is the only primary-key column; all three columns are INTEGER and not null.
          _columnsFavouriteEvents.put("event_id", new x3.a_2.a_3("event_id", "INTEGER", true, 1, null, 1));
          _columnsFavouriteEvents.put("event_date", new x3.a_2.a_3("event_date", "INTEGER", true, 0, null, 1));
          _columnsFavouriteEvents.put("event_type_id", new x3.a_2.a_3("event_type_id", "INTEGER", true, 0, null, 1));
          final HashSet<x3.a_2.b_2> _foreignKeysFavouriteEvents = new HashSet<x3.a_2.b_2>(0);
          final HashSet<x3.a_2.d> _indicesFavouriteEvents = new HashSet<x3.a_2.d>(0);
          final x3.a_2 _infoFavouriteEvents = new x3.a_2(_columnsFavouriteEvents, _foreignKeysFavouriteEvents, _indicesFavouriteEvents);

          // Columns of the table as it exists in the database
          final Cursor _columnsCursor = connection.e("PRAGMA table_info(`fav_events`)");
          Map _existingColumns;
          try {
            // A result with no columns means the table is missing, so an empty column map is used.
            if (_columnsCursor.getColumnCount() <= 0) {
              _existingColumns = z_2.v;
            } else {
              final int _nameIndex = _columnsCursor.getColumnIndex("name");
              final int _typeIndex = _columnsCursor.getColumnIndex("type");
              final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
              final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
              final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
              final db.b_2 _columns = new db.b_2();
              while (_columnsCursor.moveToNext()) {
                final String _name = _columnsCursor.getString(_nameIndex);
                final String _type = _columnsCursor.getString(_typeIndex);
                final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
                final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
                ob.i_2.e("name", _name);
                ob.i_2.e("type", _type);
                _columns.put(_name, new x3.a_2.a_3(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
              }
              _columns.b();
              // Setting G after b() makes the map read-only before it is compared.
              _columns.G = true;
              _existingColumns = _columns;
            }
          } catch (Throwable e) {
            g0_2.o(_columnsCursor, e);
            throw e;
          }
          g0_2.o(_columnsCursor, null);

          // Foreign keys of the existing table
          final Cursor _foreignKeysCursor = connection.e("PRAGMA foreign_key_list(`fav_events`)");
          e_2 _existingForeignKeys;
          try {
            final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
            final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
            final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
            final int _refIdIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _refSeqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _fromIndex = _foreignKeysCursor.getColumnIndex("from");
            final int _toIndex = _foreignKeysCursor.getColumnIndex("to");
            final db.a_2 _references = new db.a_2();
            while (_foreignKeysCursor.moveToNext()) {
              final int _refId = _foreignKeysCursor.getInt(_refIdIndex);
              final int _refSeq = _foreignKeysCursor.getInt(_refSeqIndex);
              final String _from = _foreignKeysCursor.getString(_fromIndex);
              ob.i_2.e("cursor.getString(fromColumnIndex)", _from);
              final String _to = _foreignKeysCursor.getString(_toIndex);
              ob.i_2.e("cursor.getString(toColumnIndex)", _to);
              _references.add(new x3.a_2.c_2(_refId, _refSeq, _from, _to));
            }
            x6.a_2.w(_references);
            final Iterable _sortedReferences = w_2.Y1(_references);
            // The cursor is read twice: once for every column pair, then once per key where seq is
            // 0.
            _foreignKeysCursor.moveToPosition(-1);
            _existingForeignKeys = new e_2();
            while (_foreignKeysCursor.moveToNext()) {
              // Rows with a seq other than 0 are further columns of a key already built from the
              // first pass.
              if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
                continue;
              }
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList _columnNames = new ArrayList();
              final ArrayList _referenceColumnNames = new ArrayList();
              final ArrayList<x3.a_2.c_2> _matching = new ArrayList<x3.a_2.c_2>();
              // Sorted references give the column lists of a multi-column key in a fixed order.
              for (Object _reference : _sortedReferences) {
                if (((x3.a_2.c_2) _reference).v == _id) {
                  _matching.add((x3.a_2.c_2) _reference);
                }
              }
              for (x3.a_2.c_2 _reference : _matching) {
                _columnNames.add(_reference.x);
                _referenceColumnNames.add(_reference.y);
              }
              final String _table = _foreignKeysCursor.getString(_tableIndex);
              ob.i_2.e("cursor.getString(tableColumnIndex)", _table);
              final String _onDelete = _foreignKeysCursor.getString(_onDeleteIndex);
              ob.i_2.e("cursor.getString(onDeleteColumnIndex)", _onDelete);
              final String _onUpdate = _foreignKeysCursor.getString(_onUpdateIndex);
              ob.i_2.e("cursor.getString(onUpdateColumnIndex)", _onUpdate);
              _existingForeignKeys.add(new x3.a_2.b_2(_table, _onDelete, _onUpdate, _columnNames, _referenceColumnNames));
            }
            x6.a_2.x(_existingForeignKeys);
          } catch (Throwable e) {
            g0_2.o(_foreignKeysCursor, e);
            throw e;
          }
          g0_2.o(_foreignKeysCursor, null);

          // Indices of the existing table; null when they cannot be read
          final Cursor _indexListCursor = connection.e("PRAGMA index_list(`fav_events`)");
          e_2 _existingIndices;
          try {
            final int _nameIndex = _indexListCursor.getColumnIndex("name");
            final int _originIndex = _indexListCursor.getColumnIndex("origin");
            final int _uniqueIndex = _indexListCursor.getColumnIndex("unique");
            // If any needed column is missing, the indices are left null instead of being
            // compared.
            if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
              _existingIndices = null;
            } else {
              e_2 _indices = new e_2();
              while (_indexListCursor.moveToNext()) {
                // Only indices whose origin is "c"
                if (!ob.i_2.a("c", _indexListCursor.getString(_originIndex))) {
                  continue;
                }
                final String _indexName = _indexListCursor.getString(_nameIndex);
                final boolean _unique = _indexListCursor.getInt(_uniqueIndex) == 1;
                ob.i_2.e("name", _indexName);
                final Cursor _indexInfoCursor = connection.e("PRAGMA index_xinfo(`" + _indexName + "`)");
                x3.a_2.d _index;
                try {
                  final int _seqnoIndex = _indexInfoCursor.getColumnIndex("seqno");
                  final int _cidIndex = _indexInfoCursor.getColumnIndex("cid");
                  final int _columnNameIndex = _indexInfoCursor.getColumnIndex("name");
                  final int _descIndex = _indexInfoCursor.getColumnIndex("desc");
                  if (_seqnoIndex == -1 || _cidIndex == -1 || _columnNameIndex == -1 || _descIndex == -1) {
                    _index = null;
                  } else {
                    final TreeMap _columnsMap = new TreeMap();
                    final TreeMap _ordersMap = new TreeMap();
                    while (_indexInfoCursor.moveToNext()) {
                      // Skip entries that do not refer to a table column
                      if (_indexInfoCursor.getInt(_cidIndex) < 0) {
                        continue;
                      }
                      final int _seqno = _indexInfoCursor.getInt(_seqnoIndex);
                      final String _columnName = _indexInfoCursor.getString(_columnNameIndex);
                      final String _order = _indexInfoCursor.getInt(_descIndex) > 0 ? "DESC" : "ASC";
                      ob.i_2.e("columnName", _columnName);
                      // TreeMaps keyed by seqno keep the columns and their orders in index
                      // position order.
                      _columnsMap.put(_seqno, _columnName);
                      _ordersMap.put(_seqno, _order);
                    }
                    final Collection _columnValues = _columnsMap.values();
                    ob.i_2.e("columnsMap.values", _columnValues);
                    final List _columnList = w_2.d2(_columnValues);
                    final Collection _orderValues = _ordersMap.values();
                    ob.i_2.e("ordersMap.values", _orderValues);
                    final List _orderList = w_2.d2(_orderValues);
                    _index = new x3.a_2.d(_indexName, _unique, _columnList, _orderList);
                  }
                } catch (Throwable e) {
                  g0_2.o(_indexInfoCursor, e);
                  throw e;
                }
                g0_2.o(_indexInfoCursor, null);
                // One unreadable index makes the whole index set null.
                if (_index == null) {
                  _indices = null;
                  break;
                }
                _indices.add(_index);
              }
              if (_indices != null) {
                x6.a_2.x(_indices);
              }
              _existingIndices = _indices;
            }
          } catch (Throwable e) {
            g0_2.o(_indexListCursor, e);
            throw e;
          }
          g0_2.o(_indexListCursor, null);

          final x3.a_2 _existingFavouriteEvents = new x3.a_2(_existingColumns, _existingForeignKeys, _existingIndices);
          // Any difference fails validation and reports both layouts in the message instead of
          // throwing.
          if (!_infoFavouriteEvents.equals(_existingFavouriteEvents)) {
            String _errorMessage = "fav_events(com.oblelia.canliskor.localdata.FavouriteEventEntity).\n"
                + " Expected:\n" + _infoFavouriteEvents + "\n"
                + " Found:\n" + _existingFavouriteEvents;
            return new s_2.b_2(_errorMessage, false);
          }

          return new s_2.b_2(null, true);
        } catch (Throwable thrown) {
          // Any throwable leaves this method unchanged, including checked ones.
          throw sneakyThrow(thrown);
        }
      }

      // Rethrows any throwable without declaring it
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    final Context context = configuration.a;
    ob.i_2.f("context", context);
    final z3.c_2.b_2 config = new z3.c_2.b_2(context, configuration.b, _openCallback);
    return configuration.c.c(config);
  }

  @Override
  public final List<w3.a_2> e(final LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.<w3.a_2>asList();
  }

  @Override
  public final Set<Class<Object>> g() {
    final Set<Class<Object>> _migrationSpecs = new HashSet<Class<Object>>();
    return _migrationSpecs;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavouriteEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final FavouriteEventDao favouriteEventDao() {
    // Double-checked locking on a volatile field creates the DAO only once across threads.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new FavouriteEventDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
