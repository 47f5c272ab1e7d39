/*
 * Answers the time-off view's queries by reading straight from injected objects. The enabled flags
 * and flag keys come from the two feature objects, and the shift list comes from the PTO
 * repository, already sorted by name. No call here makes a request.
 */
package app.company2

import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import app.repository.CompanyPtoRepository
import app.di.timecard.TimeOffEntriesFeature
import app.di.timecard.TimeOffRequestsFeature
import timeoffview.TimeOffView
import tech.branozo.atto.network.dbModels.RallaVelResponse

class TimeOffPresenter(
    view: TimeOffView,
    private val ptoRepository: CompanyPtoRepository,
    private val timeOffEntriesUseCase: TimeOffEntriesFeature,
    private val timeOffRequestsUseCase: TimeOffRequestsFeature
) : BasePresenter<TimeOffView>(view), CompanyView {

    // Holds the subscriptions of the pending requests
    private val disposables = CompositeDisposable()

    /**
     * Returns the flag key of the time-off entries feature; getCurrency reads the same property
     * from the requests feature instead.
     */
    override fun getTimezone(): String {
        return timeOffEntriesUseCase.flagKey
    }

    override fun getCurrency(): String {
        return timeOffRequestsUseCase.flagKey
    }

    /**
     * Tied to the requests feature, while hasOvertime below is tied to the entries feature.
     */
    override fun isEnabled(): Boolean {
        return timeOffRequestsUseCase.isTimeOffRequestsEnabled
    }

    override fun hasOvertime(): Boolean {
        return timeOffEntriesUseCase.isTimeOffEntriesEnabled
    }

    override fun getShifts(): List<RallaVelResponse> {
        return ptoRepository.getAllSortedByName()
    }

    override fun onResume() {
    }

    // Disposes the pending requests
    override fun onDestroy() {
        disposables.clear()
    }
}
