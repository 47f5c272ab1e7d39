/*
 * Holds a single process-wide Room database for drive, location and last-location entities and
 * exposes three DAOs. initialize builds the database lazily from a context and stores it in a
 * volatile field. getInstance returns that field or null, requireInstance throws when initialize
 * has not run, and setInstance replaces the field directly.
 */
package tech.branozo.mileagetracking.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.location.data.DriveDao
import app.location.data.LastLocationDao
import app.location.data.LocationDao
import app.database.entities.DriveEntity
import app.database.entities.LastLocation
import app.database.entities.LocationEntity

/**
 * Room builds one SQLite file holding trips, locations and the last known location; exportSchema
 * writes the schema so later versions can be checked against version 4.
 */
@Database(
    entities = [DriveEntity::class, LocationEntity::class, LastLocation::class],
    version = 4, exportSchema = true
)
abstract class MileageTrackingDatabase: RoomDatabase() {

    abstract fun getTripDao(): LocationDao
    abstract fun getLocationDao(): LastLocationDao
    abstract fun getMileageDao(): DriveDao

    companion object {
        /**
         * Volatile so that a value written by one thread under the lock is seen by threads doing
         * the unlocked first check in initialize.
         */
        @Volatile
        private var instance: MileageTrackingDatabase? = null

        fun getInstance(): MileageTrackingDatabase? {
            return this.instance
        }

        fun requireInstance(): MileageTrackingDatabase {
            return this.instance.run {
                // Fails with a plain Exception instead of returning null, so initialize must have
                // completed before this is called.
                this ?: throw Exception("Database not initialised")
            }
        }

        fun setInstance(instance: MileageTrackingDatabase?) {
            this.instance = instance
        }

        fun initialize(context: Context) {
            // double-checked so the database is built only once
            if (this.instance == null) {
                synchronized(this) {
                    if (this.instance == null) {
                        setInstance(this.buildDatabase(context))
                    }
                }
            }
        }

        private fun buildDatabase(context: Context): MileageTrackingDatabase {
            return Room.databaseBuilder(
                context,
                MileageTrackingDatabase::class.java,
                "mileage-tracking-db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
