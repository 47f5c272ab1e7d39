/*
 * Keeps one immutable State that each submit replaces with a copy, so collectors of state see a
 * new value whenever the content differs.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails

import androidx.lifecycle.ViewModel
import app.models.CreateAccountOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import signup.SignUpSelectableOptions

/** Holds the company details of the shorter create-account flow, shared by its steps through the activity. */
class AccountDetailsViewModel : ViewModel() {
    data class State(
        val employeeNumber: String? = null,
        val industry: CreateAccountOption? = null,
        val employeeNumberTicket: SignUpSelectableOptions? = null,
    )

    private val mutableState = MutableStateFlow(State())
    /**
     * Exposed read-only, so only submit writes it.
     */
    val state: StateFlow<State> = mutableState

    /** A null pick keeps the one already held. */
    fun submit(employeeNumber: String, industry: CreateAccountOption?, employeeNumberTicket: SignUpSelectableOptions?) {
        // employeeNumber is always replaced, even when empty. For example, with industry A held,
        // submit("12", null, B) gives employeeNumber "12", industry A and ticket B.
        mutableState.value = mutableState.value.let {
            it.copy(
                employeeNumber = employeeNumber,
                industry = industry ?: it.industry,
                employeeNumberTicket = employeeNumberTicket ?: it.employeeNumberTicket,
            )
        }
    }
}
