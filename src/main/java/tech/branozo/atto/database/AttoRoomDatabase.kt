package tech.branozo.atto.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.ShiftDao
import tech.branozo.atto.database.models.RegionData

@Database(entities = [RegionData::class], version = 3, exportSchema = false)
abstract class AttoRoomDatabase : RoomDatabase() {

    abstract fun getDao(): ShiftDao

    companion object {
        @Volatile
        private var INSTANCE: AttoRoomDatabase? = null

        /**
         * Double-checked locking on the volatile INSTANCE: only the first caller builds the
         * database, later calls skip the lock.
         */
        fun initialize(context: Context) {
            if (INSTANCE == null)
                synchronized(this) {
                    if (INSTANCE == null)
                        INSTANCE = buildDatabase(context)
                }
        }

        /**
         * initialize must have run before this, or it throws.
         */
        fun getDatabase(): AttoRoomDatabase {
            return INSTANCE ?:
                throw Exception("Database not initialised")
        }
        private fun buildDatabase(context: Context): AttoRoomDatabase {
            return Room.databaseBuilder(
                context,
                AttoRoomDatabase::class.java,
                "atto-room-db"
            ).e().build()
        }
    }
}
