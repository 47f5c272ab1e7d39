// Stand-in for the app's REST backend (https://api.workhours.example/v2/ and the other base URLs
// the app builds): one okhttp3 MockWebServer on 127.0.0.1 whose dispatcher routes by method and
// path, keeping its state in memory. Requests and replies use the app's own model classes, read
// and written with the app's Gson settings.
package stubs.backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.models.ErrorDetails
import tech.branozo.atto.network.models.ErrorResponse

object BackendServer {

    /** The system property the app reads where it builds its base URLs. */
    const val URL_PROPERTY = "atto.api.url"

    /** Same settings as AttoApiProvider.createGson, so both sides read one JSON shape. */
    val gson: Gson = GsonBuilder()
        .setLenient()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .serializeNulls()
        .create()

    /** Everything the server holds; see BackendState. */
    val state = BackendState()

    private val routes = mutableListOf<Route>()
    private var server: MockWebServer? = null

    /**
     * The route files of each part; each adds its routes to the table through [route].
     */
    private val parts: List<() -> Unit> = listOf(
        AuthRoutes::install,
        DashRoutes::install,
        TimeOffRoutes::install,
        TeamRoutes::install,
        ClockRoutes::install,
        ReportRoutes::install,
        MemberReportRoutes::install,
        MileageRoutes::install,
        ShiftRoutes::install,
        PushRoutes::install,
        DialogsRoutes::install,
        PayrollRoutes::install,
        DayViewRoutes::install,
        ActivityRoutes::install,
        NotifRoutes::install,
        ProfileRoutes::install,
        MovementRoutes::install,
        stubs.chat.ChatServer::install,
    )

    /**
     * Starts the server once (later calls return the same URL), points the app at it through
     * the atto.api.url property and returns its base URL, ending in "/".
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        // A test class with other shadows runs in its own sandbox with its own server: point the app back at this one.
        server?.let { return "http://127.0.0.1:${it.port}/".also { url -> System.setProperty(URL_PROPERTY, url) } }
        if (routes.isEmpty()) parts.forEach { it() }
        val webServer = MockWebServer()
        webServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        webServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        server = webServer
        val url = "http://127.0.0.1:${webServer.port}/"
        System.setProperty(URL_PROPERTY, url)
        return url
    }

    @JvmStatic
    @Synchronized
    fun shutdown() {
        server?.shutdown()
        server = null
    }

    /**
     * Registers a user who can log in with [email] and [password]. Without [companyId] the user
     * gets a new company of their own and owns it.
     */
    @JvmStatic
    @JvmOverloads
    fun registerUser(
        email: String,
        password: String,
        name: String = email.substringBefore("@"),
        roleId: Int = 1,
        companyId: Int? = null
    ): Users = synchronized(this) { state.addAccount(email, password, name, roleId, companyId).user }

    /**
     * Adds a route: [path] is relative to the base URL, with `{name}` for a path segment the
     * handler reads through [Call.path]. Routes need a logged-in user unless [public].
     */
    fun route(method: String, path: String, public: Boolean = false, handler: (Call) -> MockResponse) {
        routes.add(Route(method.uppercase(), path.trim('/').split("/"), public, handler))
    }

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "Bad request")
        // Some services put "v2/" in their paths instead of their base URL; both reach one route.
        val segments = url.pathSegments.filter { it.isNotEmpty() }.let { if (it.firstOrNull() == "v2") it.drop(1) else it }
        for (route in routes) {
            if (route.method != request.method) continue
            val params = route.match(segments) ?: continue
            val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
            val account = token?.let { state.tokens[it] }
            if (!route.public && account == null) return error(401, "Unauthenticated.")
            return route.handler(Call(request, params, account, token))
        }
        return error(404, "Not found: ${request.method} ${url.encodedPath}")
    }

    fun json(body: Any?, code: Int = 200): MockResponse = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(body))

    fun message(text: String): MockResponse = json(MessageResponse(text))

    fun error(code: Int, message: String): MockResponse = json(ErrorResponse(ErrorDetails(code, message)), code)

    class Route(
        val method: String,
        private val segments: List<String>,
        val public: Boolean,
        val handler: (Call) -> MockResponse
    ) {
        fun match(path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val params = HashMap<String, String>()
            for (i in segments.indices) {
                val segment = segments[i]
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params[segment.substring(1, segment.length - 1)] = path[i]
                } else if (segment != path[i]) {
                    return null
                }
            }
            return params
        }
    }

    /** One request as a handler sees it: body, path and query values, and the logged-in account. */
    class Call(
        val request: RecordedRequest,
        private val params: Map<String, String>,
        val account: BackendState.Account?,
        val token: String?
    ) {
        /** The body's bytes (a multipart upload's file is not text). */
        val bodyBytes: ByteArray = request.body.clone().readByteArray()

        val bodyText: String = request.body.readUtf8()

        fun <T> body(type: Class<T>): T = gson.fromJson(bodyText, type)

        fun path(name: String): String = params.getValue(name)

        fun query(name: String): String? = request.requestUrl?.queryParameter(name)

        /** The logged-in account; only public routes see none. */
        val user: BackendState.Account
            get() = account!!
    }
}
