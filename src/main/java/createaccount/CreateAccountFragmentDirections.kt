/*
 * Builds the navigation action to the account-details screen. The private constructor leaves the
 * companion's factory as the only entry, and the action carries no arguments.
 */
package createaccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tech.branozo.atto.R

/** The actions of res/xml/create_account_graph.xml that leave the shorter flow's account screen. */
class CreateAccountFragmentDirections private constructor() {
    companion object {
        fun actionCreateAccountFragmentToAccountDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_createAccountFragment_to_accountDetailsFragment)
    }
}
