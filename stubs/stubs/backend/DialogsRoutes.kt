// Stand-in backend (see BackendServer): the what's-new announcement. A user's whatsNew key (sent
// with the user at login) names the announcement to show; marking it seen clears the key.
// And the time zone search of the time options (`search-timezone`): the JVM's zones whose city
// holds the typed name, with their region and current offset in hours.
package stubs.backend

import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse
import java.util.TimeZone

object DialogsRoutes {

    fun install() {
        route("POST", "update-whats-new") { call ->
            call.user.user.whatsNew = ""
            message("What's new marked as seen")
        }
        route("GET", "search-timezone") { call ->
            val name = call.query("name").orEmpty().trim()
            BackendServer.json(TimeZone.getAvailableIDs().filter { it.contains('/') }.map { it to it.substringAfterLast('/').replace('_', ' ') }
                .filter { name.isNotEmpty() && it.second.contains(name, ignoreCase = true) }
                .map { (id, city) -> TimeZone.getTimeZone(id).let { SearchTimeZoneResponse(id.substringBefore('/'), city, it.getOffset(System.currentTimeMillis()) / 3_600_000f, it.inDaylightTime(java.util.Date())) } })
        }
    }
}
