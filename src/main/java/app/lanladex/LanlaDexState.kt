/*
 * Loaded carries the drive to show; Deleted and Updated are one-off results; Error carries the
 * text to show.
 */
package app.lanladex

/** What the drive dialog shows or does next. */
sealed class LanlaDexState {
    data class Loaded(val viewEntity: LanlaDexViewEntity) : LanlaDexState()
    object Deleted : LanlaDexState()
    object Updated : LanlaDexState()
    data class Error(val message: String) : LanlaDexState()
}
