/*
 * Navigation directions for the account details step. The private constructor leaves the companion
 * as the only way in.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tech.branozo.atto.R

/** The action that leaves the account details step for the "your experience" step. */
class AccountDetailsFragmentDirections private constructor() {
    companion object {
        /**
         * The action takes no arguments, so only its id is wrapped.
         */
        fun actionAccountDetailsFragmentToYourExperienceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountDetailsFragment_to_yourExperienceFragment)
    }
}
