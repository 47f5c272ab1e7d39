/*
 * One argument-free callback, so no entry data travels with it.
 */
package app.timecard.entry

/**
 * Told by OverlapEntriesBottomSheetDialog when its last overlapping entry has been removed.
 */
interface OverlapEntriesListener {
    fun onNoEntriesLeft()
}
