/*
 * Reads and writes the last_location table through a Room database: insert stores one LastLocation
 * row inside a transaction, and findLastLocation reads back a single row or null. The constructor
 * builds an insertion adapter and a delete-by-id adapter, both tied to the same database handle,
 * and the insertion adapter's bind order must match the column list of its INSERT statement. The
 * query method acquires a pooled statement, then closes its cursor and releases the statement in a
 * finally block.
 */
package app.location.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entities.LastLocation;

import java.util.Collections;
import java.util.List;

public final class LastLocationDaoImpl implements LastLocationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LastLocation> __insertionAdapterOfLastLocation;

    private final EntityDeletionOrUpdateAdapter<LastLocation> __deletionAdapterOfLastLocation;

    public LastLocationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds placeholders 1 to 7 in the same order as the column list; INSERT OR REPLACE means
        // a row clashing on a unique or primary key is overwritten rather than raising a conflict
        // error.
        this.__insertionAdapterOfLastLocation = new EntityInsertionAdapter<LastLocation>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `last_location` (`id`,`timeSheetId`,`latitude`,`longitude`,`time`,`type`,`accuracy`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LastLocation value) {
                LastLocation entity = value;
                stmt.bindLong(1, entity.getId());
                stmt.bindString(2, entity.getTimeSheetId());
                stmt.bindDouble(3, entity.getLatitude());
                stmt.bindDouble(4, entity.getLongitude());
                stmt.bindLong(5, entity.getTime());
                stmt.bindLong(6, entity.getType());
                stmt.bindDouble(7, entity.getAccuracy());
            }
        };
        // Deletes by the id column alone, so only getId of the passed entity affects which row
        // goes.
        this.__deletionAdapterOfLastLocation = new EntityDeletionOrUpdateAdapter<LastLocation>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `last_location` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LastLocation value) {
                LastLocation entity = value;
                stmt.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public void insert(LastLocation LastLocation) {
        this.__db.assertNotSuspendingTransaction();
        // If insertion throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLastLocation.insert(LastLocation);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LastLocation findLastLocation() {
        LastLocation _result = null;
        // There is no ORDER BY, so when several rows exist SQLite returns whichever it reaches
        // first; the 0 means no bind arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM last_location LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; getColumnIndexOrThrow
            // throws if the result lacks any of these columns.
            int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimeSheetId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSheetId");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            // An empty table leaves _result null, and that null is what the caller receives.
            if (_cursor.moveToFirst()) {
                _result = new LastLocation(_cursor.getInt(_cursorIndexOfLocationId), _cursor.getString(_cursorIndexOfTimeSheetId), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getLong(_cursorIndexOfTime), _cursor.getInt(_cursorIndexOfType), _cursor.getFloat(_cursorIndexOfAccuracy));
            }
            return _result;
        } finally {
            // Closing the cursor and returning the statement to Room's pool happen even when
            // reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports that no type converters are needed for these columns, since every field maps to a
     * plain SQLite type.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
