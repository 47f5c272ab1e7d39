/*
 * A closed state hierarchy whose one member, NoneState, is a singleton.
 */
package tech.branozo.atto.ui.main

/** What the main screen's content shows; it starts with nothing to show. */
sealed class ContentState {
    object NoneState : ContentState()
}
