/*
 * Two stateless singleton markers, so a when over Markers needs only these two branches.
 */
package app.createaccount

/** Markers the create-account view model emits on its error flow. */
sealed class Markers {
    object SingleMarker : Markers()
    object ListMarker : Markers()
}
