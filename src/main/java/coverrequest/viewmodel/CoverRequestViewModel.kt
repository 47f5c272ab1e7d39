/*
 * Runs a cover-request screen through one state flow: loadItem maps each Resource from a fetch to
 * a ViewState, and submitRequest sends the shift id, note and selected members' uids and maps the
 * reply the same way. Members live apart from the state: setMembers fills them, toggleMember flips
 * one and publishes MembersChanged, and submitRequest reads whatever is selected at call time.
 */
package coverrequest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.cover.Member
import coverrequest.viewmodel.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import r9.CoverRequestDataSource
import tech.branozo.atto.ui.coverrequest.data.body.RequestCoverBody

class CoverRequestViewModel(
    private val repository: CoverRequestDataSource
) : ViewModel() {

    private val mutableState =
        MutableStateFlow<ViewState>(ViewState.Idle)
    val state: MutableStateFlow<ViewState> = mutableState

    var members: List<Member> = mutableListOf()

    fun loadItem(id: String) {
        viewModelScope.launch {
            // Set before the fetch so the screen leaves Idle or an old Error at once.
            mutableState.value = ViewState.Loading
            // Exceptions thrown by the flow stop collection and become an Error, with fallback
            // text when the throwable has no message.
            repository.fetchItem(id)
                .catch { throwable ->
                    mutableState.value = ViewState.Error(
                        message = throwable.message ?: "An error occurred"
                    )
                }.collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            if (result.data.availableCovers.members.isEmpty())
                            mutableState.value = ViewState.Empty
                            // Loaded is set last, so a collector that conflates still gets the
                            // shift; it also shows the empty state when no member can cover.
                            mutableState.value = ViewState.Loaded(result.data)
                        }

                        is Resource.Error -> {
                            mutableState.value = ViewState.Error(
                                message = result.exception.localizedMessage
                            )
                        }

                        is Resource.Loading -> {
                            mutableState.value = ViewState.Loading
                        }

                        else -> Unit

                    }
                }
        }
    }
    fun submitRequest(shiftId: String, note: String) {
        viewModelScope.launch {
            // Only selected members count, by uid; with none selected the body carries an empty
            // list.
            val selectedUserIds = members
                .filter { it.isSelected }
                .map { it.uid }
            val requestBody = RequestCoverBody(shiftId, note, selectedUserIds)
            repository.submitCoverRequest(body = requestBody)
                .catch { throwable ->
                    mutableState.value = ViewState.Error(
                        message = throwable.message ?: "An error occurred"
                    )
                }.collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            // Completed on Success; Loading and other Resource values leave the
                            // state as it was.
                            mutableState.value = ViewState.Completed
                        }

                        is Resource.Error -> {
                            mutableState.value = ViewState.Error(
                                message = result.exception.localizedMessage
                            )
                        }

                        else -> Unit

                    }
                }
        }
    }

    /**
     * The var members already yields a JVM setter setMembers(List), so this function needs another
     * JVM name to avoid a clashing signature.
     */
    @JvmName("replaceMembers")
    fun setMembers(members: List<Member>) {
        this.members = members
    }

    /**
     * Matches by uid and rebuilds the list with a flipped copy, e.g. A(false),B(true) toggling B
     * gives A(false),B(false); an unknown uid changes nothing but still publishes the list.
     */
    fun toggleMember(member: Member) {
        members = members.map { m ->
            if (m.uid == member.uid) m.copy(isSelected = !m.isSelected)
            else m
        }.toMutableList()
// update UI
        mutableState.value = ViewState.MembersChanged(members)
    }




}
