/*
 * Drives the new-message screen by running two use cases and publishing each outcome as a
 * NewMessageViewState on one LiveData. getTeamMembers posts Loading when subscribed, maps results
 * through NewMessageTeamMembersMapper, then switches to the main thread before posting success or
 * error. createConversation posts success or error without a Loading step. Both subscriptions go
 * through addToDisposable from BaseRxViewModel.
 */
package com.solvinia.chat.ui.newmessage.presentation

import mainthread.MainThreadScheduler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solvinia.chat.base.BaseRxViewModel
import com.solvinia.chat.supportfeatures.createconversation.domain.createconversation.CreateConversationEntity
import com.solvinia.chat.supportfeatures.createconversation.domain.createconversation.CreateConversationUseCase
import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.GetTeamMembersUseCase

class NewMessageViewModel(
    private val getTeamMembersUseCase: GetTeamMembersUseCase, private val createConversationUseCase: CreateConversationUseCase
) : BaseRxViewModel() {

    private val _newMessageViewState = MutableLiveData<NewMessageViewState>()
    val newMessageViewState: LiveData<NewMessageViewState>
        get() = _newMessageViewState

    fun getTeamMembers() {
        addToDisposable(getTeamMembersUseCase.invoke().doOnSubscribe {
            _newMessageViewState.value = NewMessageViewState.Loading
        }.map(NewMessageTeamMembersMapper::map).observeOn(MainThreadScheduler.mainThread()).subscribe({
            _newMessageViewState.value = NewMessageViewState.TeamMembersSuccess(it)
        }, {
            // A null localized message becomes an Error with empty text.
            _newMessageViewState.value = NewMessageViewState.Error(it.localizedMessage ?: "")
        }))
    }

    fun createConversation(memberIds: List<String>) {
        addToDisposable(createConversationUseCase.invoke(memberIds).observeOn(MainThreadScheduler.mainThread()).subscribe({
            _newMessageViewState.value = NewMessageViewState.CreateConversationSuccess(it)
        }, {
            _newMessageViewState.value = NewMessageViewState.Error(it.localizedMessage ?: "")
        }))
    }
}
