/*
 * A screen state is one of loading, failed, or loaded with a list.
 */
package teamlist

import teamlist2.TeamListViewEntity

sealed interface TeamListState {
    data class Success(val data: List<TeamListViewEntity>) : TeamListState
    object Loading : TeamListState
    object Error : TeamListState
}
