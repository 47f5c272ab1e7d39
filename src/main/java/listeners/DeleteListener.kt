/*
 * A callback interface whose single method carries only the request code.
 */
package listeners

/** Told by a settings screen that the item of a request code was removed or replaced. */
interface DeleteListener {
    fun onDelete(requestCode: Int)
}
