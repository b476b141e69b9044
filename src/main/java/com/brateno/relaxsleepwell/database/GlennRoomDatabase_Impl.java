/*
 * Room database implementation for a single table, glenn, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates that table and writes an
 * identity hash into room_master_table for RoomOpenHelper to check against the hashes passed in.
 * The invalidation tracker watches only glenn, clearAllTables empties it inside a transaction and
 * then compacts the file, and glenDao lazily builds one shared DAO.
 */
package com.brateno.relaxsleepwell.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class GlennRoomDatabase_Impl extends GlennRoomDatabase {
  private volatile GlennDao _glennDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1, and the two trailing strings are the identity hash and
    // the legacy hash that RoomOpenHelper compares with the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must match validateMigration below: p_id, p_position and p_playlist_position
        // are NOT NULL, and the other INTEGER columns are nullable. A schema change has to update
        // both places and the identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `glenn` (`p_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `p_position` INTEGER NOT NULL, `p_name` TEXT, `p_des` TEXT, `p_image` TEXT, `p_inapp_id` TEXT, `p_inapp_price` TEXT, `p_local_file` TEXT, `p_server_path` TEXT, `p_categories` TEXT, `p_isfree` INTEGER, `p_ispurchase` INTEGER, `p_isdownload` INTEGER, `p_isdelete` INTEGER, `p_isfavourite` INTEGER, `p_isvideo` INTEGER, `p_isplaylist` INTEGER, `p_playlist_position` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even if the statement runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7691516c87b6d928168bd11e55aa1e55\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `glenn`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null-checked because no callbacks may have been registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is started on it and before the
        // registered callbacks run, so they can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a not-null flag and a primary-key position. p_id is
        // the only key column, at position 1, and 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsGlenn = new HashMap<String, TableInfo.Column>(18);
        _columnsGlenn.put("p_id", new TableInfo.Column("p_id", "INTEGER", true, 1));
        _columnsGlenn.put("p_position", new TableInfo.Column("p_position", "INTEGER", true, 0));
        _columnsGlenn.put("p_name", new TableInfo.Column("p_name", "TEXT", false, 0));
        _columnsGlenn.put("p_des", new TableInfo.Column("p_des", "TEXT", false, 0));
        _columnsGlenn.put("p_image", new TableInfo.Column("p_image", "TEXT", false, 0));
        _columnsGlenn.put("p_inapp_id", new TableInfo.Column("p_inapp_id", "TEXT", false, 0));
        _columnsGlenn.put("p_inapp_price", new TableInfo.Column("p_inapp_price", "TEXT", false, 0));
        _columnsGlenn.put("p_local_file", new TableInfo.Column("p_local_file", "TEXT", false, 0));
        _columnsGlenn.put("p_server_path", new TableInfo.Column("p_server_path", "TEXT", false, 0));
        _columnsGlenn.put("p_categories", new TableInfo.Column("p_categories", "TEXT", false, 0));
        _columnsGlenn.put("p_isfree", new TableInfo.Column("p_isfree", "INTEGER", false, 0));
        _columnsGlenn.put("p_ispurchase", new TableInfo.Column("p_ispurchase", "INTEGER", false, 0));
        _columnsGlenn.put("p_isdownload", new TableInfo.Column("p_isdownload", "INTEGER", false, 0));
        _columnsGlenn.put("p_isdelete", new TableInfo.Column("p_isdelete", "INTEGER", false, 0));
        _columnsGlenn.put("p_isfavourite", new TableInfo.Column("p_isfavourite", "INTEGER", false, 0));
        _columnsGlenn.put("p_isvideo", new TableInfo.Column("p_isvideo", "INTEGER", false, 0));
        _columnsGlenn.put("p_isplaylist", new TableInfo.Column("p_isplaylist", "INTEGER", false, 0));
        _columnsGlenn.put("p_playlist_position", new TableInfo.Column("p_playlist_position", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlenn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlenn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlenn = new TableInfo("glenn", _columnsGlenn, _foreignKeysGlenn, _indicesGlenn);
        final TableInfo _existingGlenn = TableInfo.read(_db, "glenn");
        // Any difference from what TableInfo.read finds on disk, whether in columns, types,
        // nullability, keys or indices, stops the open and puts both descriptions in the message.
        if (! _infoGlenn.equals(_existingGlenn)) {
          throw new IllegalStateException("Migration didn't properly handle glenn(com.brateno.relaxsleepwell.database.Glenn).\n"
                  + " Expected:\n" + _infoGlenn + "\n"
                  + " Found:\n" + _existingGlenn);
        }
      }
    }, "7691516c87b6d928168bd11e55aa1e55", "95693e6199a052a023f13b16c14ab74a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper, using the configured database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only glenn is listed, so observers hear only about changes to that table.
    return new InvalidationTracker(this, "glenn");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, the checkpoint and VACUUM all run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is never reached and endTransaction in
      // finally rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `glenn`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the changes into the main file. VACUUM is skipped while an
      // outer transaction is still open, because SQLite does not allow VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GlennDao glenDao() {
    // The fast path reads the volatile field without a lock. The recheck inside synchronized makes
    // sure only one GlennDao_Impl is created even when threads race.
    if (_glennDao != null) {
      return _glennDao;
    } else {
      synchronized(this) {
        if(_glennDao == null) {
          _glennDao = new GlennDao_Impl(this);
        }
        return _glennDao;
      }
    }
  }
}
