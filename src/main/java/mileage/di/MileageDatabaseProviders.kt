/*
 * Supplies the mileage tracking database and three DAOs taken from it. provideDatabase returns the
 * instance from MileageTrackingDatabase.getInstance, and each DAO method reads the database
 * through a dagger.Lazy, so the database is only resolved when a DAO is built.
 */
package mileage.di

import app.location.data.DriveDao
import app.location.data.LastLocationDao
import app.location.data.LocationDao
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase

class MileageDatabaseProviders {

        fun provideDatabase(): MileageTrackingDatabase {
            // The !! turns a null instance into a NullPointerException here rather than passing
            // null on to the DAO providers.
            return MileageTrackingDatabase.getInstance()!!
        }

        fun provideMileageTripDao(
            database: dagger.Lazy<MileageTrackingDatabase>
        ): DriveDao =  database.get().getMileageDao()

        fun provideMileageRateDao(
            database: dagger.Lazy<MileageTrackingDatabase>
        ): LastLocationDao = database.get().getLocationDao()

        fun provideMileageLocationDao(
            database: dagger.Lazy<MileageTrackingDatabase>
        ): LocationDao = database.get().getTripDao()

}
