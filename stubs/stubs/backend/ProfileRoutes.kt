// Stand-in backend (see BackendServer): the signed-in user's profile picture. `upload-image` keeps
// the multipart body's file part on the user (its URL in the user's avatar, the bytes here) and
// answers that URL; `avatars/{name}` serves the kept bytes back; `delete-image` drops both.
package stubs.backend

import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.network.uploadImageResponse.UploadImageResponse

object ProfileRoutes {

    /** Picture name (as in the avatar URL) -> its content type and bytes. */
    val pictures = HashMap<String, Pair<String, ByteArray>>()

    fun install() {
        route("POST", "upload-image") { call ->
            val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "").orEmpty()
            var picture: Pair<String, ByteArray>? = null
            MultipartReader(Buffer().write(call.bodyBytes), boundary).use { reader ->
                while (picture == null) {
                    val part = reader.nextPart() ?: break
                    if (part.headers["Content-Disposition"]?.contains("filename=") == true) {
                        picture = (part.headers["Content-Type"] ?: "image/jpeg") to part.body.readByteArray()
                    }
                }
            }
            val user = call.user.user
            val kept = picture ?: return@route error(422, "The image field is required.")
            user.avatar?.let { pictures.remove(it.substringAfterLast('/')) }
            val name = "${user.uid}-${BackendServer.state.nextId()}"
            pictures[name] = kept
            user.avatar = call.request.requestUrl!!.newBuilder().encodedPath("/avatars/$name").query(null).build().toString()
            json(UploadImageResponse(user.avatar))
        }

        route("GET", "avatars/{name}", public = true) { call ->
            val (type, bytes) = pictures[call.path("name")] ?: return@route error(404, "Image not found.")
            MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
        }

        route("GET", "delete-image") { call ->
            val user = call.user.user
            user.avatar?.let { pictures.remove(it.substringAfterLast('/')) }
            user.avatar = null
            message("Your profile picture has been deleted.")
        }
    }
}
