/*
 * enabled is the setting's new state: true when switched on, false when switched off.
 */
package app.listeners

/**
 * A screen told when a member's pay-rate setting is switched on or off in a child screen.
 */
interface PayRateListener {
    fun onPayRateChanged(enabled: Boolean)
}
