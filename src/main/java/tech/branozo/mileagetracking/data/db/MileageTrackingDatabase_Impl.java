package tech.branozo.mileagetracking.data.db;

import h0.s_2;
import h0.u_2;

import app.location.data.DriveDao;
import app.location.data.DriveDaoImpl;
import app.location.data.LastLocationDao;
import app.location.data.LastLocationDaoImpl;
import app.location.data.LocationDao;
import app.location.data.LocationDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l0.g_2;
import l0.h_2;

/**
 * Declares the drive, location and last_location tables and hands out their DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MileageTrackingDatabase_Impl extends MileageTrackingDatabase {
    // Volatile so the double-checked lazy initialisation in the getters publishes fully built
    // DAOs.
    private volatile DriveDao driveDao;

    private volatile LocationDao locationDao;

    private volatile LastLocationDao lastLocationDao;

    @Override
    protected h_2 b(h0.h_2 config) {
        // The identity hash inserted in createAllTables must equal the first string passed after
        // the callback, and both must change whenever the schema does.
        final u_2 callback = new u_2(config, new u_2.b_2(4) {
            @Override
            public void createAllTables(g_2 db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `drive` (`id` TEXT NOT NULL, `timesheetId` TEXT NOT NULL, `isOngoing` INTEGER NOT NULL, `local_id` INTEGER, `local_timeSheetId` TEXT, `local_latitude` REAL, `local_longitude` REAL, `local_time` INTEGER, `local_type` INTEGER, `local_accuracy` REAL, PRIMARY KEY(`id`))");
                // location rows cascade-delete with their drive, but only while foreign keys are
                // enabled in onOpen.
                db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT, `driveId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `date` TEXT NOT NULL, `activityType` INTEGER NOT NULL, FOREIGN KEY(`driveId`) REFERENCES `drive`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_driveId` ON `location` (`driveId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_location` (`id` INTEGER NOT NULL, `timeSheetId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `accuracy` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same hash appears as the first trailing argument of the constructor call, so
                // changing one without the other breaks validation.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f37e345b397be41e2385de87be12be33')");
            }

            @Override
            public void dropAllTables(g_2 db) {
                // location is dropped after drive; it references drive through a foreign key.
                db.execSQL("DROP TABLE IF EXISTS `drive`");
                db.execSQL("DROP TABLE IF EXISTS `location`");
                db.execSQL("DROP TABLE IF EXISTS `last_location`");
                if (MileageTrackingDatabase_Impl.this.h != null) {
                    for (int i = 0, size = MileageTrackingDatabase_Impl.this.h.size(); i < size; i++) {
                        ((s_2.b_2) MileageTrackingDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            public void onCreate(g_2 db) {
                if (MileageTrackingDatabase_Impl.this.h != null) {
                    for (int i = 0, size = MileageTrackingDatabase_Impl.this.h.size(); i < size; i++) {
                        ((s_2.b_2) MileageTrackingDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void onOpen(g_2 db) {
                MileageTrackingDatabase_Impl.this.a = db;
                // SQLite turns foreign key enforcement off per connection by default, so without
                // this the cascade from drive to location never runs.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Runs after db is stored in the field, so f sees the open connection.
                MileageTrackingDatabase_Impl.this.f(db);
                if (MileageTrackingDatabase_Impl.this.h != null) {
                    for (int i = 0, size = MileageTrackingDatabase_Impl.this.h.size(); i < size; i++) {
                        ((s_2.b_2) MileageTrackingDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(g_2 db) {
                j0.b_2.b(db);
            }

            @Override
            public void onPostMigrate(g_2 db) {
            }

            @Override
            public u_2.c_2 onValidateSchema(g_2 _db) {
                final HashMap<String, j0.f_2.a_2> _columnsDrive = new HashMap<String, j0.f_2.a_2>(10);
                _columnsDrive.put("id", new j0.f_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsDrive.put("timesheetId", new j0.f_2.a_2("timesheetId", "TEXT", true, 0, null, 1));
                _columnsDrive.put("isOngoing", new j0.f_2.a_2("isOngoing", "INTEGER", true, 0, null, 1));
                _columnsDrive.put("local_id", new j0.f_2.a_2("local_id", "INTEGER", false, 0, null, 1));
                _columnsDrive.put("local_timeSheetId", new j0.f_2.a_2("local_timeSheetId", "TEXT", false, 0, null, 1));
                _columnsDrive.put("local_latitude", new j0.f_2.a_2("local_latitude", "REAL", false, 0, null, 1));
                _columnsDrive.put("local_longitude", new j0.f_2.a_2("local_longitude", "REAL", false, 0, null, 1));
                _columnsDrive.put("local_time", new j0.f_2.a_2("local_time", "INTEGER", false, 0, null, 1));
                _columnsDrive.put("local_type", new j0.f_2.a_2("local_type", "INTEGER", false, 0, null, 1));
                _columnsDrive.put("local_accuracy", new j0.f_2.a_2("local_accuracy", "REAL", false, 0, null, 1));
                final HashSet<j0.f_2.c_2> _foreignKeysDrive = new HashSet<j0.f_2.c_2>(0);
                final HashSet<j0.f_2.e_2> _indicesDrive = new HashSet<j0.f_2.e_2>(0);
                final j0.f_2 _infoDrive = new j0.f_2("drive", _columnsDrive, _foreignKeysDrive, _indicesDrive);
                final j0.f_2 _existingDrive = j0.f_2.a(_db, "drive");
                // Stops at the first mismatching table, so later tables go unchecked.
                if (!_infoDrive.equals(_existingDrive)) {
                    return new u_2.c_2(false, "drive(tech.branozo.mileagetracking.data.db.models.DriveEntity).\n"
                            + " Expected:\n" + _infoDrive + "\n"
                            + " Found:\n" + _existingDrive);
                }
                final HashMap<String, j0.f_2.a_2> _columnsLocation = new HashMap<String, j0.f_2.a_2>(9);
                _columnsLocation.put("localId", new j0.f_2.a_2("localId", "INTEGER", false, 1, null, 1));
                _columnsLocation.put("driveId", new j0.f_2.a_2("driveId", "TEXT", true, 0, null, 1));
                _columnsLocation.put("latitude", new j0.f_2.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsLocation.put("longitude", new j0.f_2.a_2("longitude", "REAL", true, 0, null, 1));
                _columnsLocation.put("accuracy", new j0.f_2.a_2("accuracy", "REAL", true, 0, null, 1));
                _columnsLocation.put("speed", new j0.f_2.a_2("speed", "REAL", true, 0, null, 1));
                _columnsLocation.put("time", new j0.f_2.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("date", new j0.f_2.a_2("date", "TEXT", true, 0, null, 1));
                _columnsLocation.put("activityType", new j0.f_2.a_2("activityType", "INTEGER", true, 0, null, 1));
                final HashSet<j0.f_2.c_2> _foreignKeysLocation = new HashSet<j0.f_2.c_2>(1);
                // Must match the foreign key clause at the location CREATE, including CASCADE on
                // delete and NO ACTION on update.
                _foreignKeysLocation.add(new j0.f_2.c_2("drive", "CASCADE", "NO ACTION", Arrays.asList("driveId"), Arrays.asList("id")));
                final HashSet<j0.f_2.e_2> _indicesLocation = new HashSet<j0.f_2.e_2>(1);
                // Must match index_location_driveId as created in createAllTables.
                _indicesLocation.add(new j0.f_2.e_2("index_location_driveId", false, Arrays.asList("driveId"), Arrays.asList("ASC")));
                final j0.f_2 _infoLocation = new j0.f_2("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final j0.f_2 _existingLocation = j0.f_2.a(_db, "location");
                if (!_infoLocation.equals(_existingLocation)) {
                    return new u_2.c_2(false, "location(tech.branozo.mileagetracking.data.db.models.LocationEntity).\n"
                            + " Expected:\n" + _infoLocation + "\n"
                            + " Found:\n" + _existingLocation);
                }
                final HashMap<String, j0.f_2.a_2> _columnsLastLocation = new HashMap<String, j0.f_2.a_2>(7);
                _columnsLastLocation.put("id", new j0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLastLocation.put("timeSheetId", new j0.f_2.a_2("timeSheetId", "TEXT", true, 0, null, 1));
                _columnsLastLocation.put("latitude", new j0.f_2.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsLastLocation.put("longitude", new j0.f_2.a_2("longitude", "REAL", true, 0, null, 1));
                _columnsLastLocation.put("time", new j0.f_2.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsLastLocation.put("type", new j0.f_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsLastLocation.put("accuracy", new j0.f_2.a_2("accuracy", "REAL", true, 0, null, 1));
                final HashSet<j0.f_2.c_2> _foreignKeysLastLocation = new HashSet<j0.f_2.c_2>(0);
                final HashSet<j0.f_2.e_2> _indicesLastLocation = new HashSet<j0.f_2.e_2>(0);
                final j0.f_2 _infoLastLocation = new j0.f_2("last_location", _columnsLastLocation, _foreignKeysLastLocation, _indicesLastLocation);
                final j0.f_2 _existingLastLocation = j0.f_2.a(_db, "last_location");
                if (!_infoLastLocation.equals(_existingLastLocation)) {
                    return new u_2.c_2(false, "last_location(tech.branozo.mileagetracking.data.db.models.LastLocation).\n"
                            + " Expected:\n" + _infoLastLocation + "\n"
                            + " Found:\n" + _existingLastLocation);
                }
                // Reached only when all three tables match.
                return new u_2.c_2(true, null);
            }
        }, "f37e345b397be41e2385de87be12be33", "045479ffe74bb74131be1846de20ec52");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
                .d(config.b)
                .c(callback)
                .b();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.c_2 a() {
        // No shadow tables or views, so only the three named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "drive","location","last_location");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletes and VACUUM block.
        super.assertNotMainThread();
        final g_2 _db = super.getOpenHelper().w0();
        try {
            super.beginTransaction();
            // Defers foreign key checks to commit, so deleting drive before its location rows does
            // not fail mid-transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // With foreign keys on, this delete also cascades to location, so the next delete may
            // find nothing.
            _db.execSQL("DELETE FROM `drive`");
            _db.execSQL("DELETE FROM `location`");
            _db.execSQL("DELETE FROM `last_location`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after endTransaction; VACUUM cannot run
            // inside an open transaction.
            _db.x0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when Y0() returns false.
            if (!_db.Y0()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> c() {
        // Every DAO maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DriveDao.class, DriveDaoImpl.emptyList());
        _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.emptyList());
        _typeConvertersMap.put(LastLocationDao.class, LastLocationDaoImpl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto migrations are declared, so schema changes need a manual migration or the
        // validation fails.
        List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public DriveDao getMileageDao() {
        if (driveDao != null) {
            return driveDao;
        } else {
            synchronized(this) {
                if(driveDao == null) {
                    driveDao = new DriveDaoImpl(this);
                }
                return driveDao;
            }
        }
    }

    @Override
    public LastLocationDao getLocationDao() {
        if (lastLocationDao != null) {
            return lastLocationDao;
        } else {
            synchronized(this) {
                if(lastLocationDao == null) {
                    lastLocationDao = new LastLocationDaoImpl(this);
                }
                return lastLocationDao;
            }
        }
    }

    @Override
    public LocationDao getTripDao() {
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if(locationDao == null) {
                    locationDao = new LocationDaoImpl(this);
                }
                return locationDao;
            }
        }
    }
}
