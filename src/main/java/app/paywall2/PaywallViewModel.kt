/*
 * Passes the chosen plan code to the repository in a coroutine tied to this view model's lifetime.
 */
package app.paywall2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paywall.PaywallRepository
import kotlinx.coroutines.launch

class PaywallViewModel(private val paywallRepository: PaywallRepository) : ViewModel() {

    fun selectPlan(planCode: String) {
        viewModelScope.launch {
            paywallRepository.setSelectedPlan(planCode)
        }
    }
}
