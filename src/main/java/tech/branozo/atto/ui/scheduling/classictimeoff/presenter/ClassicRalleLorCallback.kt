/*
 * Declares one argument-less callback for an implementing parent to receive.
 */
package tech.branozo.atto.ui.scheduling.classictimeoff.presenter

/** A parent fragment told when the classic time-off sheet closes after its entry was removed. */
interface ClassicRalleLorCallback {
    fun onDismiss()
}
