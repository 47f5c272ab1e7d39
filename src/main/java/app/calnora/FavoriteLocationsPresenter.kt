/*
 * Drives the favorite-location edit screen: it loads saved locations, runs a live location search
 * from a text field, reverse-geocodes a picked point, restores the last stored point from the
 * local database, and creates, updates or deletes regions through the API. Every network
 * subscription goes into one CompositeDisposable, and the geocode request and search binding are
 * also kept on their own so that a repeat call can drop the earlier one. The list from
 * loadFavoriteLocations is cached and used by createRegion and updateRegion to reject duplicates
 * before any request; until it arrives the list is empty and nothing counts as a duplicate.
 * Successful region requests hide progress and close the view, and failed ones post a generic
 * snackbar event.
 */
package app.calnora

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.widget.EditText
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import logging.Logger
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import favoritelocation.edit.LocationEditView
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.database.models.LastLocation_Table
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import tech.branozo.atto.network.favoriteLocations.Point
import tech.branozo.atto.network.favoriteLocations.RxSearchObservable
import tech.branozo.atto.network.favoriteLocations.UserRegion
import java.util.concurrent.TimeUnit

internal class FavoriteLocationsPresenter(view: LocationEditView) : BasePresenter<LocationEditView>(view), RegionsView {
    /**
     * Collects every subscription this presenter starts, so that they can be removed or disposed
     * together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The current geocode subscription; removing it from the composite also disposes it, which
     * cancels a lookup that is still running.
     */
    private var geocodeRequest: Disposable? = null
    private var searchBinding: Disposable? = null
    /**
     * The last list returned by getFavoriteLocations, which the duplicate checks read.
     */
    private var locations: List<FavoriteLocation> = mutableListOf()
    override fun loadFavoriteLocations() {
        disposables.add(AttoApiProvider.attoApi.getFavoriteLocations().subscribeObservableWithCallbacks(
                { response -> onFavoritesLoaded(response) },
                { t -> onFavoritesFailed(t) }))
    }

