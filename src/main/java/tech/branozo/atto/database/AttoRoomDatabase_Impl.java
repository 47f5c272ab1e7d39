/*
 * Sets up the Room database that backs ShiftDao. Room calls createOpenHelper, whose delegate
 * creates the tables and records an identity hash on first creation. It checks the on-disk schema
 * against the expected one, and in onOpen it stores the database and starts invalidation tracking.
 * Every callback registered in mCallbacks is forwarded each create, open and destructive-migration
 * event. clearAllTables empties the table off the main thread, and getDao lazily builds one shared
 * ShiftDaoImpl.
 */
package tech.branozo.atto.database;

import app.dao.ShiftDao;
import app.dao.ShiftDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database holding only the upcoming_shift_table table, with one ShiftDao per instance.
 */
public final class AttoRoomDatabase_Impl extends AttoRoomDatabase {
  /**
   * Volatile so that a thread taking the unlocked fast path in getDao sees a fully built DAO set
   * by another thread.
   */
  private volatile ShiftDao shiftDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // "upcoming_shift_table" must list every table, so that observers are told when those tables change.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "upcoming_shift_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The first hash passed after it is the same value
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upcoming_shift_table` (`id` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `alarmStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the row with id 42, so a later open can compare it with the
        // hash this code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aab012d09c32715058d94d1879773f02')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the drop, each registered callback is told about the destructive migration, using
        // the same database handle.
        _db.execSQL("DROP TABLE IF EXISTS `upcoming_shift_table`");
        if (AttoRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttoRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttoRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AttoRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttoRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttoRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker started before callbacks run, so callbacks see an
        // open, tracked database.
        AttoRoomDatabase_Impl.this.mDatabase = _db;
        AttoRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AttoRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttoRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttoRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the upcoming_shift_table table on disk with the expected one: four NOT NULL TEXT columns, with
      // id as the primary key, and no foreign keys or indices.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is built as name, type, not-null flag and primary-key position. Only id has
        // position 1; the others have 0, meaning they are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsShifts = new HashMap<String, TableInfo.Column>(4);
        _columnsShifts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsShifts.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, 1));
        _columnsShifts.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, 1));
        _columnsShifts.put("alarmStatus", new TableInfo.Column("alarmStatus", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysShifts = new HashSet(0);
        final HashSet _indicesShifts = new HashSet(0);
        final TableInfo _infoShifts = new TableInfo("upcoming_shift_table", _columnsShifts, _foreignKeysShifts, _indicesShifts);
        final TableInfo _existingShifts = TableInfo.read(_db, "upcoming_shift_table");
        // On a mismatch, the message carries the expected and found table layouts, and the failed
        // result makes Room reject the open.
        if (!_infoShifts.equals(_existingShifts)) {
          return new RoomOpenHelper.ValidationResult(false, "upcoming_shift_table(app.shifts.repository.UpcomingShiftTable).\n"
                  + " Expected:\n" + _infoShifts + "\n"
                  + " Found:\n" + _existingShifts);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aab012d09c32715058d94d1879773f02", "9aa876dcadfee14e5d79eee4a4e43446");
    // The helper is named after the configured database and uses the delegate above as its
    // callback. The factory chosen in the configuration builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ShiftDao's needed type converters are reported by ShiftDaoImpl itself.
    _typeConvertersMap.put(ShiftDao.class, ShiftDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Gets the writable database before the transaction starts, so the checkpoint and VACUUM below
    // use the same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `upcoming_shift_table`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, after the transaction ends, so they also run if
      // the DELETE throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
      // No automatic migrations are declared, so an empty list is returned whatever map is passed
      // in.
      return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ShiftDao getDao() {
    // Once the DAO exists it is returned without taking the lock.
    if (shiftDao != null) {
      return shiftDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one ShiftDaoImpl.
        if(shiftDao == null) {
          shiftDao = new ShiftDaoImpl(this);
        }
        return shiftDao;
      }
    }
  }
}
