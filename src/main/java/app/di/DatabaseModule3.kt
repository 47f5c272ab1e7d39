/*
 * Returns the database from AttoRoomDatabase.getInstance, and a ShiftDao taken from a lazily
 * resolved database.
 */
package app.di

import app.dao.ShiftDao
import inject.LazyInstance
import tech.branozo.atto.database.AttoRoomDatabase

class DatabaseModule3 {
    fun getAttoDatabase(): AttoRoomDatabase = AttoRoomDatabase.getInstance()

    fun provideDao(database: LazyInstance<AttoRoomDatabase>): ShiftDao = database.get().dao
}
