/*
 * Shows either a progress bar or a recycler of pay rate members with dividers, and relays member
 * taps to an outside listener. Callers show loading before the data arrives and then show the
 * members. Each showMembers call builds a new adapter, so the whole list is replaced rather than
 * updated in place.
 */
package tech.branozo.atto.ui.settings.payrate.presentation

import memberlist.OnMemberClickListener
import memberlist.PayRateMembersAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.setVisibleWhen
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.RecyclerProgressBinding
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

class PayRateMembersListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OnMemberClickListener {

    /**
     * Null until the first showMembers and replaced on every later call.
     */
    private var adapter: PayRateMembersAdapter? = null
    private val binding: RecyclerProgressBinding =
        RecyclerProgressBinding.inflate(LayoutInflater.from(context), this, true)

    var onMemberClickListener: OnMemberClickListener? = null

    data class ViewEntity(
        val payRateMembers: List<PayRateMember>
    )

    init {
        /**
         * Added once here; adding it in showMembers would stack another divider on each call.
         */
        binding.membersList.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    fun showMembers(viewEntity: ViewEntity) {
        setupAdapter(viewEntity)
        // List and spinner visibility are set as a pair, so after either call only one of them is
        // visible.
        binding.membersList.setVisibleWhen { true }
        binding.progressBar.setVisibleWhen { false }
    }

    fun showLoading() {
        binding.membersList.setVisibleWhen { false }
        binding.progressBar.setVisibleWhen { true }
    }

    /**
     * Used when this view itself serves as the click listener; the adapter built below relays
     * clicks through its own lambda instead.
     */
    override fun onMemberClick(member: PayRateMember) {
        onMemberClickListener?.onMemberClick(member)
    }

    private fun setupAdapter(viewEntity: ViewEntity) {
        // The lambda reads onMemberClickListener at click time, so a listener assigned after
        // showMembers still receives clicks.
        adapter = PayRateMembersAdapter(viewEntity.payRateMembers) {
            onMemberClickListener?.onMemberClick(it)
        }
        binding.membersList.adapter = adapter
    }

}
