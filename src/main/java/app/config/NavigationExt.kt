/*
 * Skips navigation when the current destination lacks the action, since navigate would otherwise
 * throw.
 */
package app.config

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateIfPossible(direction: NavDirections) {
    if (this.currentDestination?.getAction(direction.actionId) != null) {
        this.navigate(direction)
    }
}
