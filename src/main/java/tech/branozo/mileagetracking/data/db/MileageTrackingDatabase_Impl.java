/*
 * Backs the mileage tracking Room database with three SQLite tables, drive, location and
 * last_location, at schema version 4. createOpenHelper wires a RoomOpenHelper delegate that
 * creates the tables in a fresh file, drops them on destructive migration, and compares the live
 * schema with the expected column, key and index layout. onOpen turns on foreign keys and starts
 * invalidation tracking for the three tables. Each DAO getter creates its implementation on first
 * use and reuses it afterwards, while clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package tech.branozo.mileagetracking.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database implementation; the DAO fields below are filled lazily and shared by all callers
 * of this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MileageTrackingDatabase_Impl extends MileageTrackingDatabase {
    // Volatile so a DAO written inside the synchronized block of its getter is fully visible to
    // threads that read it on the lock-free fast path.
    private volatile DriveDao driveDao;

    private volatile LocationDao locationDao;

    private volatile LastLocationDao lastLocationDao;

    // Returns the open helper built by the configuration's factory, with the schema rules below as
    // its callback; 4 is the version Room compares with the file's stored version.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The local_ columns are nullable, unlike id, timesheetId and isOngoing, so a
                // drive row may exist with all of them null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `drive` (`id` TEXT NOT NULL, `timesheetId` TEXT NOT NULL, `isOngoing` INTEGER NOT NULL, `local_id` INTEGER, `local_timeSheetId` TEXT, `local_latitude` REAL, `local_longitude` REAL, `local_time` INTEGER, `local_type` INTEGER, `local_accuracy` REAL, PRIMARY KEY(`id`))");
                // ON DELETE CASCADE removes a drive's location rows when the drive row is deleted,
                // but SQLite enforces it only while foreign keys are on, which onOpen sets for
                // every connection.
                db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT, `driveId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `date` TEXT NOT NULL, `activityType` INTEGER NOT NULL, FOREIGN KEY(`driveId`) REFERENCES `drive`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Non-unique index on driveId, used by lookups per drive and by the cascade when a
                // drive is deleted.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_driveId` ON `location` (`driveId`)");
                // last_location declares no foreign key to drive, so its rows are not removed
                // together with a drive.
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_location` (`id` INTEGER NOT NULL, `timeSheetId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `accuracy` REAL NOT NULL, PRIMARY KEY(`id`))");
                // Room keeps its schema identity hash in this one-row table under key 42; INSERT
                // OR REPLACE overwrites rather than duplicates it, and the value must equal the
                // identity hash passed to RoomOpenHelper below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f37e345b397be41e2385de87be12be33')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The tables are dropped first and each registered callback is told of the
                // destructive migration afterwards, so callbacks see the empty schema.
                db.execSQL("DROP TABLE IF EXISTS `drive`");
                db.execSQL("DROP TABLE IF EXISTS `location`");
                db.execSQL("DROP TABLE IF EXISTS `last_location`");
                // The null check skips notification when there is no callback list.
                if (MileageTrackingDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = MileageTrackingDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) MileageTrackingDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Only notifies callbacks; the tables themselves come from createAllTables.
                if (MileageTrackingDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = MileageTrackingDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) MileageTrackingDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored first so the invalidation tracker and callbacks below
                // work against the opened database.
                MileageTrackingDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker.
                MileageTrackingDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (MileageTrackingDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = MileageTrackingDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) MileageTrackingDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Checks the three tables in order and stops at the first mismatch, returning false
            // with the expected and found layouts in the message. Each Column takes the name, SQL
            // type, not-null flag, primary key position (1 for the key, 0 otherwise), default
            // value and a created-from marker. These must mirror the CREATE statements above
            // exactly, or opening an existing file fails validation.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDrive = new HashMap<String, TableInfo.Column>(10);
                _columnsDrive.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDrive.put("timesheetId", new TableInfo.Column("timesheetId", "TEXT", true, 0, null, 1));
                _columnsDrive.put("isOngoing", new TableInfo.Column("isOngoing", "INTEGER", true, 0, null, 1));
                _columnsDrive.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 0, null, 1));
                _columnsDrive.put("local_timeSheetId", new TableInfo.Column("local_timeSheetId", "TEXT", false, 0, null, 1));
                _columnsDrive.put("local_latitude", new TableInfo.Column("local_latitude", "REAL", false, 0, null, 1));
                _columnsDrive.put("local_longitude", new TableInfo.Column("local_longitude", "REAL", false, 0, null, 1));
                _columnsDrive.put("local_time", new TableInfo.Column("local_time", "INTEGER", false, 0, null, 1));
                _columnsDrive.put("local_type", new TableInfo.Column("local_type", "INTEGER", false, 0, null, 1));
                _columnsDrive.put("local_accuracy", new TableInfo.Column("local_accuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDrive = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDrive = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDrive = new TableInfo("drive", _columnsDrive, _foreignKeysDrive, _indicesDrive);
                // TableInfo.read inspects the real table in the open file, so equals compares the
                // expected layout against what is on disk.
                final TableInfo _existingDrive = TableInfo.read(_db, "drive");
                if (!_infoDrive.equals(_existingDrive)) {
                    return new RoomOpenHelper.ValidationResult(false, "drive(tech.branozo.mileagetracking.data.db.models.DriveEntity).\n"
                            + " Expected:\n" + _infoDrive + "\n"
                            + " Found:\n" + _existingDrive);
                }
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(9);
                // localId is not flagged not-null even though it is the primary key, which matches
                // its CREATE clause having no NOT NULL.
                _columnsLocation.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, 1));
                _columnsLocation.put("driveId", new TableInfo.Column("driveId", "TEXT", true, 0, null, 1));
                _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                _columnsLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
                _columnsLocation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsLocation.put("activityType", new TableInfo.Column("activityType", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the parent table, on-delete action, on-update action, child
                // columns and parent columns, and they must match the clause in the location
                // CREATE statement.
                _foreignKeysLocation.add(new TableInfo.ForeignKey("drive", "CASCADE", "NO ACTION", Arrays.asList("driveId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(1);
                // Expected index: same name, non-unique, on driveId ascending, exactly as made by
                // the CREATE INDEX statement.
                _indicesLocation.add(new TableInfo.Index("index_location_driveId", false, Arrays.asList("driveId"), Arrays.asList("ASC")));
                final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final TableInfo _existingLocation = TableInfo.read(_db, "location");
                if (!_infoLocation.equals(_existingLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "location(tech.branozo.mileagetracking.data.db.models.LocationEntity).\n"
                            + " Expected:\n" + _infoLocation + "\n"
                            + " Found:\n" + _existingLocation);
                }
                final HashMap<String, TableInfo.Column> _columnsLastLocation = new HashMap<String, TableInfo.Column>(7);
                _columnsLastLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLastLocation.put("timeSheetId", new TableInfo.Column("timeSheetId", "TEXT", true, 0, null, 1));
                _columnsLastLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsLastLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsLastLocation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsLastLocation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsLastLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                // last_location expects no foreign keys and no indices, so adding either to the
                // table without updating these sets makes validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastLocation = new TableInfo("last_location", _columnsLastLocation, _foreignKeysLastLocation, _indicesLastLocation);
                final TableInfo _existingLastLocation = TableInfo.read(_db, "last_location");
                if (!_infoLastLocation.equals(_existingLastLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "last_location(tech.branozo.mileagetracking.data.db.models.LastLocation).\n"
                            + " Expected:\n" + _infoLastLocation + "\n"
                            + " Found:\n" + _existingLastLocation);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f37e345b397be41e2385de87be12be33", "045479ffe74bb74131be1846de20ec52");
        // The helper gets the database file name and the callback above; the factory from the
        // configuration decides which SQLite open helper implementation is used.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drive","location","last_location");
    }

    // Deletes every row from the three tables and then reclaims file space; it refuses to run on
    // the main thread.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is never reached and endTransaction
            // in the finally block rolls all three deletes back.
            super.beginTransaction();
            // Defers foreign key checks until commit, so deleting drive rows before location rows
            // cannot fail on an intermediate state.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `drive`");
            _db.execSQL("DELETE FROM `location`");
            _db.execSQL("DELETE FROM `last_location`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs a full WAL checkpoint to write logged pages into the main file; the returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only outside a transaction.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file to release the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DriveDao.class, DriveDaoImpl.emptyList());
        _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LastLocationDao.class, LastLocationDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    // Double-checked locking: the fast path returns the cached DriveDaoImpl without locking. On
    // first use, the lock on this and the null recheck ensure only one instance is created even if
    // threads race.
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

    // Same lazy pattern, but this getter returns the LastLocationDao backed by
    // LastLocationDaoImpl.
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

    // Same lazy pattern; getTripDao returns the LocationDao backed by LocationDaoImpl.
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
