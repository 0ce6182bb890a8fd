/*
 * Sets up a Room database whose only table is HistoryData. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema at version 5, then passes that
 * callback to the configured SQLite open-helper factory. onOpen stores the opened database and
 * starts invalidation tracking before any registered callbacks run. createInvalidationTracker
 * watches only HistoryData. clearAllTables empties it inside a transaction. historyDao lazily
 * builds one DAO per database instance.
 */
package com.obvinix.function.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.HistoryDao;
import unnamed.HistoryDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ObviNixDataBase_Impl extends ObviNixDataBase {
  // Assigned only under the lock in historyDao. Being volatile, a thread that sees it non-null
  // without the lock also sees a fully built DAO.
  public volatile HistoryDao _historyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version. The two hash strings after the delegate are what RoomOpenHelper
    // compares with the identity hash stored in room_master_table to decide whether to validate,
    // migrate or recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateData` TEXT, `showList` TEXT, `mp4filePath` TEXT, `tumbfilePath` TEXT, `updated_at` INTEGER NOT NULL)");
        // room_master_table keeps one row with id 42. INSERT OR REPLACE keeps it a single row when
        // tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43d48926759daabf7628e048014efc98')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only HistoryData is dropped here. Registered callbacks are then told of the destructive
        // migration in list order.
        _db.execSQL("DROP TABLE IF EXISTS `HistoryData`");
        // mCallbacks can be null, so this loop and the ones in onCreate and onOpen are guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first, so the tracker setup and the callbacks that follow work
        // against the database just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migration steps change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of HistoryData. id is primary key position 1. Only id and updated_at are
        // NOT NULL. There are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsHistoryData = new HashMap<String, TableInfo.Column>(6);
        _columnsHistoryData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryData.put("templateData", new TableInfo.Column("templateData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryData.put("showList", new TableInfo.Column("showList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryData.put("mp4filePath", new TableInfo.Column("mp4filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryData.put("tumbfilePath", new TableInfo.Column("tumbfilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryData.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryData = new TableInfo("HistoryData", _columnsHistoryData, _foreignKeysHistoryData, _indicesHistoryData);
        // Reads the real table from the file. Any difference in columns, types, nullability, key
        // position, foreign keys or indices fails validation, and the message prints both shapes.
        final TableInfo _existingHistoryData = TableInfo.read(_db, "HistoryData");
        if (!_infoHistoryData.equals(_existingHistoryData)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryData(com.obvinix.function.beans.HistoryData).\n"
                  + " Expected:\n" + _infoHistoryData + "\n"
                  + " Found:\n" + _existingHistoryData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "43d48926759daabf7628e048014efc98", "68f8d21b47e14fb1df9b0fd7057e7ed4");
    // A null name from the configuration gives an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and HistoryData is the only
    // observed table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryData");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HistoryData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally even if the delete fails. A full WAL checkpoint moves logged pages
      // into the main file. VACUUM then shrinks it, but only when no outer transaction is open,
      // because VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check under the
    // lock stops two threads from each building a DAO.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the converter classes its implementation reports needing, so Room can
    // check them against those given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
