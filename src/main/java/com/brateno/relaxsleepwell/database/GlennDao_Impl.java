/*
 * Stores and reads rows of the glenn table through Room: one insert, a set of single-statement
 * updates keyed by in-app id or server path, a bulk delete, and several SELECT queries that
 * rebuild Glenn objects from cursors. Each write acquires a reusable statement, binds its
 * arguments, runs it inside a transaction on the shared RoomDatabase and releases the statement in
 * a finally block. Reads acquire a pooled RoomSQLiteQuery and map each cursor row column by
 * column, converting the categories string through typeConverter and nullable 0/1 integers into
 * Booleans. Two queries return LiveData that recompute whenever the invalidation tracker reports a
 * change to glenn, so writes made here refresh their observers.
 */
package com.brateno.relaxsleepwell.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import database_init.CategoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements GlennDao over one RoomDatabase. All statement wrappers are built once in the
 * constructor and reused by every call, so SQL text is compiled per wrapper rather than per call.
 * Query methods build a fresh pooled query each time they run.
 */
public class GlennDao_Impl implements GlennDao {
  /**
   * Database that every statement and query runs against; it also supplies the transaction calls
   * and the invalidation tracker that the LiveData queries register with.
   */
  private final RoomDatabase __db;

  /**
   * Turns the categories list into the single string stored in p_categories on insert, and turns
   * that string back into a list on every read; how it treats null or empty input is decided
   * inside typeConverter.
   */
  private final typeConverter __typeConverter = new typeConverter();

  /**
   * Builds and binds the INSERT for one Glenn; only insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGlenn;

  /**
   * Each SharedSQLiteStatement field below wraps one fixed UPDATE or DELETE. acquire hands out a
   * compiled statement and release must follow, so that the next caller can reuse it instead of
   * compiling a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Sets the download flag on rows matched by server path, not by in-app id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownload;

  /**
   * Writes p_local_file on rows matched by p_server_path.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalFile;

  /**
   * Purchase flag keyed by in-app id; every row sharing that id changes together.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseId;

  /**
   * Favourite flag, keyed by in-app id like the purchase flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsFavourite;

  /**
   * Writes the playlist flag and the playlist position in one statement, so a reader never sees
   * one changed without the other.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsPlaylist;

  /**
   * Resets several columns for rows with one in-app id in a single statement; only the id is
   * supplied by the caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteData;

  /**
   * Rewrites the server path of rows matching an in-app id. This changes the key that
   * updateDownload, updateLocalFile and getName later use to find those rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateServerPath;

  /**
   * Exchanges two playlist positions in one UPDATE; the binding order is described at
   * swapPlaylist.
   */
  private final SharedSQLiteStatement __preparedStmtOfSwapPlaylist;

