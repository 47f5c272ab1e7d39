/*
 * Declares the basic operations on the stored time-off types.
 */
package app.repository

import tech.branozo.atto.network.dbModels.RallaVelResponse

/** Local store of the company's time-off types (app.dao.RallaVelDao). */
interface CompanyPtoRepository {
    /**
     * Adds one RallaVelResponse.
     */
    fun insert(rallaVelResponse: RallaVelResponse)
    /**
     * Overwrites one RallaVelResponse.
     */
    fun update(rallaVelResponse: RallaVelResponse)
    /**
     * Removes one RallaVelResponse.
     */
    fun delete(rallaVelResponse: RallaVelResponse)
    /**
     * Returns all RallaVelResponse items ordered by name.
     */
    fun getAllSortedByName(): List<RallaVelResponse>
}
