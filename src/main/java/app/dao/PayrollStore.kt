/*
 * Stores the signed-in Users record and the PayrollScheduler and Weekday rows with DBFlow, serving
 * the UserRepository contract. Bulk deletes first read every row, then hand that list to a delete
 * transaction that removes the rows one by one. Bulk inserts pass the given list to the matching
 * insert transaction. clearSettings chains the wipes of all three tables.
 */
package app.dao

import app.repository.UserRepository
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.queryList
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.kotlinextensions.querySingle
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.init.PayrollScheduler
import tech.branozo.atto.network.init.Weekday

class PayrollStore : UserRepository {

    fun deleteAllPayrollSchedulers() {
        val schedulers = getPayrollSchedulers()
        // Only the rows returned by the read above are deleted, each through
        // DeletePayrollSchedulersTransaction.
        FlowManager.getDatabaseForTable(PayrollScheduler::class.java)
                .executeTransaction(DeletePayrollSchedulersTransaction(schedulers))
    }

    fun deleteAllWeekdays() {
        val weekdays = getWeekdays()
        FlowManager.getDatabaseForTable(Weekday::class.java)
                .executeTransaction(DeleteWeekdaysTransaction(weekdays))
    }

    fun getPayrollSchedulers(): List<PayrollScheduler> {
        return SQLite.select().from(PayrollScheduler::class).queryList()
    }

    fun getWeekdays(): List<Weekday> {
        return SQLite.select().from(Weekday::class).queryList()
    }

    fun insertPayrollSchedulers(payrollSchedulers: List<PayrollScheduler>) {
        FlowManager.getDatabaseForTable(PayrollScheduler::class.java).executeTransaction(
                InsertPayrollSchedulersTransaction(payrollSchedulers))
    }

    fun insertWeekdays(weekdays: List<Weekday>) {
        FlowManager.getDatabaseForTable(Weekday::class.java).executeTransaction(
                InsertWeekdaysTransaction(weekdays))
    }

    /** The signed-in user, or null when none is stored. */
    override fun get(): Users? = SQLite.select().from(Users::class).querySingle()

    override fun save(user: Users) {
        // The model adapter's save inserts the row or updates it, depending on whether it already
        // exists.
        FlowManager.getModelAdapter(Users::class.java).save(user)
    }

    fun saveUsers(user: Users) = save(user)

    /** Replaces the stored user with the given one. */
    fun updateUsers(user: Users) {
        // Every stored user is removed first, so after save the table holds only this one,
        // whatever its key.
        SQLite.delete(Users::class.java).execute()
        save(user)
    }

    /** Removes the stored user and its payroll schedulers and weekdays. */
    fun clearSettings() {
        // Each of the three wipes runs on its own; if a later one throws, the earlier deletions
        // stay done.
        SQLite.delete(Users::class.java).execute()
        deleteAllPayrollSchedulers()
        deleteAllWeekdays()
    }
}
