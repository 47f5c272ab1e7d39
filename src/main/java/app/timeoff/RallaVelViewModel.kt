/*
 * Runs PTO code work on the io scheduler and hands the results to the main thread. A read sets
 * resultLiveData, while a write calls the API, stores the returned item through the DAO and posts
 * a success or error message. Every subscription goes into one CompositeDisposable, which
 * onCleared empties.
 */
package app.timeoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.dao.RallaVelDao
import app.di.AttoApiProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest

/**
 * The company's time-off (PTO) codes: the list comes from the local table, and create, update and
 * delete go to the server first and are then mirrored locally; each outcome is posted to
 * [uiEvents].
 */
class RallaVelViewModel @Inject constructor(private val rallaVelDao: RallaVelDao) : BaseViewModel() {

    /**
     * The value is assigned only after observeOn has moved to the main thread, as LiveData's
     * setValue requires.
     */
    val resultLiveData = MutableLiveData<List<RallaVelResponse>>()

    val uiEvents: LiveData<UiMessage>
        get() = uiMessage

    private val disposables = CompositeDisposable()

    fun fetchPtoList() {
        // fromCallable defers the DAO query until subscription, so the query runs on io. If the
        // query fails, an error message is posted instead of a list.
        disposables.add(
            Observable.fromCallable { rallaVelDao.getAllSortedByName() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultLiveData.value = it }, { uiMessage.value = UiMessage.Error() })
        )
    }

    fun createPto(request: CreateUpdateTimeOffRequest) {
        send(AttoApiProvider.attoApi.createRallaVel(request)) { rallaVelDao.insert(it) }
    }

    fun updatePto(id: Int, request: CreateUpdateTimeOffRequest) {
        send(AttoApiProvider.attoApi.updateRallaVel(id, request)) { rallaVelDao.update(it) }
    }

    fun deletePto(rallaVel: RallaVelResponse) {
        // rallaVel.id must be non-null. The local row is then removed using the object passed in,
        // not a server result.
        send(AttoApiProvider.attoApi.deleteRallaVel(rallaVel.id!!)) { rallaVelDao.delete(rallaVel) }
    }

    private fun <T : Any> send(call: Observable<T>, store: (T) -> Unit) {
        // doOnNext sits before observeOn, so store runs on io and finishes before Success is
        // posted. If storing throws, Error is posted even though the server call returned. An
        // Observable that completes without emitting an item posts nothing.
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .doOnNext(store)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uiMessage.value = UiMessage.Success() }, { uiMessage.value = UiMessage.Error() })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes pending calls, so their results never reach the LiveData of a cleared
        // view model.
        disposables.clear()
    }
}
