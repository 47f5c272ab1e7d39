package tech.branozo.atto.database;

import shifts.ShiftDao;
import shifts.ShiftDaoImpl;

import androidx.room.InvalidationTracker;

import h0.u_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l0.g_2;
import l0.h_2;

/**
 * Room database holding only the shifts table, with one ShiftDao per instance.
 */
public final class AttoRoomDatabase_Impl extends AttoRoomDatabase {
  private volatile ShiftDao shiftDao;

  @Override
  protected InvalidationTracker a() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // "shifts" must list every table, so that observers are told when those tables change.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "shifts");
  }

  @Override
  protected h_2 b(h0.h_2 configuration) {
    // Schema version 1; the identity hash written here and passed below must match, or Room
    // rejects the file on open.
    final u_2 _openCallback = new u_2(configuration, new u_2.b_2(1) {
      @Override
      public void createAllTables(g_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shifts` (`id` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `alarmStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 in room_master_table stores the schema hash that Room checks on each open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aab012d09c32715058d94d1879773f02')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `shifts`");
        // Callbacks are told about a drop after the table is gone, so they see the emptied schema.
        if (AttoRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AttoRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AttoRoomDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(g_2 _db) {
        if (AttoRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AttoRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AttoRoomDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // The open handle is stored and f runs before callbacks, so callbacks receive a database
        // that is fully set up.
        AttoRoomDatabase_Impl.this.a = _db;
        AttoRoomDatabase_Impl.this.f(_db);
        if (AttoRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AttoRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AttoRoomDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        j0.b_2.b(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      // Compares the shifts table on disk with the expected one: four NOT NULL TEXT columns, with
      // id as the primary key, and no foreign keys or indices.
      @Override
      public u_2.c_2 onValidateSchema(g_2 _db) {
        final HashMap<String, j0.f_2.a_2> _columnsShifts = new HashMap<String, j0.f_2.a_2>(4);
        _columnsShifts.put("id", new j0.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsShifts.put("startTime", new j0.f_2.a_2("startTime", "TEXT", true, 0, null, 1));
        _columnsShifts.put("endTime", new j0.f_2.a_2("endTime", "TEXT", true, 0, null, 1));
        _columnsShifts.put("alarmStatus", new j0.f_2.a_2("alarmStatus", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysShifts = new HashSet(0);
        final HashSet _indicesShifts = new HashSet(0);
        final j0.f_2 _infoShifts = new j0.f_2("shifts", _columnsShifts, _foreignKeysShifts, _indicesShifts);
        final j0.f_2 _existingShifts = j0.f_2.a(_db, "shifts");
        // Any mismatch fails with both the expected and the found layout in the message.
        if (!_infoShifts.equals(_existingShifts)) {
          return new u_2.c_2(false, "shifts(tech.branozo.atto.shiftsalarms.data.UpcomingShiftTable).\n"
                  + " Expected:\n" + _infoShifts + "\n"
                  + " Found:\n" + _existingShifts);
        }
        return new u_2.c_2(true, null);
      }
    }, "aab012d09c32715058d94d1879773f02", "9aa876dcadfee14e5d79eee4a4e43446");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
            .d(configuration.b)
            .c(_openCallback)
            .b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> c() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShiftDao.class, ShiftDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Deletes every shift but keeps the schema; it must not run on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().w0();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shifts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the WAL can be checkpointed, then VACUUM reclaims space
      // only when no transaction is still open.
      _db.x0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.Y0()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
      return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ShiftDao getDao() {
    if (shiftDao != null) {
      return shiftDao;
    } else {
      synchronized(this) {
        if(shiftDao == null) {
          shiftDao = new ShiftDaoImpl(this);
        }
        return shiftDao;
      }
    }
  }
}
