package app.repository

import tech.branozo.atto.network.dbModels.RallaVelResponse

/** Local store of the company's time-off types (app.dao.RallaVelDao). */
interface CompanyPtoRepository {
    fun insert4(rallaVelResponse: RallaVelResponse)
    fun update3(rallaVelResponse: RallaVelResponse)
    fun delete3(rallaVelResponse: RallaVelResponse)
    fun getAllSortedByName(): List<RallaVelResponse>
}
