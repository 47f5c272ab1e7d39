// Stand-in backend (see BackendServer): a time entry's movement map (time-entries/{id}/map, the
// movement screen's road map) made from what the stand-in holds for that time sheet of ClockRoutes:
// its clock-in and clock-out points and the locations its member sent to update-location
// (MileageRoutes) while it was open. The day view's map card is a plain placeholder PNG this
// stand-in draws itself (time-entries/{id}/card); no map is rendered.
package stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.movement.models.MovementResponse
import tech.branozo.atto.ui.movement.models.PointsItem
import tech.branozo.atto.ui.movement.models.RoadMapItem
import tech.branozo.atto.ui.movement.models.RoadMapResponse

object MovementRoutes {

    /** The locations sent to update-location while each time sheet was open, by sheet id. */
    val paths = mutableMapOf<Int, MutableList<LastLocation>>()

    /** A 64 x 64 light grey PNG: the placeholder for every map card. */
    private val card: ByteArray by lazy {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 64, 64, IntArray(64 * 64) { 0xE0E0E0 }, 0, 64)
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Keeps [location] on the open time sheet of [userId], if there is one. */
    fun onLocation(userId: Int, location: LastLocation) {
        val open = ClockRoutes.timeSheets.values.flatten().lastOrNull { it.userId == userId && it.status == 0 } ?: return
        paths.getOrPut(open.id) { mutableListOf() }.add(location)
    }

    /** "yyyy-MM-dd HH:mm:ss" -> "HH:mm". */
    private fun clock(time: String?): String = time?.takeIf { it.length >= 16 }?.substring(11, 16) ?: ""

    /** The sheet's road map: clock-in (type 0), the path between (type -1), clock-out (type 1); only the parts it has. */
    private fun cards(sheet: TimeSheetResponse): List<RoadMapItem> {
        val cards = mutableListOf<RoadMapItem>()
        val startLat = sheet.startLatitude?.toDoubleOrNull()
        val startLng = sheet.startLongitude?.toDoubleOrNull()
        if (startLat != null && startLng != null)
            cards += RoadMapItem(cards.size + 1, "Clock in", "", startLng, clock(sheet.start), "", "", 0, startLat)
        val path = paths[sheet.id].orEmpty()
        if (path.isNotEmpty())
            cards += RoadMapItem(cards.size + 1, "On the move", "", path.first().longitude, path.first().time, "${path.size} locations",
                path.last().time, -1, path.first().latitude, path.map { PointsItem(it.longitude, it.latitude) })
        val endLat = sheet.endLatitude?.toDoubleOrNull()
        val endLng = sheet.endLongitude?.toDoubleOrNull()
        if (endLat != null && endLng != null)
            cards += RoadMapItem(cards.size + 1, "Clock out", "", endLng, clock(sheet.end), "", "", 1, endLat)
        return cards
    }

    /** The caller's company's time sheet with the path's id. */
    private fun BackendServer.Call.sheet(): TimeSheetResponse? =
        ClockRoutes.timeSheets[user.user.currentCompany].orEmpty().firstOrNull { it.id.toString() == path("id") }

    /** The map card's address for [sheet] (the day view's entry), or null when the stand-in holds no point of it. */
    fun cardUrl(call: BackendServer.Call, sheet: TimeSheetResponse): String? =
        if (cards(sheet).isEmpty()) null else call.request.requestUrl!!.resolve("/time-entries/${sheet.id}/card").toString()

    fun install() {
        BackendServer.route("GET", "time-entries/{id}/map") { call ->
            val sheet = call.sheet() ?: return@route BackendServer.error(404, "Time entry not found.")
            val cards = cards(sheet)
            BackendServer.json(MovementResponse(if (cards.isEmpty()) null else RoadMapResponse(sheet.id.toString(), false, cards), null))
        }
        // Image loaders send no token.
        BackendServer.route("GET", "time-entries/{id}/card", public = true) {
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(card))
        }
    }
}
