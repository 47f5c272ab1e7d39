/*
 * The view model fetches the team list on the IO dispatcher and exposes progress and the result as
 * a StateFlow that starts at Loading.
 */
package teamlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.team.TeamListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TeamListViewModel(private val teamListRepository: TeamListRepository) : ViewModel() {

    private val mutableState = MutableStateFlow<TeamListState>(TeamListState.Loading)
    val state: MutableStateFlow<TeamListState> = mutableState

    fun loadTeams(selectedUserUid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is set again on each call, so a reload shows the progress bar before its
            // result arrives.
            mutableState.value = TeamListState.Loading
            val response = teamListRepository.fetchTeams()

            if (response.isSuccessful) {
                // The selected uid is passed through so the mapper can mark the preselected
                // member.
                mutableState.value = TeamListState.Success(TeamListMapper.toTeamMembers(response.body()!!, selectedUserUid))
            } else {
                mutableState.value = TeamListState.Error
            }
        }
    }
}
