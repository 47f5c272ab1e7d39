/*
 * Holds the app's single Room database of upcoming shifts, which exposes one DAO. initialize must
 * run with a context before getDatabase or getInstance is called, and those two throw until it
 * has.
 */
package tech.branozo.atto.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.ShiftDao
import app.shifts.repository.UpcomingShiftTable

@Database(entities = [UpcomingShiftTable::class], version = 1, exportSchema = false)
abstract class AttoRoomDatabase : RoomDatabase() {

    abstract fun getDao(): ShiftDao

    companion object {
        @Volatile
        private var INSTANCE: AttoRoomDatabase? = null

        fun initialize(context: Context) {
            // The outer check avoids taking the lock once the database is built, and the inner
            // check keeps two racing threads from building two databases.
            if (INSTANCE == null)
                synchronized(this) {
                    if (INSTANCE == null)
                        INSTANCE = buildDatabase(context)
                }
        }

        fun getDatabase(): AttoRoomDatabase {
            return INSTANCE ?:
                throw Exception("Database not initialised")
        }

        fun getInstance(): AttoRoomDatabase = getDatabase()
        private fun buildDatabase(context: Context): AttoRoomDatabase {
            return Room.databaseBuilder(
                context,
                AttoRoomDatabase::class.java,
                "atto-room-db"
            ).fallbackToDestructiveMigration().build()
        }
    }
}
