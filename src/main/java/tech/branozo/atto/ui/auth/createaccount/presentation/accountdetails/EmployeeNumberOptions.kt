/*
 * Builds a fresh list on every call, with each range serving as both id and name, so one screen's
 * selection never leaks into the next.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails

import signup.SignUpSelectableOptions

/** The company-size ranges offered on the account details step, none picked at first. */
object EmployeeNumberOptions {
    fun all(): List<SignUpSelectableOptions> =
        listOf("1-10", "11-50", "51-200", "201+").map { SignUpSelectableOptions(id = it, name = it, isSelected = false) }
}
