/*
 * Each deep link action carries the string code that code() returns.
 */
package deeplink

/** The actions a "REPORT_TEAM_DEEP_LINK_INTENT_FILTER" broadcast can ask of the team reports screen. */
enum class ReportsDeepLink(private val code: String) {
    ADD_DRIVE("add_drive");

    fun code(): String = code
}
