package com.js.mini.eyeexamapp.roomdb;

import android.content.Context;
import android.database.Cursor;

import androidx.appcompat.widget.l_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import app.dao.ExamResultDao;
import app.dao.ExamResultDaoImpl;
import db.SupportSQLiteDatabase;
import db.SupportSQLiteOpenHelper;
import framework.FrameworkSQLiteDatabase;
import room.InvalidationTracker;
import util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Version-8 schema with the single table entity_result; the table SQL, the expected columns below
 * and the identity hash must all change together.
 */
public final class ExamRoomDb_Impl extends ExamRoomDb {
  public volatile ExamResultDao _examResultDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 8 is the schema version; raising it means opening older databases needs a migration from the
    // stored version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast assumes the configured factory yields FrameworkSQLiteDatabase; any other
        // implementation fails here with ClassCastException.
        final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
        // IF NOT EXISTS keeps a repeated call harmless; every column here must match the expected
        // map in onValidateSchema, or a freshly created database fails validation.
        _frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `entity_result` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inclinationAngle` INTEGER, `pantoscopicTilt` INTEGER, `textResultTypeA` INTEGER, `textResultTypeB` INTEGER, `textResultTypeC` INTEGER, `textResultTypeD` INTEGER, `exam_name` TEXT, `exam_lens_width` INTEGER NOT NULL, `exam_date` INTEGER, `exam_image_uri` TEXT, `exam_vertex_image_uri` TEXT, `exam_distances` TEXT, `exam_manual_distances` TEXT, `additional_manual_data` TEXT)");
        _frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with OR REPLACE keeps exactly one hash row; this hash must equal the first
        // hash passed to RoomOpenHelper.
        _frameworkDb.mDelegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '016982b8cead107dac66c3953510c34b')");
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 15 matches the column count of entity_result.
        final HashMap<String, TableInfo.Column> _columnsEntityResult = new HashMap<String, TableInfo.Column>(15);
        // uid alone has primary-key position 1; 0 marks columns outside the key. Expected entries
        // take 1 as the last argument, entries read from the database take 2.
        _columnsEntityResult.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsEntityResult.put("inclinationAngle", new TableInfo.Column("inclinationAngle", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("pantoscopicTilt", new TableInfo.Column("pantoscopicTilt", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeA", new TableInfo.Column("textResultTypeA", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeB", new TableInfo.Column("textResultTypeB", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeC", new TableInfo.Column("textResultTypeC", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("textResultTypeD", new TableInfo.Column("textResultTypeD", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("exam_name", new TableInfo.Column("exam_name", "TEXT", false, 0, null, 1));
        // Only not-null column besides uid, matching NOT NULL in the CREATE statement.
        _columnsEntityResult.put("exam_lens_width", new TableInfo.Column("exam_lens_width", "INTEGER", true, 0, null, 1));
        _columnsEntityResult.put("exam_date", new TableInfo.Column("exam_date", "INTEGER", false, 0, null, 1));
        _columnsEntityResult.put("exam_image_uri", new TableInfo.Column("exam_image_uri", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_vertex_image_uri", new TableInfo.Column("exam_vertex_image_uri", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_distances", new TableInfo.Column("exam_distances", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("exam_manual_distances", new TableInfo.Column("exam_manual_distances", "TEXT", false, 0, null, 1));
        _columnsEntityResult.put("additional_manual_data", new TableInfo.Column("additional_manual_data", "TEXT", false, 0, null, 1));
        // Empty sets: the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityResult = new TableInfo("entity_result", _columnsEntityResult, _foreignKeysEntityResult, _indicesEntityResult);
        final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;

        // Columns of the table as it exists in the database
        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
        // One row per column; notnull is 0 or 1, pk is the 1-based key position or 0.
        final Cursor _columnCursor = _frameworkDb.query(new l_2("PRAGMA table_info(`entity_result`)"));
        try {
          // With no result columns the map stays empty, so the comparison below reports a
          // mismatch.
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnCursor.getColumnIndex("name");
            final int _typeIndex = _columnCursor.getColumnIndex("type");
            final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameIndex);
              final String _type = _columnCursor.getString(_typeIndex);
              final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
              final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Foreign keys of the existing table
        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
        final Cursor _foreignKeyCursor = _frameworkDb.query(new l_2("PRAGMA foreign_key_list(`entity_result`)"));
        try {
          final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          // A multi-column key comes back as several rows sharing one id, ordered by seq.
          final List<TableInfo.ForeignKeyWithSequence> _mappings = TableInfo.readForeignKeyFieldMappings(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeyCursor.moveToPosition(_i);
            // Only the seq 0 row creates a key, so a two-column key is added once, with both
            // column pairs gathered from the mappings with its id.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
                if (_mapping.mId == _id) {
                  _fromColumns.add(_mapping.mFrom);
                  _toColumns.add(_mapping.mTo);
                }
              }
              _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                      _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Indices of the existing table; stays null when they cannot all be read
        HashSet<TableInfo.Index> _existingIndices = null;
        final Cursor _indexCursor = _frameworkDb.query(new l_2("PRAGMA index_list(`entity_result`)"));
        try {
          final int _nameIndex = _indexCursor.getColumnIndex("name");
          final int _originIndex = _indexCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
            boolean _complete = true;
            while (_indexCursor.moveToNext()) {
              // Origin "c" is an index made by CREATE INDEX; those from UNIQUE or PRIMARY KEY
              // constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              final TableInfo.Index _index = TableInfo.readIndex(_frameworkDb, _indexCursor.getString(_nameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indexCursor.close();
        }

        final TableInfo _existingEntityResult = new TableInfo("entity_result", _existingColumns, _existingForeignKeys, _existingIndices);
        // On false, RoomOpenHelper rejects the database; the message lists expected and found
        // schemas.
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
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback);
    // The configured factory picks the helper, and createAllTables relies on its database type.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; only entity_result is tracked for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entity_result");
  }

  @Override
  public ExamResultDao examResultDao() {
    // Double-checked locking on a volatile field: at most one ExamResultDaoImpl is created, and
    // other threads see it fully built.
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
