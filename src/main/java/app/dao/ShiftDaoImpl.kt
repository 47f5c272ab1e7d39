/*
 * Carries out ShiftDao against a RoomDatabase. Four adapters and a shared statement hold the
 * prepared SQL, and each method runs through CoroutinesRoom.execute, which takes the work off the
 * calling coroutine's thread. Every write wraps its statement in a transaction that is marked
 * successful only after the statement returns, so a throw leaves endTransaction to roll the
 * transaction back. Rows map to UpcomingShiftTable in a fixed column order: id, startTime,
 * endTime, alarmStatus.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.shifts.repository.AlarmStatus
import app.shifts.repository.UpcomingShiftTable
import java.util.concurrent.Callable

/**
 * The Room implementation of ShiftDao, written by hand as the annotation processor would: the
 * alarm status is stored by its name.
 */
class ShiftDaoImpl(private val __db: RoomDatabase) : ShiftDao {

    /**
     * Binds the four columns in the SQL's order, starting at index 1. alarmStatus is stored as the
     * enum constant's name, which getAllShifts turns back into a constant with valueOf.
     */
    private val __insertionAdapterOfUpcomingShiftTable =
        object : EntityInsertionAdapter<UpcomingShiftTable>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `upcoming_shift_table` (`id`,`startTime`,`endTime`,`alarmStatus`) VALUES (?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: UpcomingShiftTable) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.startTime)
                statement.bindString(3, entity.endTime)
                statement.bindString(4, entity.alarmStatus.name)
            }
        }

    private val __updateAdapterOfUpcomingShiftTable =
        object : EntityDeletionOrUpdateAdapter<UpcomingShiftTable>(__db) {
            // OR ABORT stops just this statement and throws on a constraint conflict, which skips
            // setTransactionSuccessful in updateAll.
            override fun createQuery(): String =
                "UPDATE OR ABORT `upcoming_shift_table` SET `id` = ?,`startTime` = ?,`endTime` = ?,`alarmStatus` = ? WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: UpcomingShiftTable) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.startTime)
                statement.bindString(3, entity.endTime)
                statement.bindString(4, entity.alarmStatus.name)
                // The id is bound twice: index 1 rewrites it with the same value, and index 5
                // picks the row in the WHERE clause.
                statement.bindString(5, entity.id)
            }
        }

    private val __deletionAdapterOfUpcomingShiftTable =
        object : EntityDeletionOrUpdateAdapter<UpcomingShiftTable>(__db) {
            // Only the id decides which row is deleted; the entity's other fields are ignored.
            override fun createQuery(): String = "DELETE FROM `upcoming_shift_table` WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: UpcomingShiftTable) {
                statement.bindString(1, entity.id)
            }
        }

    /**
     * The statement is compiled once and handed out by acquire. Every acquire must be followed by
     * release so the next caller can reuse the statement.
     */
    private val __preparedStmtOfDeleteShift = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM upcoming_shift_table WHERE id = ?"
    }

    override suspend fun insertShift(shift: UpcomingShiftTable) {
        // The true flag tells CoroutinesRoom that the block opens a transaction.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfUpcomingShiftTable.insert(shift)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun getAllShifts(): List<UpcomingShiftTable> {
        // The statement takes no bind arguments. It comes from Room's pool and goes back through
        // release in the finally block.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM upcoming_shift_table", 0)
        // Cancelling the calling coroutine signals the running query to stop.
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                val _id = getColumnIndexOrThrow(_cursor, "id")
                val _startTime = getColumnIndexOrThrow(_cursor, "startTime")
                val _endTime = getColumnIndexOrThrow(_cursor, "endTime")
                // Column indexes are looked up by name once per call; a missing column throws
                // before any row is read.
                val _alarmStatus = getColumnIndexOrThrow(_cursor, "alarmStatus")
                // The list is sized from the row count, so an empty table yields an empty list.
                val _result = ArrayList<UpcomingShiftTable>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // valueOf throws IllegalArgumentException for a stored name with no matching
                    // AlarmStatus constant. Renaming a constant therefore breaks reading rows
                    // saved under the old name.
                    _result.add(
                        UpcomingShiftTable(
                            _cursor.getString(_id),
                            _cursor.getString(_startTime),
                            _cursor.getString(_endTime),
                            AlarmStatus.valueOf(_cursor.getString(_alarmStatus))
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun deleteShift(shiftId: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            // The statement is acquired before the transaction and released in the outer finally,
            // so it goes back to the pool even if the delete throws. An unknown id deletes zero
            // rows without an error.
            val _stmt = __preparedStmtOfDeleteShift.acquire()
            _stmt.bindString(1, shiftId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteShift.release(_stmt)
            }
        })
    }

    override suspend fun insertAll(shifts: List<UpcomingShiftTable>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // The whole list is written under one transaction, so either every row is stored
                // or none is; an empty list writes nothing.
                __insertionAdapterOfUpcomingShiftTable.insert(shifts)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun updateAll(shifts: List<UpcomingShiftTable>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __updateAdapterOfUpcomingShiftTable.handleMultiple(shifts)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteAll(shifts: List<UpcomingShiftTable>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfUpcomingShiftTable.handleMultiple(shifts)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    companion object {
        /**
         * No type converters are needed, because the alarm status is converted inline by its name.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
