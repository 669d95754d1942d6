package com.oblelia.canliskor.localdata;

import android.content.Context;
import android.database.Cursor;

import favourite.dao.FavouriteEventDao;
import favourite.dao.FavouriteEventDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.collections.CollectionsKt;

/**
 * Extends FavouriteEventsDB, whose inherited beginTransaction, getOpenHelper and
 * assertNotMainThread are used in clearAllTables.
 */
public final class FavouriteEventsDB_Impl extends FavouriteEventsDB {
  /** The schema's identity: a database with another identity is not opened as this one. */
  public static final String IDENTITY_HASH = "5d4c0b3c1bb3e6ef2b2c2b5f0c4e9a71";

  /**
   * Schema of the only table: event_id is the primary key, so there is one row per event, and all
   * three columns are non-null integers; the validation below expects exactly these columns.
   */
  public static final String CREATE_FAV_EVENTS = "CREATE TABLE IF NOT EXISTS `fav_events` (`event_id` INTEGER NOT NULL, "
      + "`event_date` INTEGER NOT NULL, `event_type_id` INTEGER NOT NULL, PRIMARY KEY(`event_id`))";

  /**
   * Cached data access object; it is volatile so that a thread seeing it non-null also sees it
   * fully built, which the unlocked first check in favouriteEventDao relies on.
   */
  public volatile FavouriteEventDaoImpl daoInstance;

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only changes to fav_events are reported to observers
    // such as the flow built in observeFavEvents.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "fav_events");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 1 of the schema; the identity hash is passed both as the expected identity and as
    // the legacy hash, and the open helper calls this callback on create, open and validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL(CREATE_FAV_EVENTS);
        // The master table stores the identity hash in one row under a fixed id; INSERT OR REPLACE
        // keeps it a single row when this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the app table is dropped; the master table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `fav_events`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored first, then the invalidation tracker is set up on it so that
        // table changes can be observed from here on.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @NonNull
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase connection) {
        try {
          // Expected shape: event_id has primary-key position 1 and the other columns 0, meaning
          // not part of the key; no column has a default, and there are no foreign keys or
          // indices.
          final HashMap<String, TableInfo.Column> _columnsFavouriteEvents = new HashMap<String, TableInfo.Column>(3);
          _columnsFavouriteEvents.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 1, null, 1));
          _columnsFavouriteEvents.put("event_date", new TableInfo.Column("event_date", "INTEGER", true, 0, null, 1));
          _columnsFavouriteEvents.put("event_type_id", new TableInfo.Column("event_type_id", "INTEGER", true, 0, null, 1));
          final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteEvents = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesFavouriteEvents = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoFavouriteEvents = new TableInfo("fav_events", _columnsFavouriteEvents, _foreignKeysFavouriteEvents, _indicesFavouriteEvents);

          // Columns of the table as it exists in the database
          final Cursor _columnsCursor = connection.query("PRAGMA table_info(`fav_events`)");
          Map _existingColumns;
          try {
            if (_columnsCursor.getColumnCount() <= 0) {
              _existingColumns = Collections.emptyMap();
            } else {
              final int _nameIndex = _columnsCursor.getColumnIndex("name");
              final int _typeIndex = _columnsCursor.getColumnIndex("type");
              final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
              final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
              final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
              final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>();
              while (_columnsCursor.moveToNext()) {
                final String _name = _columnsCursor.getString(_nameIndex);
                final String _type = _columnsCursor.getString(_typeIndex);
                final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
                final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
                Objects.requireNonNull(_name, "name");
                Objects.requireNonNull(_type, "type");
                _columns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
              }
              _existingColumns = _columns;
            }
          } catch (Throwable e) {
            _columnsCursor.close();
            throw e;
          }
          _columnsCursor.close();

          // Foreign keys of the existing table
          final Cursor _foreignKeysCursor = connection.query("PRAGMA foreign_key_list(`fav_events`)");
          HashSet<TableInfo.ForeignKey> _existingForeignKeys;
          try {
            final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
            final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
            final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
            // The reference id and sequence read the same id and seq columns as the indices above.
            final int _refIdIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _refSeqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _fromIndex = _foreignKeysCursor.getColumnIndex("from");
            final int _toIndex = _foreignKeysCursor.getColumnIndex("to");
            final ArrayList<TableInfo.ForeignKeyWithSequence> _references = new ArrayList<TableInfo.ForeignKeyWithSequence>();
            while (_foreignKeysCursor.moveToNext()) {
              final int _refId = _foreignKeysCursor.getInt(_refIdIndex);
              final int _refSeq = _foreignKeysCursor.getInt(_refSeqIndex);
              final String _from = _foreignKeysCursor.getString(_fromIndex);
              Objects.requireNonNull(_from, "cursor.getString(fromColumnIndex)");
              final String _to = _foreignKeysCursor.getString(_toIndex);
              Objects.requireNonNull(_to, "cursor.getString(toColumnIndex)");
              _references.add(new TableInfo.ForeignKeyWithSequence(_refId, _refSeq, _from, _to));
            }
            // First pass: every row of every foreign key is collected, then sorted by
            // ForeignKeyWithSequence's own ordering so that a key's columns come out in a stable
            // order.
            final Iterable _sortedReferences = CollectionsKt.sorted(_references);
            // The second pass goes over the same rows after rewinding to before the first row.
            _foreignKeysCursor.moveToPosition(-1);
            _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
            while (_foreignKeysCursor.moveToNext()) {
              // Only the first row of each key (seq 0) builds a ForeignKey, and its other rows are
              // gathered by id. For example, a two-column key with id 0 has rows with seq 0 and 1
              // and yields one ForeignKey that lists both from and both to columns.
              if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
                continue;
              }
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList _columnNames = new ArrayList();
              final ArrayList _referenceColumnNames = new ArrayList();
              final ArrayList<TableInfo.ForeignKeyWithSequence> _matching = new ArrayList<TableInfo.ForeignKeyWithSequence>();
              for (Object _reference : _sortedReferences) {
                if (((TableInfo.ForeignKeyWithSequence) _reference).getId() == _id) {
                  _matching.add((TableInfo.ForeignKeyWithSequence) _reference);
                }
              }
              for (TableInfo.ForeignKeyWithSequence _reference : _matching) {
                _columnNames.add(_reference.getFrom());
                _referenceColumnNames.add(_reference.getTo());
              }
              final String _table = _foreignKeysCursor.getString(_tableIndex);
              Objects.requireNonNull(_table, "cursor.getString(tableColumnIndex)");
              final String _onDelete = _foreignKeysCursor.getString(_onDeleteIndex);
              Objects.requireNonNull(_onDelete, "cursor.getString(onDeleteColumnIndex)");
              final String _onUpdate = _foreignKeysCursor.getString(_onUpdateIndex);
              Objects.requireNonNull(_onUpdate, "cursor.getString(onUpdateColumnIndex)");
              _existingForeignKeys.add(new TableInfo.ForeignKey(_table, _onDelete, _onUpdate, _columnNames, _referenceColumnNames));
            }
          } catch (Throwable e) {
            _foreignKeysCursor.close();
            throw e;
          }
          _foreignKeysCursor.close();

          // Indices of the existing table; null when they cannot be read
          final Cursor _indexListCursor = connection.query("PRAGMA index_list(`fav_events`)");
          HashSet<TableInfo.Index> _existingIndices;
          try {
            final int _nameIndex = _indexListCursor.getColumnIndex("name");
            final int _originIndex = _indexListCursor.getColumnIndex("origin");
            final int _uniqueIndex = _indexListCursor.getColumnIndex("unique");
            if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
              _existingIndices = null;
            } else {
              HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
              while (_indexListCursor.moveToNext()) {
                // Only indices whose origin is "c"
                if (!"c".equals(_indexListCursor.getString(_originIndex))) {
                  continue;
                }
                final String _indexName = _indexListCursor.getString(_nameIndex);
                // Only an exact 1 counts as unique.
                final boolean _unique = _indexListCursor.getInt(_uniqueIndex) == 1;
                Objects.requireNonNull(_indexName, "name");
                final Cursor _indexInfoCursor = connection.query("PRAGMA index_xinfo(`" + _indexName + "`)");
                TableInfo.Index _index;
                try {
                  final int _seqnoIndex = _indexInfoCursor.getColumnIndex("seqno");
                  final int _cidIndex = _indexInfoCursor.getColumnIndex("cid");
                  final int _columnNameIndex = _indexInfoCursor.getColumnIndex("name");
                  final int _descIndex = _indexInfoCursor.getColumnIndex("desc");
                  if (_seqnoIndex == -1 || _cidIndex == -1 || _columnNameIndex == -1 || _descIndex == -1) {
                    _index = null;
                  } else {
                    // Both maps are keyed by seqno, so their values come out in the index's column
                    // order even if the rows arrive unsorted.
                    final TreeMap _columnsMap = new TreeMap();
                    final TreeMap _ordersMap = new TreeMap();
                    while (_indexInfoCursor.moveToNext()) {
                      // Skip entries that do not refer to a table column
                      if (_indexInfoCursor.getInt(_cidIndex) < 0) {
                        continue;
                      }
                      final int _seqno = _indexInfoCursor.getInt(_seqnoIndex);
                      final String _columnName = _indexInfoCursor.getString(_columnNameIndex);
                      // A desc flag above 0 means descending; for example, an index on (a, b DESC)
                      // gives the orders [ASC, DESC].
                      final String _order = _indexInfoCursor.getInt(_descIndex) > 0 ? "DESC" : "ASC";
                      Objects.requireNonNull(_columnName, "columnName");
                      _columnsMap.put(_seqno, _columnName);
                      _ordersMap.put(_seqno, _order);
                    }
                    final Collection _columnValues = _columnsMap.values();
                    Objects.requireNonNull(_columnValues, "columnsMap.values");
                    final List _columnList = CollectionsKt.toList(_columnValues);
                    final Collection _orderValues = _ordersMap.values();
                    Objects.requireNonNull(_orderValues, "ordersMap.values");
                    final List _orderList = CollectionsKt.toList(_orderValues);
                    _index = new TableInfo.Index(_indexName, _unique, _columnList, _orderList);
                  }
                } catch (Throwable e) {
                  _indexInfoCursor.close();
                  throw e;
                }
                _indexInfoCursor.close();
                // One unreadable index makes the whole set null, and the loop stops.
                if (_index == null) {
                  _indices = null;
                  break;
                }
                _indices.add(_index);
              }
              _existingIndices = _indices;
            }
          } catch (Throwable e) {
            _indexListCursor.close();
            throw e;
          }
          _indexListCursor.close();

          // The live table is compared with the expected one by equals; any difference fails
          // validation, and the message shows both shapes.
          final TableInfo _existingFavouriteEvents = new TableInfo("fav_events", _existingColumns, _existingForeignKeys, _existingIndices);
          if (!_infoFavouriteEvents.equals(_existingFavouriteEvents)) {
            String _errorMessage = "fav_events(com.oblelia.canliskor.localdata.FavouriteEventEntity).\n"
                + " Expected:\n" + _infoFavouriteEvents + "\n"
                + " Found:\n" + _existingFavouriteEvents;
            return new RoomOpenHelper.ValidationResult(false, _errorMessage);
          }

          return new RoomOpenHelper.ValidationResult(true, null);
        } catch (Throwable thrown) {
          // Exceptions from the queries, checked or not, leave the method as they were thrown
          // rather than wrapped.
          throw sneakyThrow(thrown);
        }
      }

      // Rethrows any throwable without declaring it
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The platform helper is built from the configuration's context and name plus the callback
    // above, and the configured factory creates it.
    final Context context = configuration.context;
    Objects.requireNonNull(context, "context");
    final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, so the list is empty.
    return Arrays.<Migration>asList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no migration specs are required.
    final Set<Class<? extends AutoMigrationSpec>> _migrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _migrationSpecs;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The dao is registered as needing no type converters.
    _typeConvertersMap.put(FavouriteEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final FavouriteEventDao favouriteEventDao() {
    // Double-checked creation: the fast path reads the volatile field without locking, and the
    // locked check stops two threads that both saw null from building two instances.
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

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and the vacuum below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted inside a transaction, which is ended in finally whether or not the delete
      // succeeds.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fav_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full write-ahead log checkpoint moves the changes into the
      // main file; its result cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while the connection is
      // still in one, for example when this call sits inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
