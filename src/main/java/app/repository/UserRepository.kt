/*
 * Holds one Users value: save writes it and get reads it back, possibly as null.
 */
package app.repository

import tech.branozo.atto.network.dbModels.Users

/** Local store of the user's payroll schedulers and weekdays (app.dao.PayrollStore). */
interface UserRepository {
    fun get(): Users?

    fun save(user: Users)
}
