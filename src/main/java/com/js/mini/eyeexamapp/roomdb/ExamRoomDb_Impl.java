/*
 * Supplies the Room implementation of the exam database. It builds the open helper that creates,
 * validates and drops the single entity_result table, wipes that table on request, tracks changes
 * to it, and hands out one lazily created result DAO. Room calls createOpenHelper and
 * createInvalidationTracker when the database is built, and the open helper then routes creation,
 * opening and schema checks through the delegate. The identity hash written in createAllTables
 * must equal the one passed to RoomOpenHelper for Room to accept an existing file. Callers reach
 * stored rows only through examResultDao, whose instance is shared across threads.
 */
package com.js.mini.eyeexamapp.roomdb;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import app.dao.ExamResultDao;
import app.dao.ExamResultDaoImpl;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExamRoomDb_Impl extends ExamRoomDb {
  /**
   * Cached DAO, volatile so the unsynchronized first read in examResultDao sees a fully published
   * instance.
   */
  public volatile ExamResultDao _examResultDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 is the schema version Room compares with the stored one to choose between migration
    // and validation. The two hashes at the end are the identity hash and its legacy form, both
    // checked against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this on destructive migration. Only entity_result is dropped here;
        // room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `entity_result`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database in the base class before the invalidation tracker is set up
        // with it, so tracker setup and later queries share that connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match onValidateSchema exactly. For
        // example, exam_lens_width is NOT NULL in both places, and any mismatch fails validation
        // on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entity_result` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inclinationAngle` INTEGER, `pantoscopicTilt` INTEGER, `textResultTypeA` INTEGER, `textResultTypeB` INTEGER, `textResultTypeC` INTEGER, `textResultTypeD` INTEGER, `exam_name` TEXT, `exam_lens_width` INTEGER NOT NULL, `exam_date` INTEGER, `exam_image_uri` TEXT, `exam_vertex_image_uri` TEXT, `exam_distances` TEXT, `exam_manual_distances` TEXT, `additional_manual_data` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that is compared on later opens. INSERT OR REPLACE on the
        // fixed id keeps a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '016982b8cead107dac66c3953510c34b')");
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEntityResult = new HashMap<String, TableInfo.Column>(15);
        // The arguments are name, declared type, not-null flag, primary key position, default
        // value and origin. uid is the only key column, and it and exam_lens_width are the only
        // not-null columns.
        _columnsEntityResult.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsEntityResult.put("inclinationAngle", new TableInfo.Column("inclinationAngle", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("pantoscopicTilt", new TableInfo.Column("pantoscopicTilt", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeA", new TableInfo.Column("textResultTypeA", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeB", new TableInfo.Column("textResultTypeB", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeC", new TableInfo.Column("textResultTypeC", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeD", new TableInfo.Column("textResultTypeD", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("exam_name", new TableInfo.Column("exam_name", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_lens_width", new TableInfo.Column("exam_lens_width", "INTEGER", true, 0, null, 1));
        _columnsEntityResult.put("exam_date", new TableInfo.Column("exam_date", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("exam_image_uri", new TableInfo.Column("exam_image_uri", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_vertex_image_uri", new TableInfo.Column("exam_vertex_image_uri", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_distances", new TableInfo.Column("exam_distances", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_manual_distances", new TableInfo.Column("exam_manual_distances", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("additional_manual_data", new TableInfo.Column("additional_manual_data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityResult = new TableInfo("entity_result", _columnsEntityResult, _foreignKeysEntityResult, _indicesEntityResult);
        // The table as it exists in the database: columns, foreign keys and indices
        final TableInfo _existingEntityResult = TableInfo.read(_db, "entity_result");
        // Any difference in columns, foreign keys or indices fails validation. The message prints
        // both the expected and found forms so the mismatch can be located.
        if (! _infoEntityResult.equals(_existingEntityResult)) {
          return new RoomOpenHelper.ValidationResult(false, "entity_result(com.js.mini.eyeexamapp.roomdb.entities.DbResult).\n"
                  + " Expected:\n" + _infoEntityResult + "\n"
                  + " Found:\n" + _existingEntityResult);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "016982b8cead107dac66c3953510c34b", "04e876f80166a643fcec3337e848e4e0");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context stops here, before any SQLite helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration picks the concrete SQLite helper, and the callback wires
    // in the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless Room was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction, so observers are notified once it commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entity_result`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even when the delete fails. The checkpoint moves WAL
      // content into the main file, then VACUUM reclaims space. VACUUM is skipped while an
      // enclosing transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only entity_result is observed. There are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entity_result");
  }

  @Override
  public ExamResultDao examResultDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The re-check
    // inside synchronized stops two threads from each creating an instance.
    if (_examResultDao != null) {
      return _examResultDao;
    } else {
      synchronized(this) {
        if(_examResultDao == null) {
          _examResultDao = new ExamResultDaoImpl(this);
        }
        return _examResultDao;
      }
    }
  }
}
