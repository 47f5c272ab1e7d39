/*
 * Stores and reads user settings in the local DBFlow database, mainly the UserSettingsResponse
 * table, and also clears SettingsResponse and UserWorkingDays rows. Single-row writes go through
 * each table's model adapter on the calling thread. fetchUserSettings queries in the background
 * and answers through a callback. Bulk removal first loads a table's rows into a list, then runs a
 * private ITransaction that casts each element back to its model type and deletes it row by row.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.SettingsResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.UserWorkingDays
import app.repository.UserSettingsRepository

class UserSettingsStore : UserSettingsRepository {

    /**
     * Runs synchronously on the caller's thread and updates the existing row through the table's
     * model adapter.
     */
    override fun updateUserSettings(userSettingsResponse: UserSettingsResponse) {
        val databaseWrapper = FlowManager.getWritableDatabaseForTable(UserSettingsResponse::class.java)
        FlowManager.getModelAdapter(UserSettingsResponse::class.java).update(userSettingsResponse, databaseWrapper)
    }

    /**
     * Reads the first UserSettingsResponse row off the calling thread. A missing row and a query
     * error both reach the callback as null, so callers handle them the same way.
     */
    override fun fetchUserSettings(callback: (UserSettingsResponse?) -> Unit) {
        SQLite.select()
            .from(UserSettingsResponse::class.java)
            .async()
            .querySingleResultCallback { _, userSettingsResponse: UserSettingsResponse? ->
                callback.invoke(
                    userSettingsResponse
                )
            }
            .error { _, _ ->
                callback.invoke(
                    null
                )
            }
            .execute()
    }

    // Removes every stored user settings, settings and working days row.
    fun clearAllSettings() {
        // Each table gets the same two steps: load all its rows, then delete that snapshot in a
        // transaction. Rows written after the select stay in place. The three tables use separate
        // transactions, so if a later one fails, the earlier deletions remain.
        val userSettingsResponsesList =
            SQLite.select().from(UserSettingsResponse::class).queryList()
        FlowManager.getDatabaseForTable(UserSettingsResponse::class.java)
            .executeTransaction(DeleteUserSettingsListTransaction(userSettingsResponsesList))
        val settingsResponsesList = SQLite.select().from(SettingsResponse::class).queryList()
        FlowManager.getDatabaseForTable(SettingsResponse::class.java)
            .executeTransaction(DeleteSettingsListTransaction(settingsResponsesList))
        val userWorkingDaysList = SQLite.select().from(UserWorkingDays::class).queryList()
        FlowManager.getDatabaseForTable(UserWorkingDays::class.java)
            .executeTransaction(DeleteWorkingDaysListTransaction(userWorkingDaysList))
    }

    /**
     * Clears only the UserSettingsResponse table and leaves SettingsResponse and UserWorkingDays
     * rows untouched. An empty table still opens a transaction, which deletes nothing.
     */
    fun deleteUserSettings() {
        val userSettingsResponsesList =
            SQLite.select().from(UserSettingsResponse::class).queryList()
        FlowManager.getDatabaseForTable(UserSettingsResponse::class.java)
            .executeTransaction(DeleteUserSettingsCollectionTransaction(userSettingsResponsesList))
    }

    /**
     * Synchronous: returns the table's first row, or null when the table is empty.
     */
    override fun getUserSettings(): UserSettingsResponse? =
        SQLite.select().from(UserSettingsResponse::class).querySingle()

    /**
     * Runs on the caller's thread and adds a new row, where updateUserSettings changes an existing
     * one.
     */
    fun insertUserSettings(userSettingsResponse: UserSettingsResponse) {

        val databaseWrapper =
            FlowManager.getWritableDatabaseForTable(UserSettingsResponse::class.java)
        FlowManager.getModelAdapter(UserSettingsResponse::class.java)
            .insert(userSettingsResponse, databaseWrapper)
    }

    /**
     * Deletes each row of the captured list. Every element must be a UserSettingsResponse, or the
     * cast throws partway through the loop.
     */
    private class DeleteUserSettingsListTransaction(private val collection: Collection<*>) :
        ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (o in collection) {
                val userSettingsResponse: UserSettingsResponse = o as UserSettingsResponse
                val databaseWrapper2 = FlowManager.getWritableDatabaseForTable(
                    UserSettingsResponse::class.java
                )
                FlowManager.getModelAdapter(
                    UserSettingsResponse::class.java
                ).delete(userSettingsResponse, databaseWrapper2)
            }
        }
    }

    /**
     * Does the same per-row deletion for SettingsResponse rows; an element of any other type fails
     * at the cast.
     */
    private class DeleteSettingsListTransaction(private val collection: Collection<*>) :
        ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (o in collection) {
                val settingsResponse: SettingsResponse = o as SettingsResponse
                val databaseWrapper2 = FlowManager.getWritableDatabaseForTable(
                    SettingsResponse::class.java
                )
                FlowManager.getModelAdapter(SettingsResponse::class.java)
                    .delete(settingsResponse, databaseWrapper2)
            }
        }
    }

    /**
     * Does the same per-row deletion for UserWorkingDays rows, in the order the select returned
     * them.
     */
    private class DeleteWorkingDaysListTransaction(private val collection: Collection<*>) :
        ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (o in collection) {
                val userWorkingDays: UserWorkingDays = o as UserWorkingDays
                val databaseWrapper2 = FlowManager.getWritableDatabaseForTable(
                    UserWorkingDays::class.java
                )
                FlowManager.getModelAdapter(UserWorkingDays::class.java)
                    .delete(userWorkingDays, databaseWrapper2)
            }
        }
    }

    /**
     * Does the same per-row deletion as DeleteUserSettingsListTransaction; deleteUserSettings is
     * the caller that builds it.
     */
    private class DeleteUserSettingsCollectionTransaction(
        private val collection: Collection<*>
    ) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (o in collection) {
                val userSettingsResponse: UserSettingsResponse = o as UserSettingsResponse
                val databaseWrapper2 = FlowManager.getWritableDatabaseForTable(
                    UserSettingsResponse::class.java
                )
                FlowManager.getModelAdapter(
                    UserSettingsResponse::class.java
                ).delete(userSettingsResponse, databaseWrapper2)
            }
        }
    }
}
