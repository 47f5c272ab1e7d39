/*
 * Declares the job-site store: read all or one by id, replace in bulk, and clear.
 */
package app.repository

import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

/** Local store of job sites (app.dao.FavoriteLocationDao). */
interface JobSitesRepository {
    /**
     * Returns a mutable list.
     */
    fun getAll(): MutableList<FavoriteLocation>
    /**
     * Empties the store, and clear delegates here.
     */
    fun deleteAll()
    /**
     * Null when no site has that id.
     */
    fun getById(id: Int): FavoriteLocation?
    fun insertAll(favoriteLocations: MutableList<FavoriteLocation>)

    /**
     * Clears the store through deleteAll.
     */
    fun clear() = deleteAll()

    /**
     * Copies the input into a MutableList because insertAll only accepts that type.
     */
    fun save(favoriteLocations: List<FavoriteLocation>) = insertAll(favoriteLocations.toMutableList())
}
