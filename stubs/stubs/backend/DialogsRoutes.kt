// Stand-in backend (see BackendServer): the what's-new announcement. A user's whatsNew key (sent
// with the user at login) names the announcement to show; marking it seen clears the key.
package stubs.backend

import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route

object DialogsRoutes {

    fun install() {
        route("POST", "update-whats-new") { call ->
            call.user.user.whatsNew = ""
            message("What's new marked as seen")
        }
    }
}
