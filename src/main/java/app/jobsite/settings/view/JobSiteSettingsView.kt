/*
 * The fragment implements the three abstract calls. setFavoriteLocations copies the read-only list
 * into a new MutableList before showing it, so the screen can change its copy without touching the
 * caller's list.
 */
package app.jobsite.settings.view

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

/** The job sites settings screen (FavoriteLocationsFragment), as its presenter calls it. */
interface JobSiteSettingsView : BackHandlingFragment {
    fun showFavoriteLocations(favoriteLocationsResponse: MutableList<FavoriteLocation>)
    fun hideProgress()
    /** Called once the settings are stored on the device: the screen schedules their upload. */
    fun scheduleCompanySettingsSync()

    fun setFavoriteLocations(data: List<FavoriteLocation>) = showFavoriteLocations(data.toMutableList())
    fun hideLoading() = hideProgress()
}
