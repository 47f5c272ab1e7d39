/*
 * WelvaDorFragment copies a Loaded entry into its fields and shows an Error's message; Idle and
 * Loading carry nothing.
 */
package app.timecard.welvador

/**
 * Progress of loading an existing request or entry into the time-off form.
 */
sealed class FormState {
    object Idle : FormState()
    object Loading : FormState()
    data class Loaded(val entry: NewRequestViewEntity) : FormState()
    data class Error(val message: String) : FormState()
}
