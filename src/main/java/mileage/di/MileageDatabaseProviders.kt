package mileage.di

import app.location.data.DriveDao
import app.location.data.LastLocationDao
import app.location.data.LocationDao
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase

class MileageDatabaseProviders {

        /**
         * Every call returns the same shared getInstance database rather than opening a new one.
         */
        fun provideDatabase(): MileageTrackingDatabase {
            return MileageTrackingDatabase.getInstance()
        }

        /**
         * Takes a lazy handle and calls get only when the DAO is built, so the database opens on
         * first DAO use.
         */
        fun provideMileageTripDao(
            database: L4.a_2<MileageTrackingDatabase>
        ): DriveDao =  database.get().mileageDao

        fun provideMileageRateDao(
            database: L4.a_2<MileageTrackingDatabase>
        ): LastLocationDao = database.get().locationDao

        /**
         * Returns tripDao typed as LocationDao; the property name and the return type differ here.
         */
        fun provideMileageLocationDao(
            database: L4.a_2<MileageTrackingDatabase>
        ): LocationDao = database.get().tripDao

}
