/*
 * Combines a search field and a members list in one inflated layout and passes loading and member
 * states on to the list. Both children are exposed so callers can attach their search and click
 * listeners directly. The view keeps no state of its own.
 */
package tech.branozo.atto.ui.settings.payrate.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PayRateMembersBinding
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

class PayRateMemberSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These getters have no backing field and read the binding on each access, so they are only
     * used after construction has finished.
     */
    val payRateListView: PayRateMembersListView get() = binding.payRateListView
    val payRateSearchView: PayRateMemberSearchView get() = binding.payRateSearchView

    private val binding: PayRateMembersBinding =
        PayRateMembersBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val payRateMembers: List<PayRateMember>
    )

    /**
     * Re-wraps the members in the list view's own ViewEntity type and passes the list on
     * unchanged.
     */
    fun showMembers(viewEntity: ViewEntity) {
        binding.payRateListView.showMembers(
            PayRateMembersListView.ViewEntity(
                viewEntity.payRateMembers
            )
        )
    }

    fun showLoading() {
        binding.payRateListView.showLoading()
    }

}
