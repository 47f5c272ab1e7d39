/*
 * Declares the job-site presenter's operations: listing and searching locations, turning a picked
 * point into an address through a callback, and creating, updating or deleting a region by id.
 */
package app.calnora

import android.widget.EditText
import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import tech.branozo.atto.network.favoriteLocations.UserRegion

/** The add / edit job site screen's presenter (FavoriteLocationsPresenter). */
interface RegionsView : PresenterLifecycle {
    fun loadFavoriteLocations()
    fun moveToLastLocation()
    fun bindSearchField(editText: EditText)
    fun onLocationSelected(latitude: Double, longitude: Double, address: (GeocodeResponse) -> Unit)
    fun createRegion(userRegion: UserRegion)
    fun deleteRegion(regionId: Int)
    fun updateRegion(regionId: Int, userRegion: UserRegion)
}