  /**
   * Only stores the database and builds the wrappers. No SQL is compiled here, because each
   * wrapper compiles its query when it is first acquired.
   */
  public GlennDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL and the per-entity binding. EntityInsertionAdapter
    // itself acquires, binds, executes and releases the statement.
    this.__insertionAdapterOfGlenn = new EntityInsertionAdapter<Glenn>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or ignoring the existing row. nullif(?, 0) turns an id of 0 into NULL, so an
        // entity whose id was never set is not stored with id 0, and SQLite can choose an id when
        // p_id is the integer primary key.
        return "INSERT OR ABORT INTO `glenn`(`p_id`,`p_position`,`p_name`,`p_des`,`p_image`,`p_inapp_id`,`p_inapp_price`,`p_local_file`,`p_server_path`,`p_categories`,`p_isfree`,`p_ispurchase`,`p_isdownload`,`p_isdelete`,`p_isfavourite`,`p_isvideo`,`p_isplaylist`,`p_playlist_position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all 18 placeholders, one per column listed in the INSERT, for the entity being
      // inserted.
      @Override
      public void bind(SupportSQLiteStatement stmt, Glenn value) {
        // Placeholders are numbered from 1 in the column order of the INSERT text. Reordering or
        // adding a column there means renumbering every bind below, or values land in the wrong
        // columns.
        stmt.bindLong(1, value.getP_id());
        stmt.bindLong(2, value.getP_position());
        // A null String field binds SQL NULL, because bindString does not accept a null value.
        if (value.getP_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getP_name());
        }
        if (value.getP_des() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getP_des());
        }
        if (value.getP_image() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getP_image());
        }
        if (value.getP_inapp_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getP_inapp_id());
        }
        if (value.getP_inapp_price() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getP_inapp_price());
        }
        if (value.getP_local_file() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getP_local_file());
        }
        if (value.getP_server_path() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getP_server_path());
        }
        // The category list is flattened into one string by the converter; if the converter
        // returns null, the column is set to NULL instead of a string.
        final String _tmp;
        _tmp = __typeConverter.fromArrayList(value.getP_categories());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Each nullable Boolean flag maps to three states: null becomes NULL, true becomes 1 and
        // false becomes 0. For example, an item with isfree unset and ispurchase true stores NULL
        // at placeholder 11 and 1 at placeholder 12.
        final Integer _tmp_1;
        if (value.getP_isfree() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getP_isfree() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getP_ispurchase() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getP_ispurchase() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getP_isdownload() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getP_isdownload() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getP_isdelete() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getP_isdelete() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getP_isfavourite() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getP_isfavourite() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        // The video flag goes to placeholder 16 and the playlist flag to 17, matching the column
        // list. The Glenn constructor used on reads takes its flags in a different order, so the
        // two sides must be kept in step separately.
        final Integer _tmp_6;
        if (value.getP_isvideo() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getP_isvideo() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getP_isplaylist() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getP_isplaylist() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_7);
        }
        // Playlist position is read from the entity as a number and bound with bindLong, so this
        // column is never bound as NULL.
        stmt.bindLong(18, value.getP_playlist_position());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no condition. Both LiveData queries are notified through the
        // invalidation tracker afterwards and recompute, here to an empty list.
        final String _query = "DELETE FROM glenn";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching uses plain equality on p_server_path, so every row with that path is updated,
        // and rows whose path is NULL never match.
        final String _query = "Update glenn set p_isdownload = ? where p_server_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update glenn set p_local_file = ? where p_server_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update glenn set p_ispurchase = ? where p_inapp_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update glenn set p_isfavourite = ? where p_inapp_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The position is written even when the flag is false, so the caller decides what position
        // a removed entry keeps.
        final String _query = "Update glenn set p_isplaylist = ?, p_playlist_position = ?  where p_inapp_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All new values are literals in the SQL text; the single placeholder is the in-app id in
        // the WHERE clause.
        final String _query = "Update glenn set p_isplaylist = '0', p_playlist_position = '0', p_isfavourite= '0', p_local_file='null', p_isdownload = '0'  where p_inapp_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServerPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new path and placeholder 2 is the in-app id; the method below binds
        // them in that order.
        final String _query = "Update glenn set p_server_path = ? where p_inapp_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSwapPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows matching neither id keep their position through the ELSE branch, so although the
        // UPDATE has no WHERE clause, only the two named rows change. Placeholders in order: first
        // id, its new position, second id, its new position.
        final String _query = "Update glenn set p_playlist_position = Case when p_inapp_id = ? then ? when p_inapp_id = ? then ? else p_playlist_position end";
        return _query;
      }
    };
  }

  /**
   * Any exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
   * insert back before the exception reaches the caller.
   */
  @Override
  public void insert(final Glenn user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlenn.insert(user);
      // Marking success is the last step in the try block, so only a fully completed insert is
      // committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // this call owns it for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but the value is discarded, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction so the statement is not handed to another caller while
      // this transaction is still using it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateDownload(final String serverPath, final boolean download) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownload.acquire();
    __db.beginTransaction();
    try {
      // Argument indexes are 1-based and follow the order of the ? marks in the SQL: the flag
      // first, then the path.
      int _argIndex = 1;
      final int _tmp;
      // The primitive boolean is stored as 1 or 0, so, unlike the entity flags written by insert,
      // this value can never become NULL.
      _tmp = download ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null path binds NULL, and = never matches NULL in SQL, so no row is updated in that
      // case.
      if (serverPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serverPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownload.release(_stmt);
    }
  }

  @Override
  public void updateLocalFile(final String localFile) {
    // Follows the same acquire, begin, execute, end, release sequence as the other writes, with
    // two placeholders bound from the single argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalFile.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (localFile == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, localFile);
      }
      _argIndex = 2;
      if (localFile == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, localFile);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalFile.release(_stmt);
    }
  }

  @Override
  public void updatePurchaseId(final String inappId, final boolean purchase) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = purchase ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null id binds NULL, which matches no row, so the call changes nothing but still commits
      // an empty transaction.
      if (inappId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, inappId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseId.release(_stmt);
    }
  }

  @Override
  public void updateIsFavourite(final String inappId, final boolean isFavourite) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsFavourite.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isFavourite ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (inappId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, inappId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsFavourite.release(_stmt);
    }
  }

  @Override
  public void updateIsPlaylist(final String inappId, final boolean playlist,
      final int playlistPosition) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsPlaylist.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = playlist ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // playlistPosition is bound as-is with no range check, so negative or duplicate positions
      // are stored unchanged and only affect sort order.
      _stmt.bindLong(_argIndex, playlistPosition);
      _argIndex = 3;
      if (inappId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, inappId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsPlaylist.release(_stmt);
    }
  }

  @Override
  public void updateDeleteData(final String inappId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (inappId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, inappId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleteData.release(_stmt);
    }
  }

  @Override
  public void updateServerPath(final String inappId, final String serverPath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerPath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (serverPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serverPath);
      }
      _argIndex = 2;
      if (inappId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, inappId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateServerPath.release(_stmt);
    }
  }

  @Override
  public void swapPlaylist(final int position, final int spacePosition, final String inappId,
      final String spaceInAppId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSwapPlaylist.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (inappId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, inappId);
      }
      _argIndex = 2;
      // Placeholder 2 is the value for the row matched by placeholder 1, which is why
      // spacePosition, not position, is bound here.
      _stmt.bindLong(_argIndex, spacePosition);
      _argIndex = 3;
      if (spaceInAppId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, spaceInAppId);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, position);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSwapPlaylist.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Glenn>> getGetAll() {
    final String _sql = "SELECT * from glenn ORDER BY p_position ASC";
    // The query has no arguments, so it reserves 0 placeholders. The same RoomSQLiteQuery object
    // is reused by every recompute rather than acquired per run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Glenn>>() {
      // Held in a field so the weakly registered observer stays reachable for as long as this
      // LiveData is.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Glenn> compute() {
        // The observer is registered on the first compute, not when the LiveData is created, so no
        // tracking happens until someone observes it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("glenn") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules another compute, so any write anywhere in glenn leads to a
              // full re-read of the table.
              invalidate();
            }
          };
          // addWeakObserver holds the observer weakly, so a LiveData that nobody references any
          // more can be collected without first being removed from the tracker.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the prepared query against the current table contents, outside any explicit
        // transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query rather than once per row;
          // getColumnIndexOrThrow raises IllegalArgumentException if the result lacks a named
          // column.
          final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
          final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
          final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
          final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
          final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
          final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
          final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
          final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
          final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
          final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
          final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
          final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
          final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
          final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
          final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
          final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
          final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
          final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
          // The list is sized to the row count up front, so it never grows while being filled. An
          // empty table yields an empty list, never null.
          final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Glenn _item;
            final int _tmpP_position;
            // p_position and p_playlist_position are read with getInt without a null check, unlike
            // the Boolean flags below.
            _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
            final String _tmpP_name;
            _tmpP_name = _cursor.getString(_cursorIndexOfPName);
            final String _tmpP_des;
            _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
            final String _tmpP_image;
            _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
            final String _tmpP_inapp_id;
            _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
            final String _tmpP_inapp_price;
            _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
            final String _tmpP_local_file;
            _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
            final String _tmpP_server_path;
            _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
            final ArrayList<CategoryModel> _tmpP_categories;
            final String _tmp;
            // The stored string goes through fromString to rebuild the category list; a NULL
            // column passes null to the converter.
            _tmp = _cursor.getString(_cursorIndexOfPCategories);
            _tmpP_categories = __typeConverter.fromString(_tmp);
            final Boolean _tmpP_isfree;
            final Integer _tmp_1;
            // isNull is checked first so a NULL flag becomes a null Boolean rather than false. Any
            // non-zero integer reads as true: a stored 2 gives true and 0 gives false.
            if (_cursor.isNull(_cursorIndexOfPIsfree)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
            }
            _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpP_ispurchase;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
            }
            _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpP_isdownload;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
            }
            _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpP_isdelete;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
            }
            _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpP_isfavourite;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
            }
            _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpP_isvideo;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
            }
            _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpP_isplaylist;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
            }
            _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
            final int _tmpP_playlist_position;
            _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
            // Constructor arguments follow the constructor's order, not the column order: isvideo,
            // isplaylist and playlist position come before isfavourite, which is last. Two Boolean
            // arguments swapped here would still compile and would silently exchange the flags.
            _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
            final int _tmpP_id;
            // p_id is not a constructor argument, so it is read and set afterwards; without this
            // the entity would keep whatever id the constructor leaves.
            _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
            _item.setP_id(_tmpP_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays alive for later recomputes of
          // this LiveData.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous read of every row on the calling thread. There is no ORDER BY, so rows come back
   * in whatever order SQLite returns them, unlike getGetAll.
   */
  @Override
  public List<Glenn> getAllData() {
    final String _sql = "SELECT * FROM glenn ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
      final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
      final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
      final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
      final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
      final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
      final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
      final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
      final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
      final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
      final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
      final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
      final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
      final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
      final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
      final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
      final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
      // The list is created even when the cursor is empty, so callers can iterate the result
      // without a null check.
      final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Glenn _item;
        final int _tmpP_position;
        _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
        final String _tmpP_name;
        _tmpP_name = _cursor.getString(_cursorIndexOfPName);
        final String _tmpP_des;
        _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
        final String _tmpP_image;
        _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
        final String _tmpP_inapp_id;
        _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
        final String _tmpP_inapp_price;
        _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
        final String _tmpP_local_file;
        _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
        final String _tmpP_server_path;
        _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
        final ArrayList<CategoryModel> _tmpP_categories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPCategories);
        // The same converter instance is used on insert and on every read, so the category format
        // stays consistent between the two directions.
        _tmpP_categories = __typeConverter.fromString(_tmp);
        final Boolean _tmpP_isfree;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPIsfree)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
        }
        _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpP_ispurchase;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
        }
        _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpP_isdownload;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
        }
        _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpP_isdelete;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
        }
        _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpP_isfavourite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
        }
        _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpP_isvideo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
        }
        _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpP_isplaylist;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
        }
        _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpP_playlist_position;
        _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
        // Flags are passed in constructor order here too, with isfavourite last, exactly as in the
        // other mapping loops of this class.
        _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to Room's pool. Both happen in the
      // finally block, so they run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Glenn> libraryData() {
    // Returns only rows whose purchase flag equals 1. Rows whose flag is NULL or 0 are excluded,
    // and the result has no fixed order.
    final String _sql = "SELECT * FROM glenn where p_ispurchase = '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
      final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
      final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
      final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
      final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
      final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
      final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
      final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
      final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
      final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
      final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
      final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
      final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
      final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
      final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
      final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
      final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
      // The mapping below matches the other list queries; only the WHERE clause above
      // distinguishes this result.
      final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Glenn _item;
        final int _tmpP_position;
        _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
        final String _tmpP_name;
        _tmpP_name = _cursor.getString(_cursorIndexOfPName);
        final String _tmpP_des;
        _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
        final String _tmpP_image;
        _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
        final String _tmpP_inapp_id;
        _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
        final String _tmpP_inapp_price;
        _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
        final String _tmpP_local_file;
        _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
        final String _tmpP_server_path;
        _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
        final ArrayList<CategoryModel> _tmpP_categories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPCategories);
        _tmpP_categories = __typeConverter.fromString(_tmp);
        final Boolean _tmpP_isfree;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPIsfree)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
        }
        _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpP_ispurchase;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
        }
        _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpP_isdownload;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
        }
        _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpP_isdelete;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
        }
        _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpP_isfavourite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
        }
        _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpP_isvideo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
        }
        _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpP_isplaylist;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
        }
        _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpP_playlist_position;
        _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
        _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Glenn> addSongData() {
    // Rows must have the download flag 1 and the video flag 0. A NULL video flag does not equal 0,
    // so such rows are left out even when downloaded.
    final String _sql = "SELECT * FROM glenn where p_isdownload = '1' and p_isvideo = '0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
      final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
      final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
      final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
      final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
      final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
      final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
      final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
      final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
      final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
      final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
      final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
      final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
      final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
      final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
      final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
      final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
      // Each matching row becomes one Glenn; there is no de-duplication, so two rows with the same
      // in-app id both appear.
      final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Glenn _item;
        final int _tmpP_position;
        _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
        final String _tmpP_name;
        _tmpP_name = _cursor.getString(_cursorIndexOfPName);
        final String _tmpP_des;
        _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
        final String _tmpP_image;
        _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
        final String _tmpP_inapp_id;
        _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
        final String _tmpP_inapp_price;
        _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
        final String _tmpP_local_file;
        _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
        final String _tmpP_server_path;
        _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
        final ArrayList<CategoryModel> _tmpP_categories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPCategories);
        _tmpP_categories = __typeConverter.fromString(_tmp);
        final Boolean _tmpP_isfree;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPIsfree)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
        }
        _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpP_ispurchase;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
        }
        _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpP_isdownload;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
        }
        _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpP_isdelete;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
        }
        _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpP_isfavourite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
        }
        _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpP_isvideo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
        }
        _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpP_isplaylist;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
        }
        _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpP_playlist_position;
        _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
        _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Glenn> manageStorageData() {
    // Returns downloaded rows of any kind, videos included, which is wider than addSongData.
    final String _sql = "SELECT * FROM glenn where p_isdownload = '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
      final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
      final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
      final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
      final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
      final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
      final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
      final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
      final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
      final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
      final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
      final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
      final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
      final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
      final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
      final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
      final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
      // Result order is unspecified because the query has no ORDER BY.
      final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Glenn _item;
        final int _tmpP_position;
        _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
        final String _tmpP_name;
        _tmpP_name = _cursor.getString(_cursorIndexOfPName);
        final String _tmpP_des;
        _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
        final String _tmpP_image;
        _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
        final String _tmpP_inapp_id;
        _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
        final String _tmpP_inapp_price;
        _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
        final String _tmpP_local_file;
        _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
        final String _tmpP_server_path;
        _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
        final ArrayList<CategoryModel> _tmpP_categories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPCategories);
        _tmpP_categories = __typeConverter.fromString(_tmp);
        final Boolean _tmpP_isfree;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPIsfree)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
        }
        _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpP_ispurchase;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
        }
        _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpP_isdownload;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
        }
        _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpP_isdelete;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
        }
        _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpP_isfavourite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
        }
        _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpP_isvideo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
        }
        _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpP_isplaylist;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
        }
        _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpP_playlist_position;
        _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
        _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Glenn>> playlistDataLive() {
    // Uses the same filter and order as playlistData, but delivers the result as LiveData that
    // refreshes after any write to glenn, including swapPlaylist and updateIsPlaylist.
    final String _sql = "SELECT * FROM glenn where p_isplaylist = '1' order by p_playlist_position asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Glenn>>() {
      // Stays null until the first compute, which registers the observer; later computes reuse it.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Glenn> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("glenn") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to glenn triggers a recompute, even one that does not touch playlist
              // rows, such as updateDownload.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute re-runs the whole filtered query and builds a new list; earlier lists
        // handed to observers are not modified.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
          final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
          final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
          final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
          final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
          final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
          final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
          final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
          final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
          final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
          final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
          final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
          final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
          final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
          final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
          final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
          final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
          final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
          final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Glenn _item;
            final int _tmpP_position;
            _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
            final String _tmpP_name;
            _tmpP_name = _cursor.getString(_cursorIndexOfPName);
            final String _tmpP_des;
            _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
            final String _tmpP_image;
            _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
            final String _tmpP_inapp_id;
            _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
            final String _tmpP_inapp_price;
            _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
            final String _tmpP_local_file;
            _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
            final String _tmpP_server_path;
            _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
            final ArrayList<CategoryModel> _tmpP_categories;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPCategories);
            _tmpP_categories = __typeConverter.fromString(_tmp);
            final Boolean _tmpP_isfree;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPIsfree)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
            }
            _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpP_ispurchase;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
            }
            _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpP_isdownload;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
            }
            _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpP_isdelete;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
            }
            _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpP_isfavourite;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
            }
            _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpP_isvideo;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
            }
            _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpP_isplaylist;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
            }
            _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
            final int _tmpP_playlist_position;
            _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
            // For a playlist row, the playlist position passed here is what the ORDER BY above
            // sorted on.
            _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
            final int _tmpP_id;
            _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
            _item.setP_id(_tmpP_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Glenn> playlistData() {
    // Synchronous snapshot of playlist rows ordered by playlist position ascending; rows with
    // equal positions come back in no fixed order relative to each other.
    final String _sql = "SELECT * FROM glenn where p_isplaylist = '1' order by p_playlist_position asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
      final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
      final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
      final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
      final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
      final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
      final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
      final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
      final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
      final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
      final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
      final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
      final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
      final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
      final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
      final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
      final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
      // For example, rows with positions 3, 1 and 2 come back in the order 1, 2, 3.
      final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Glenn _item;
        final int _tmpP_position;
        _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
        final String _tmpP_name;
        _tmpP_name = _cursor.getString(_cursorIndexOfPName);
        final String _tmpP_des;
        _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
        final String _tmpP_image;
        _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
        final String _tmpP_inapp_id;
        _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
        final String _tmpP_inapp_price;
        _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
        final String _tmpP_local_file;
        _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
        final String _tmpP_server_path;
        _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
        final ArrayList<CategoryModel> _tmpP_categories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPCategories);
        _tmpP_categories = __typeConverter.fromString(_tmp);
        final Boolean _tmpP_isfree;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPIsfree)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
        }
        _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpP_ispurchase;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
        }
        _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpP_isdownload;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
        }
        _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpP_isdelete;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
        }
        _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpP_isfavourite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
        }
        _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpP_isvideo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
        }
        _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpP_isplaylist;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
        }
        _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpP_playlist_position;
        _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
        _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int musicCount() {
    // COUNT(*) counts every row, including rows with NULL columns.
    final String _sql = "SELECT COUNT(*) FROM glenn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The else branch only covers a cursor with no rows; an empty table still yields one row
      // holding 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getServerPath(final String inappId) {
    // Returns the first matching row's path. If several rows share the id, which one comes first
    // is not fixed. Null comes back both when nothing matches and when the matched column is NULL.
    final String _sql = "SELECT p_server_path FROM glenn where p_inapp_id=?";
    // Reserves 1 placeholder for the id, which is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (inappId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inappId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getName(final String serverPath) {
    // Looks up a name by server path with the same single-row, first-match rules as getServerPath.
    final String _sql = "SELECT p_name FROM glenn where p_server_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverPath);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Glenn> getPlaylist() {
    // Returns the same rows as playlistData in descending order, so the highest playlist position
    // comes first: positions 1, 2 and 3 are returned as 3, 2, 1.
    final String _sql = "SELECT * FROM glenn where p_isplaylist = '1' order by p_playlist_position desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfPPosition = _cursor.getColumnIndexOrThrow("p_position");
      final int _cursorIndexOfPName = _cursor.getColumnIndexOrThrow("p_name");
      final int _cursorIndexOfPDes = _cursor.getColumnIndexOrThrow("p_des");
      final int _cursorIndexOfPImage = _cursor.getColumnIndexOrThrow("p_image");
      final int _cursorIndexOfPInappId = _cursor.getColumnIndexOrThrow("p_inapp_id");
      final int _cursorIndexOfPInappPrice = _cursor.getColumnIndexOrThrow("p_inapp_price");
      final int _cursorIndexOfPLocalFile = _cursor.getColumnIndexOrThrow("p_local_file");
      final int _cursorIndexOfPServerPath = _cursor.getColumnIndexOrThrow("p_server_path");
      final int _cursorIndexOfPCategories = _cursor.getColumnIndexOrThrow("p_categories");
      final int _cursorIndexOfPIsfree = _cursor.getColumnIndexOrThrow("p_isfree");
      final int _cursorIndexOfPIspurchase = _cursor.getColumnIndexOrThrow("p_ispurchase");
      final int _cursorIndexOfPIsdownload = _cursor.getColumnIndexOrThrow("p_isdownload");
      final int _cursorIndexOfPIsdelete = _cursor.getColumnIndexOrThrow("p_isdelete");
      final int _cursorIndexOfPIsfavourite = _cursor.getColumnIndexOrThrow("p_isfavourite");
      final int _cursorIndexOfPIsvideo = _cursor.getColumnIndexOrThrow("p_isvideo");
      final int _cursorIndexOfPIsplaylist = _cursor.getColumnIndexOrThrow("p_isplaylist");
      final int _cursorIndexOfPPlaylistPosition = _cursor.getColumnIndexOrThrow("p_playlist_position");
      // Built fresh on each call, so callers may reorder or modify the returned list without
      // affecting the table or other results.
      final List<Glenn> _result = new ArrayList<Glenn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Glenn _item;
        final int _tmpP_position;
        _tmpP_position = _cursor.getInt(_cursorIndexOfPPosition);
        final String _tmpP_name;
        _tmpP_name = _cursor.getString(_cursorIndexOfPName);
        final String _tmpP_des;
        _tmpP_des = _cursor.getString(_cursorIndexOfPDes);
        final String _tmpP_image;
        _tmpP_image = _cursor.getString(_cursorIndexOfPImage);
        final String _tmpP_inapp_id;
        _tmpP_inapp_id = _cursor.getString(_cursorIndexOfPInappId);
        final String _tmpP_inapp_price;
        _tmpP_inapp_price = _cursor.getString(_cursorIndexOfPInappPrice);
        final String _tmpP_local_file;
        _tmpP_local_file = _cursor.getString(_cursorIndexOfPLocalFile);
        final String _tmpP_server_path;
        _tmpP_server_path = _cursor.getString(_cursorIndexOfPServerPath);
        final ArrayList<CategoryModel> _tmpP_categories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPCategories);
        _tmpP_categories = __typeConverter.fromString(_tmp);
        final Boolean _tmpP_isfree;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPIsfree)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPIsfree);
        }
        _tmpP_isfree = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpP_ispurchase;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPIspurchase)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPIspurchase);
        }
        _tmpP_ispurchase = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpP_isdownload;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPIsdownload)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPIsdownload);
        }
        _tmpP_isdownload = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpP_isdelete;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPIsdelete)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPIsdelete);
        }
        _tmpP_isdelete = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpP_isfavourite;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPIsfavourite)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPIsfavourite);
        }
        _tmpP_isfavourite = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpP_isvideo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPIsvideo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPIsvideo);
        }
        _tmpP_isvideo = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpP_isplaylist;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPIsplaylist)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPIsplaylist);
        }
        _tmpP_isplaylist = _tmp_7 == null ? null : _tmp_7 != 0;
        final int _tmpP_playlist_position;
        _tmpP_playlist_position = _cursor.getInt(_cursorIndexOfPPlaylistPosition);
        _item = new Glenn(_tmpP_position,_tmpP_name,_tmpP_des,_tmpP_image,_tmpP_inapp_id,_tmpP_inapp_price,_tmpP_local_file,_tmpP_server_path,_tmpP_categories,_tmpP_isfree,_tmpP_ispurchase,_tmpP_isdownload,_tmpP_isdelete,_tmpP_isvideo,_tmpP_isplaylist,_tmpP_playlist_position,_tmpP_isfavourite);
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to Room's shared pool, so it must not be used after this
      // point.
      _statement.release();
    }
  }
}
