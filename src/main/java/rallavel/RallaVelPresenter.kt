/*
 * Gives create, update and delete one shared send path. The API call runs on the io scheduler, the
 * local table is written there on success, and the view is told on the main thread. All
 * subscriptions sit in one CompositeDisposable that onDestroy clears.
 */
package rallavel

import app.di.AttoApiProvider
import app.repository.CompanyPtoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mvp.base.BasePresenter
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest

/**
 * The time-off code screen's presenter: each change goes to the server, is then mirrored in the
 * local table, and the screen closes; a failed call shows the screen's error.
 */
class RallaVelPresenter(
    view: RallaVelView,
    private val ptoRepository: CompanyPtoRepository
) : BasePresenter<RallaVelView>(view), RallaVelActions {

    private val disposables = CompositeDisposable()

    override fun createTimeOff(request: CreateUpdateTimeOffRequest) {
        send(AttoApiProvider.attoApi.createRallaVel(request)) { ptoRepository.insert(it) }
    }

    override fun updateTimeOff(timeOff: RallaVelResponse, request: CreateUpdateTimeOffRequest) {
        // The code's id must be non-null; a null id throws here before any request is made.
        send(AttoApiProvider.attoApi.updateRallaVel(timeOff.id!!, request)) { ptoRepository.update(it) }
    }

    override fun deleteTimeOff(timeOff: RallaVelResponse) {
        // Deletes the passed local row, not anything from the response.
        send(AttoApiProvider.attoApi.deleteRallaVel(timeOff.id!!)) { ptoRepository.delete(timeOff) }
    }

    private fun <T : Any> send(call: Observable<T>, store: (T) -> Unit) {
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .doOnNext(store)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onDismissRequested() }, { view.onError() })
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
