/*
 * Lists what FavoriteLocationsPresenter can do to the job site form: move the map, show address
 * search results and the existing job sites, toggle progress, clear the form and close the screen.
 */
package favoritelocation.edit

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.Point
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse

/** The add / edit job site screen (EditLocationFragment), as FavoriteLocationsPresenter calls it. */
interface LocationEditView : BackHandlingFragment {
    fun moveToLocation(point: Point)
    fun showSearchResults(results: List<SearchLocationResponse>)
    fun showProgress()
    fun hideProgress()
    fun showFavorites(favorites: List<FavoriteLocation>)
    fun resetForm()
    fun finish()
}
