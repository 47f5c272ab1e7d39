/*
 * The screen's states form one closed set, so a when over them can be exhaustive. Loaded,
 * MembersChanged and Error carry data, and the others are singletons.
 */
package coverrequest.viewmodel

import app.cover.Member
import app.cover.RequestCoverViewEntity

/** States of the request-cover screen, as RequestCoverFragment reads them. */
sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
    data class Loaded(val entity: RequestCoverViewEntity) : ViewState()
    data class MembersChanged(val members: List<Member>) : ViewState()
    object Empty : ViewState()
    data class Error(val message: String?) : ViewState()
    object Completed : ViewState()
}
