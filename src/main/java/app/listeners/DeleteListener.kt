/*
 * The opening screen implements this and is called with the Int id once the item is gone.
 */
package app.listeners

/** Told which item (by id) the screen it opened has deleted. */
interface DeleteListener {
    fun onDelete(id: Int)
}
