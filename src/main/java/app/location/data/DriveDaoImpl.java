/*
 * Room-backed implementation of DriveDao that maps the drive table, with its flattened local_*
 * last-location columns, to DriveEntity, and loads each drive's location rows for
 * DriveWithLocationsEntity. The constructor prepares insert, update and delete adapters and two
 * shared delete statements against one RoomDatabase. Each write method runs its statement in a
 * transaction that is marked successful only after the statement runs. findByOngoing reads the
 * matching drive rows once to collect ids, has loadLocations fill an id-to-list map from the
 * location table, then rewinds the cursor to build the results; findById reads one row and
 * attaches no locations.
 */
package app.location.data;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entities.DriveEntity;
import app.database.entities.DriveWithLocationsEntity;
import app.database.entities.LastLocation;
import app.database.entities.LocationEntity;

import app.database.util.BatchFetchUtils;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.database.util.SqlPlaceholderUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class DriveDaoImpl implements DriveDao {
    /**
     * Shared by every adapter and statement. Each DAO method asserts it is not inside a suspending
     * transaction before it touches the database.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole drive row with INSERT OR REPLACE, so a uniqueness conflict replaces the
     * existing row instead of failing the insert.
     */
    private final EntityInsertionAdapter<DriveEntity>
            insertionAdapter;

    /**
     * Binds only the entity's id, so the entity's other fields play no part in which row is
     * deleted.
     */
    private final EntityDeletionOrUpdateAdapter<DriveEntity>
            deleteAdapter;

    /**
     * Rewrites all ten columns of the row whose id matches the entity's id, using UPDATE OR
     * REPLACE conflict handling.
     */
    private final EntityDeletionOrUpdateAdapter<DriveEntity>
            updateAdapter;

    /**
     * A SharedSQLiteStatement reuses one compiled statement, so callers must acquire it before
     * each use and release it afterwards.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Keeps non-ongoing rows and the one protected id; see the example at its query.
     */
    private final SharedSQLiteStatement deleteOngoingExceptStatement;

    /**
     * Every adapter and statement gives its SQL through createQuery and is tied to this same
     * database.
     */
    public DriveDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DriveEntity>(database) {

            @Override
            protected String createQuery() {
                // The ten placeholders follow this column list. The local_* columns hold the
                // embedded LastLocation and must stay in step with bind indices 4 to 10 in
                // bindDrive.
                return
                        "INSERT OR REPLACE INTO `drive` (`id`,`timesheetId`,`isOngoing`,`local_id`,`local_timeSheetId`,`local_latitude`,`local_longitude`,`local_time`,`local_type`,`local_accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DriveEntity value) {
                bindDrive(stmt, value);
            }

            // Indices 1 to 3 hold the drive's own fields. isOngoing is stored as 1 or 0 because
            // SQLite has no boolean type, and the readers decode any nonzero value as true.
            protected void bindDrive(SupportSQLiteStatement stmt, DriveEntity instance) {
                stmt.bindString(1, instance.getId());
                stmt.bindString(2, instance.getTimesheetId());
                stmt.bindLong(3,
                        instance.isOngoing() ? 1L : 0L
                );
                final LastLocation currentLocation
                        = instance.getRegionLocation();

                // With no region location, all seven local_* columns are bound to NULL. The
                // readers turn that all-NULL pattern back into a null LastLocation.
                if (currentLocation != null) {
                    stmt.bindLong(4,
                            currentLocation.getId()
                    );
                    stmt.bindString(5, currentLocation.getTimeSheetId());
                    stmt.bindDouble(6, currentLocation.getLatitude());
                    stmt.bindDouble(7, currentLocation.getLongitude());
                    stmt.bindLong(8,
                            currentLocation.getTime()
                    );
                    stmt.bindLong(9,
                            currentLocation.getType()
                    );
                    stmt.bindDouble(10, currentLocation.getAccuracy());
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DriveEntity>(database) {

            @Override
            protected String createQuery() {
                return "DELETE FROM `drive` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DriveEntity value) {
                bindId(stmt, value);
            }

            protected void bindId(SupportSQLiteStatement stmt, DriveEntity instance) {
                stmt.bindString(1, instance.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DriveEntity>(database) {

            @Override
            protected String createQuery() {
                // UPDATE OR REPLACE means that if the new values break a uniqueness constraint,
                // the conflicting row is removed rather than the update failing.
                return "UPDATE OR REPLACE `drive` SET `id` = ?,`timesheetId` = ?,`isOngoing` = ?,`local_id` = ?,`local_timeSheetId` = ?,`local_latitude` = ?,`local_longitude` = ?,`local_time` = ?,`local_type` = ?,`local_accuracy` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DriveEntity value) {
                bindDriveUpdate(stmt, value);
            }

            protected void bindDriveUpdate(SupportSQLiteStatement stmt, DriveEntity instance) {
                stmt.bindString(1, instance.getId());
                stmt.bindString(2, instance.getTimesheetId());
                stmt.bindLong(3,
                        instance.isOngoing() ? 1L : 0L
                );
                final LastLocation currentLocation
                        = instance.getRegionLocation();

                if (currentLocation != null) {
                    stmt.bindLong(4,
                            currentLocation.getId()
                    );
                    stmt.bindString(5, currentLocation.getTimeSheetId());
                    stmt.bindDouble(6, currentLocation.getLatitude());
                    stmt.bindDouble(7, currentLocation.getLongitude());
                    stmt.bindLong(8,
                            currentLocation.getTime()
                    );
                    stmt.bindLong(9,
                            currentLocation.getType()
                    );
                    stmt.bindDouble(10, currentLocation.getAccuracy());
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }

                // Index 11 fills the WHERE id = ? placeholder with the same id bound at index 1.
                // That targets the row with that id, so an update never changes a row's id.
                stmt.bindString(11, instance.getId());
            }
        };

        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes by a raw id string, so no loaded entity is needed.
                return "DELETE FROM drive WHERE id = ?";
            }
        };

        this.deleteOngoingExceptStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Example: with drives A (ongoing), B (ongoing) and C (not ongoing), passing A
                // deletes only B. A is protected by the id test and C by the isOngoing test.
                return "DELETE FROM drive WHERE id != ? AND isOngoing = 1";
            }
        };
    }

    /**
     * Fills each list in deferredMap, which maps a drive id to an ArrayList of LocationEntity,
     * with that drive's rows from the location table. The lists must already exist: rows whose
     * driveId has no key are skipped. Results are added to the lists in place and nothing is
     * returned.
     */
    private void loadLocations(ArrayMap deferredMap) {
        final Set localMap = deferredMap.keySet();
        // With no keys the method returns before building a query, so it never issues an empty IN
        // () list.
        if (localMap.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks.
        if (deferredMap.size() > 999) {
            // Each chunk re-enters this method through loadLocationsUnit and is queried on its
            // own; the large map itself never reaches the query below.
            BatchFetchUtils.fetchInChunks(
                    deferredMap,
                    true,
                    (chunk) -> loadLocationsUnit((ArrayMap) chunk)
            );
            return;
        }
        // Builds SELECT ... WHERE driveId IN (...) with one placeholder per key. The same count
        // goes to appendPlaceholders and to acquire, so the SQL text and the query's argument
        // slots agree; for three ids, both use 3.
        final java.lang.StringBuilder localBuilder = SqlPlaceholderUtils.newStringBuilder();
        localBuilder.append("SELECT `localId`,`driveId`,`latitude`,`longitude`,`accuracy`,`speed`,`time`,`date`,`activityType` FROM `location` WHERE `driveId` IN (");
        final int placeholdersCount = localMap.size();
        SqlPlaceholderUtils.appendPlaceholders(localBuilder, placeholdersCount);
        localBuilder.append(")");
        final String stmt = localBuilder.toString();
        final RoomSQLiteQuery localQuery = RoomSQLiteQuery.acquire(stmt, placeholdersCount);
        // SQLite parameters are 1-based, so binding starts at 1 and follows the key set's
        // iteration order.
        int localStartIndex = 1;

        for (String localStr : (Set<String>) localMap) {
            localQuery.bindString(localStartIndex++, localStr);
        }

        final Cursor localCursor
                = DBUtil.query(database, localQuery, false, null);
        try {
            final int localIndex
                    = CursorUtil.getColumnIndex(localCursor, "driveId");
            // Without a driveId column no row can be matched to a drive, so the lists are left as
            // they are. The finally block still closes the cursor.
            if (localIndex == -1) {
                return;
            }
            while (localCursor.moveToNext()) {
                // The row's driveId selects the list to add to. A null result means the row
                // belongs to no requested drive, and it is skipped.
                final ArrayList localMapItem
                        = (ArrayList) deferredMap.get(localCursor.getString(localIndex));
                if (localMapItem == null) {
                    continue;
                }
                // Columns are read by position in the SELECT order: localId (nullable), driveId,
                // latitude, longitude, accuracy, speed, time, date, activityType. Reordering the
                // SELECT list would misassign fields.
                final LocationEntity item = new LocationEntity(
                        localCursor.isNull(0) ? null : localCursor.getLong(0),
                        localCursor.getString(1),
                        localCursor.getDouble(2),
                        localCursor.getDouble(3),
                        localCursor.getFloat(4),
                        localCursor.getFloat(5),
                        localCursor.getLong(6),
                        localCursor.getString(7),
                        localCursor.getInt(8)
                );
                localMapItem.add(item);
            }
        } finally {
            localCursor.close();
        }
    }

    /**
     * Returns the shared empty list from Collections, typed to suit the caller.
     */
    public static <E> List<E> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Wraps loadLocations so the chunk callback passed to fetchInChunks has a Unit result.
     */
    private Unit loadLocationsUnit(ArrayMap deferredMap) {
        loadLocations(deferredMap);
        return Unit.INSTANCE;
    }

    /**
     * Returns every drive whose isOngoing flag matches, each paired with its full list of location
     * rows. The result is empty if no drive matches.
     */
    @Override
    public List<DriveWithLocationsEntity> findByOngoing(boolean localIsOngoing) {
        final String localSQL
                = "SELECT * FROM drive WHERE isOngoing = ?";
        final RoomSQLiteQuery localStmt = RoomSQLiteQuery.acquire(localSQL, 1);
        int localIdx = 1;
        // The flag is bound as 1 or 0, the same encoding bindDrive uses to store it.
        localStmt.bindLong(localIdx++,
                localIsOngoing ? 1L : 0L
        );

        // The drive read and the location reads run in one transaction, so they see the same
        // database state. It is marked successful only after every result is built.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        Cursor localCursor;
        try {
            localCursor =
                    DBUtil.query(database, localStmt, true, null);
            try {
                // getColumnIndexOrThrow fails at once if SELECT * lacks an expected column,
                // instead of reading the wrong data later.
                final int idColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "id");
                final int timesheetIdColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "timesheetId");
                final int isOngoingColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "isOngoing");
                final int localIdColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_id");
                final int localTimeSheetIdColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_timeSheetId");
                final int localLatitudeColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_latitude");
                final int localLongitudeColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_longitude");
                final int localTimeColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_time");
                final int localTypeColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_type");
                final int localAccuracyColumnIndex
                        = CursorUtil.getColumnIndexOrThrow(localCursor, "local_accuracy");
                // Keyed by drive id. Every returned drive gets a list here, so a drive without
                // locations gets an empty list, not null.
                final ArrayMap deferredMap
                        = new ArrayMap();
                while (localCursor.moveToNext()) {
                    final String localKey = localCursor.getString(idColumnIndex);
                    // containsKey keeps one list per id, even if an id appears on more than one
                    // row.
                    if (!deferredMap.containsKey(localKey)) {
                        deferredMap.put(localKey, new ArrayList<LocationEntity>());
                    }
                }
                // Rewinds to before the first row so the second pass's moveToNext starts at row 0
                // again. Without this, the second loop would see no rows.
                localCursor.moveToPosition(-1);
                // Locations are loaded between the two passes, so the lists are full before any
                // DriveWithLocationsEntity is built around them.
                loadLocations(deferredMap);
                final List<DriveWithLocationsEntity> localItems
                        = new ArrayList<>(localCursor.getCount());
                while (localCursor.moveToNext()) {
                    final String localId = localCursor.getString(idColumnIndex);
                    final String localTimesheetId
                            = localCursor.getString(timesheetIdColumnIndex);
                    final boolean localOngoing
                            = localCursor.getInt(isOngoingColumnIndex) != 0;
                    LastLocation local_id = null;
                    final boolean isNullId = localCursor.isNull(localIdColumnIndex);
                    final boolean isNullTimeSheetId = localCursor.isNull(localTimeSheetIdColumnIndex);
                    final boolean isNullLatitude = localCursor.isNull(localLatitudeColumnIndex);
                    final boolean isNullLongitude = localCursor.isNull(localLongitudeColumnIndex);
                    final boolean isNullTime = localCursor.isNull(localTimeColumnIndex);
                    final boolean isNullType = localCursor.isNull(localTypeColumnIndex);
                    final boolean isNullAccuracy = localCursor.isNull(localAccuracyColumnIndex);
                    // A LastLocation is built if any of its seven columns is non-null. Only when
                    // all seven are NULL, as bindDrive writes for a missing location, does the
                    // drive get null.
                    if (!isNullId || !isNullTimeSheetId || !isNullLatitude || !isNullLongitude ||
                    !isNullTime || !isNullType || !isNullAccuracy) {
                        local_id = new LastLocation(
                                localCursor.getInt(localIdColumnIndex),
                                localCursor.getString(localTimeSheetIdColumnIndex),
                                localCursor.getDouble(localLatitudeColumnIndex),
                                localCursor.getDouble(localLongitudeColumnIndex),
                                localCursor.getLong(localTimeColumnIndex),
                                localCursor.getInt(localTypeColumnIndex),
                                localCursor.getFloat(localAccuracyColumnIndex)
                        );
                    }
                    final DriveEntity item = new DriveEntity(
                            localId,
                            localTimesheetId,
                            localOngoing,
                            local_id
                    );
                    // This is the same list that loadLocations filled, found again by this row's
                    // id.
                    final ArrayList localMapItem
                            = (ArrayList) deferredMap.get(localCursor.getString(idColumnIndex));
                    final DriveWithLocationsEntity localRelation
                            = new DriveWithLocationsEntity(
                            item,
                            localMapItem
                    );
                    localItems.add(localRelation);
                }
                // Marked successful only after every row is converted. If an exception is thrown
                // first, the transaction stays unmarked and endTransaction rolls it back.
                database.setTransactionSuccessful();
                return localItems;
            } finally {
                // The cursor is closed and the query released back to Room's pool before the outer
                // finally ends the transaction.
                localCursor.close();
                localStmt.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the drive with this id, with its embedded LastLocation but no location list, or null
     * if no row has that id.
     */
    @Override
    public DriveEntity findById(String driveId) {
        // LIMIT 1 stops after the first match, and only that row is read below.
        final String localSQL = "SELECT * FROM drive WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery localStmt = RoomSQLiteQuery.acquire(localSQL, 1);
        int localIdx = 1;
        localStmt.bindString(localIdx++, driveId);

        // No transaction is opened here because the method issues a single query.
        database.assertNotSuspendingTransaction();
        final Cursor localCursor
                = DBUtil.query(database, localStmt, false, null);
        try {
            final int idColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "id");
            final int timesheetIdColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "timesheetId");
            final int isOngoingIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "isOngoing");
            final int localIdColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_id");
            final int localTimeSheetIdColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_timeSheetId");
            final int localLatitudeColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_latitude");
            final int localLongitudeColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_longitude");
            final int localTimeColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_time");
            final int localTypeColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_type");
            final int localAccuracyColumnIndex
                    = CursorUtil.getColumnIndexOrThrow(localCursor, "local_accuracy");
            DriveEntity localResult;
            // moveToFirst is false for an empty result, which leads to the null return.
            if (localCursor.moveToFirst()) {
                final String localIdValue = localCursor.getString(idColumnIndex);
                final String localTimesheetId
                        = localCursor.getString(timesheetIdColumnIndex);
                // Decodes the isOngoing column, treating any nonzero value as true.
                final boolean timesheetIndex
                        = localCursor.getInt(isOngoingIndex) != 0;
                LastLocation localIdValue_ = null;
                final boolean isNullId = localCursor.isNull(localIdColumnIndex);
                final boolean isNullTimeSheetId = localCursor.isNull(localTimeSheetIdColumnIndex);
                final boolean isNullLatitude = localCursor.isNull(localLatitudeColumnIndex);
                final boolean isNullLongitude = localCursor.isNull(localLongitudeColumnIndex);
                final boolean isNullTime = localCursor.isNull(localTimeColumnIndex);
                final boolean isNullType = localCursor.isNull(localTypeColumnIndex);
                final boolean isNullAccuracy = localCursor.isNull(localAccuracyColumnIndex);
                // Uses the same all-NULL rule as findByOngoing: any non-null local_* column yields
                // a LastLocation.
                if (!isNullId || !isNullTimeSheetId || !isNullLatitude || !isNullLongitude ||
                !isNullTime || !isNullType || !isNullAccuracy) {
                    localIdValue_ = new LastLocation(
                            localCursor.getInt(localIdColumnIndex),
                            localCursor.getString(localTimeSheetIdColumnIndex),
                            localCursor.getDouble(localLatitudeColumnIndex),
                            localCursor.getDouble(localLongitudeColumnIndex),
                            localCursor.getLong(localTimeColumnIndex),
                            localCursor.getInt(localTypeColumnIndex),
                            localCursor.getFloat(localAccuracyColumnIndex)
                    );
                }
                localResult = new DriveEntity(
                        localIdValue,
                        localTimesheetId,
                        timesheetIndex,
                        localIdValue_
                );
            } else {
                localResult = null;
            }
            return localResult;
        } finally {
            // The cursor is closed and the query released even when a column lookup throws.
            localCursor.close();
            localStmt.release();
        }
    }

    /**
     * Deletes every ongoing drive whose id differs from the given one. A non-ongoing row is never
     * touched, and the given id survives whether or not it is ongoing.
     */
    @Override
    public void deleteOngoingExcept(String id) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction and released in the
        // outer finally, so it is returned for reuse even if the delete throws.
        final SupportSQLiteStatement acquired = deleteOngoingExceptStatement.acquire();
        acquired.bindString(1, id);
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of affected rows, and that count is not
                // used here.
                acquired.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteOngoingExceptStatement.release(acquired);
        }
    }

    /**
     * Runs the insertion adapter in its own transaction. On failure, success is never set, so
     * endTransaction rolls the insert back.
     */
    @Override
    public void insert(DriveEntity val) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds through bindDrive, so an existing row with a conflicting key is replaced
            // rather than causing an error.
            insertionAdapter.insert(val);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates the row with the entity's id inside a transaction. If no row has that id, nothing
     * changes and no error is raised.
     */
    @Override
    public void update(DriveEntity val) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the affected row count, and that count is ignored here.
            updateAdapter.handle(val);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Follows the same acquire, bind, transaction and release pattern as deleteOngoingExcept.
     * Deleting an absent id removes nothing and does not fail.
     */
    @Override
    public void deleteById(String id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquired = deleteByIdStatement.acquire();
        acquired.bindString(1, id);
        try {
            database.beginTransaction();
            try {
                acquired.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByIdStatement.release(acquired);
        }
    }

}
