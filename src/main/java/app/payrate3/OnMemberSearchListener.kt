/*
 * Declares a callback for changes to the member search text.
 */
package app.payrate3

/** Told each time the pay rate member search text changes. */
interface OnMemberSearchListener {
    /**
     * Called with the whole current text, not just the change, so an empty string means the search
     * was cleared.
     */
    fun onSearchQueryChanged(query: String)
}
