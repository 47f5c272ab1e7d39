// Stand-in for co.ab180.airbridge.AirbridgeConfig (Airbridge Android SDK, not served here): the
// app name and token the SDK is set up with.
package co.ab180.airbridge

class AirbridgeConfig private constructor(
    val appName: String,
    val appToken: String,
    val logLevel: Int,
) {
    class Builder(private val appName: String, private val appToken: String) {
        private var logLevel: Int = android.util.Log.INFO

        fun setLogLevel(logLevel: Int): Builder = apply { this.logLevel = logLevel }

        fun build(): AirbridgeConfig = AirbridgeConfig(appName, appToken, logLevel)
    }
}
