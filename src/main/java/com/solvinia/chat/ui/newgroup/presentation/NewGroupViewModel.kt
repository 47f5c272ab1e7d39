/*
 * Loads team members for the new-group screen and exposes the outcome as LiveData view states.
 * getTeamMembers subscribes to the use case, posts Loading on subscribe, maps the results to
 * unselected view entities, then posts TeamMembersSuccess or Error from the main thread, handing
 * the subscription to addToDisposable.
 */
package com.solvinia.chat.ui.newgroup.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.solvinia.chat.base.BaseRxViewModel
import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.GetTeamMembersUseCase
import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.TeamMemberEntity

class NewGroupViewModel(
    private val getTeamMembersUseCase: GetTeamMembersUseCase
) : BaseRxViewModel() {

    /**
     * Kept private and exposed read-only through newGroupViewState, so only this class sets
     * states.
     */
    private val viewState = MutableLiveData<NewGroupViewState>()

    val newGroupViewState: LiveData<NewGroupViewState>
        get() = viewState

    fun getTeamMembers() {
        // Each call starts a new subscription, so two calls run two loads and both post their
        // results.
        addToDisposable(
            getTeamMembersUseCase()
                .doOnSubscribe(::showLoading)
                .map(::mapToViewEntities)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::postTeamMembers, ::postError)
        )
    }

    /**
     * postValue works from any thread; doOnSubscribe runs on whichever thread subscribes.
     */
    private fun showLoading(disposable: Disposable) {
        viewState.postValue(NewGroupViewState.Loading)
    }

    private fun mapToViewEntities(teamMembers: List<TeamMemberEntity>): List<NewGroupTeamMembersViewEntity> {
        return NewGroupTeamMembersMapper.map(teamMembers)
    }

    private fun postTeamMembers(teamMembers: List<NewGroupTeamMembersViewEntity>) {
        viewState.postValue(NewGroupViewState.TeamMembersSuccess(teamMembers))
    }

    private fun postError(throwable: Throwable) {
        viewState.postValue(NewGroupViewState.Error)
    }
}
