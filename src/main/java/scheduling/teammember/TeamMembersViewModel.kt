/*
 * Holds the picker's member list across fragment recreation and supplies jobs from the local
 * repository.
 */
package scheduling.teammember

import androidx.lifecycle.ViewModel
import app.repository.LocalJobRepository
import members.ui.SchedulingMemberListItemViewEntity

class TeamMembersViewModel(private val localJobRepository: LocalJobRepository) : ViewModel() {
    var members: MutableList<SchedulingMemberListItemViewEntity> = mutableListOf()

    /**
     * Queries the repository on each read.
     */
    val jobs get() = localJobRepository.getJobs()
}
