/*
 * Declares read access to the stored break types as a single call.
 */
package app.repository

import tech.branozo.atto.network.dbModels.MibeTraResponse

/** Local store of the company's break types (app.dao.MibeTraDao). */
interface CompanyBreaksRepository {
    /**
     * Returns every stored MibeTraResponse, and the list is empty when none are stored.
     */
    fun getAll(): List<MibeTraResponse>
}