    /**
     * Reads a single LastLocation row of type 0, ordered by id, off the main thread; an empty
     * table leaves the map where it is, and database errors are ignored.
     */
    override fun moveToLastLocation() {
        SQLite
                .select()
                .from(LastLocation::class.java)
                .where(LastLocation_Table.type.eq(0))
                .orderBy(OrderBy.fromProperty(LastLocation_Table.id))
                .async()
                .querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<LastLocation> { transaction, point ->
                    if (point != null)
                        view.moveToLocation(Point(point.latitude, point.longitude))
                })
                .error { _, _ -> }
                .execute()
    }

    override fun bindSearchField(editText: EditText) {
        // search the typed text, 300 ms window, non-empty input only, results on the main thread;
        // the binding of an earlier resume is replaced, so one search runs for the field
        searchBinding?.let { disposables.remove(it) }
        // switchMap drops a search still in flight when newer text arrives, and
        // distinctUntilChanged skips a result list equal to the previous one; an error ends the
        // stream after logging, so searching stops until bindSearchField runs again.
        disposables.add(RxSearchObservable.fromView(editText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter { value -> value.length > 0 }
                .switchMap { query -> AttoApiProvider.attoApi.searchLocation(editText.text.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    view.showSearchResults(value)
                }, { throwable ->
                    Logger.log("initSearch: " + throwable)
                }).also { searchBinding = it }
        );
    }

    /**
     * The coordinates are sent as one "lat,lng" string, so 52.5 and 13.4 become "52.5,13.4". On
     * failure only the progress hides; on success the result goes to the address callback and
     * progress stays visible here.
     */
    override fun onLocationSelected(latitude: Double, longitude: Double, address: (GeocodeResponse) -> Unit) {
        view.showProgress()
        // Cancels an earlier geocode request, if any, before the new geocode request
        // starts.
        geocodeRequest?.let { disposables.remove(it) }
        disposables.add(AttoApiProvider.attoApi.getGeocode("$latitude,$longitude")
                .subscribeObservableWithCallbacks({
                    data -> address(data)
                }, { t -> view.hideProgress() }).also { geocodeRequest = it })
    }

    override fun onResume() {
    }

    override fun createRegion(userRegion: UserRegion) {
        view.showProgress()
        // The location string is split on the comma, so "52.5,13.4" gives "52.5" for latitude and
        // "13.4" for longitude.
        val coordinates = userRegion.location.split(",")
        // A saved location counts as a duplicate if its name equals the trimmed new name, or if
        // its first point has exactly these coordinates, even when the name differs.
        val duplicate = locations.find { it.name == userRegion.name.trim() || it.location?.firstOrNull()?.let { p -> p.lat == coordinates[0].toDouble() && p.lng == coordinates[1].toDouble() } == true } != null
        if (duplicate) {
            view.hideProgress()
            // For a duplicate, no request is sent and the user sees the name-in-use message
            // instead.
            App.instance.eventBus.post(SnackbarEvent(false, LocalizedLabels.translate("name_has_already_been_used"), LocalizedLabels.translate("please_try_again")))
        } else {
            disposables.add(AttoApiProvider.attoApi.createRegion(userRegion).subscribeObservableWithCallbacks(
                    { response -> onCreateSuccess(response) },
                    { throwable -> onCreateFailed(throwable) }))
        }
    }

    override fun deleteRegion(regionId: Int) {
        view.showProgress()
        disposables.add(AttoApiProvider.attoApi.deleteRegion(regionId).subscribeObservableWithCallbacks(
                { response -> onDeleteSuccess(response) },
                { throwable -> onDeleteFailed(throwable) }))
    }

    override fun updateRegion(regionId: Int, userRegion: UserRegion) {
        view.showProgress()
        // Only names are compared here, and the region being edited is skipped by id, so saving it
        // under its own name passes.
        val duplicate = locations.find { it.id != regionId && it.name == userRegion.name.trim() } != null
        if (duplicate) {
            view.hideProgress()
            App.instance.eventBus.post(SnackbarEvent(false, LocalizedLabels.translate("name_has_already_been_used"), LocalizedLabels.translate("please_try_again")))
        } else {
            disposables.add(AttoApiProvider.attoApi.updateRegion(regionId, userRegion).subscribeObservableWithCallbacks(
                    { response -> onUpdateSuccess(response) },
                    { throwable -> onUpdateFailed(throwable) }))
        }
    }

    private fun onFavoritesLoaded(data: List<FavoriteLocation>) {
        // Caching the list lets the later create and update calls check for duplicates without
        // another request.
        locations = data
        view.showFavorites(data)
    }

    private fun onFavoritesFailed(t: Throwable?) {
        showUnexpectedError()
    }

    private fun onCreateSuccess(response: MessageResponse) {
        view.hideProgress()
        // The form is cleared before the screen closes after a region is created.
        view.resetForm()
        view.finish()
    }

    private fun onCreateFailed(throwable: Throwable?) {
        view.hideProgress()
        showUnexpectedError()
    }

    private fun onDeleteSuccess(response: MessageResponse) {
        view.hideProgress()
        view.finish()
    }

    private fun onDeleteFailed(throwable: Throwable?) {
        view.hideProgress()
        showUnexpectedError()
    }

    private fun onUpdateSuccess(response: MessageResponse) {
        view.hideProgress()
        view.finish()
    }

    private fun onUpdateFailed(throwable: Throwable?) {
        view.hideProgress()
        showUnexpectedError()
    }

    /**
     * Shared by all four failure paths; the load failure posts it without touching progress.
     */
    private fun showUnexpectedError() {
        App.instance.eventBus.post(SnackbarEvent(false, LocalizedLabels.translate("an_unexpected_error_occurred"), LocalizedLabels.translate("please_try_again")))
    }
}
