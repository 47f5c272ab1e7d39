/*
 * Defines the single sealed event used to open the share chooser.
 */
package app.company.invite

sealed class ShareEvent {
    data class OnShareLink(val companyName: String) : ShareEvent()
}
