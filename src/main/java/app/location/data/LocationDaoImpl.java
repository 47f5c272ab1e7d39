/*
 * Implements LocationDao over the location table of a Room database. Writes go through an
 * insertion adapter inside a transaction. Reads bind the drive id and any filters into a pooled
 * query and map each cursor row to a LocationEntity by column name, then close the cursor and
 * release the statement in finally. The three single-row lookups share the same row mapping and
 * return null when no row matches, while the list query returns an empty list. The constructor
 * also prepares a shared statement that deletes every row of one drive.
 */
package app.location.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entities.LocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationDaoImpl implements LocationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

    /**
     * Holds a shared DELETE statement for all rows of one drive id, not an entity adapter,
     * whatever the field name suggests.
     */
    private final SharedSQLiteStatement __deletionAdapterOfLocationEntity;

    public LocationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
            @Override
            public String createQuery() {
                // The nine bound values follow this column order; INSERT OR REPLACE overwrites any
                // existing row that clashes on a unique or primary key.
                return "INSERT OR REPLACE INTO `location` (`localId`,`driveId`,`latitude`,`longitude`,`accuracy`,`speed`,`time`,`date`,`activityType`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
                LocationEntity entity = value;
                // A null localId is bound as SQL NULL rather than unboxed, because unboxing a null
                // Long would throw a NullPointerException.
                if (entity.getLocalId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getLocalId());
                }
                stmt.bindString(2, entity.getDriveId());
                stmt.bindDouble(3, entity.getLatitude());
                stmt.bindDouble(4, entity.getLongitude());
                stmt.bindDouble(5, entity.getAccuracy());
                stmt.bindDouble(6, entity.getSpeed());
                stmt.bindLong(7, entity.getTime());
                stmt.bindString(8, entity.getDate());
                stmt.bindLong(9, entity.getActivityType());
            }
        };
        this.__deletionAdapterOfLocationEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One compiled statement is kept for reuse, with the drive id bound on each use.
                return "DELETE FROM location WHERE driveId = ?";
            }
        };
    }

    @Override
    public void insert(LocationEntity locationEntity) {
        this.__db.assertNotSuspendingTransaction();
        // If insertion throws, the transaction is never marked successful, so endTransaction rolls
        // the write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLocationEntity.insert(locationEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LocationEntity> findAllByDriveId(String driveId) {
        // The second argument to acquire is the number of placeholders, here one for driveId.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE driveId = ?", 1);
        _statement.bindString(1, driveId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            // getCount sizes the list up front; a drive with no rows yields an empty list, never
            // null.
            List<LocationEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // localId becomes null when the column holds NULL, otherwise a boxed Long; the
                // other eight values are passed positionally in the constructor's order, so
                // reordering its parameters means changing this call and the three identical ones
                // below.
                LocationEntity locationEntity = new LocationEntity(_cursor.isNull(_cursorIndexOfLocalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLocalId)), _cursor.getString(_cursorIndexOfDriveId), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getFloat(_cursorIndexOfAccuracy), _cursor.getFloat(_cursorIndexOfSpeed), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfType));
                _result.add(locationEntity);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LocationEntity findFirstByDriveId(String driveId) {
        LocationEntity _result;
        // Without ORDER BY, which of a drive's rows comes back depends on SQLite's scan order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE driveId = ? LIMIT 1", 1);
        _statement.bindString(1, driveId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            // An unknown drive id gives an empty cursor, so moveToFirst is false and null is
            // returned.
            if (_cursor.moveToFirst()) {
                _result = new LocationEntity(_cursor.isNull(_cursorIndexOfLocalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLocalId)), _cursor.getString(_cursorIndexOfDriveId), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getFloat(_cursorIndexOfAccuracy), _cursor.getFloat(_cursorIndexOfSpeed), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfType));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing returns the statement to Room's pool for the next acquire.
            _statement.release();
        }
    }

    @Override
    public int countByDriveAndActivity(String driveId, int activityType) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM location WHERE driveId = ? AND activityType = ?", 2);
        _statement.bindString(1, driveId);
        _statement.bindLong(2, activityType);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) without GROUP BY always yields one row, so the 0 fallback only covers an
            // empty cursor; the value is read at position 0 because the column has no fixed name.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LocationEntity findLatestByActivity(String driveId, int activityType, long minTime) {
        LocationEntity _result;
        // Keeps rows of this drive and activity type with time at or after minTime, then takes the
        // largest time: with minTime 1000 and times 900, 1200 and 1500 the 1500 row comes back,
        // and if every time is below 1000 the result is null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE driveId = ? AND activityType = ? AND time >= ? ORDER BY time DESC LIMIT 1", 3);
        _statement.bindString(1, driveId);
        _statement.bindLong(2, activityType);
        _statement.bindLong(3, minTime);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            if (_cursor.moveToFirst()) {
                _result = new LocationEntity(_cursor.isNull(_cursorIndexOfLocalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLocalId)), _cursor.getString(_cursorIndexOfDriveId), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getFloat(_cursorIndexOfAccuracy), _cursor.getFloat(_cursorIndexOfSpeed), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfType));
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
    public LocationEntity findMostAccurate(String driveId, float maxAccuracy) {
        LocationEntity _result;
        // Rows whose accuracy is at most maxAccuracy qualify, and the one with the highest localId
        // is returned rather than the one with the smallest accuracy: with limit 20 and rows
        // (localId 1, accuracy 5), (2, 30), (3, 15), localId 3 is returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE driveId = ? AND accuracy <= ? ORDER BY localId DESC LIMIT 1", 2);
        _statement.bindString(1, driveId);
        // The float limit is widened to double for binding, and that widened value is what SQLite
        // compares with the stored accuracy.
        _statement.bindDouble(2, maxAccuracy);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
            if (_cursor.moveToFirst()) {
                _result = new LocationEntity(_cursor.isNull(_cursorIndexOfLocalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLocalId)), _cursor.getString(_cursorIndexOfDriveId), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getFloat(_cursorIndexOfAccuracy), _cursor.getFloat(_cursorIndexOfSpeed), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfType));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every path, including when the
            // row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports that no type converters are needed, since every column maps to a plain SQLite type.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
