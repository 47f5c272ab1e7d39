/*
 * Shows either a list of upcoming shifts or an empty state. The constructor inflates the layout
 * and adds spacing between rows once. bindViewEntity then builds a fresh adapter from the entity's
 * shifts, sends each row click (a String) to the entity's callback, and shows the list or the
 * empty state depending on whether there are any shifts.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ListRowBinding
import app.config.TopSpacingDecoration
import app.res.DimenRes
import app.dashboard2.UpcomingShifts
import app.extensions.setVisibleWhen
import adapter.UpcomingShiftsAdapter

public class DashboardUpcomingShiftsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ListRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Added in init rather than in bindViewEntity, because each addItemDecoration call adds
        // another decoration and repeated binds would stack the spacing.
        binding.upcomingShiftsRecyclerView.addItemDecoration(TopSpacingDecoration(resources.getDimensionPixelSize(DimenRes.upcomingShiftsItemSpacing)))
    }

    data class ViewEntity(
        val upcomingShifts: UpcomingShifts,
        val shiftClickListener: (String) -> Unit
    )

    private fun onShiftClicked(viewEntity: ViewEntity, it: String) {
        viewEntity.shiftClickListener.invoke(it)
    }

    private fun isShiftsEmpty(viewEntity: ViewEntity): Boolean {
        return viewEntity.upcomingShifts.shifts.isEmpty()
    }

    private fun hasShifts(viewEntity: ViewEntity): Boolean {
        return viewEntity.upcomingShifts.shifts.isNotEmpty()
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        // A new adapter on every bind replaces the previous one, so the rows always match the
        // latest entity's shifts.
        binding.upcomingShiftsRecyclerView.adapter = UpcomingShiftsAdapter(upcomingShifts = viewEntity.upcomingShifts.shifts) {
            onShiftClicked(viewEntity, it)
        }
        // The two predicates are complements: with zero shifts only the empty state is requested
        // visible, and with one or more only the list.
        binding.emptyStateLayout.setVisibleWhen { isShiftsEmpty(viewEntity) }
        binding.upcomingShiftsRecyclerView.setVisibleWhen { hasShifts(viewEntity) }

        // The shifts' title goes to the subtitle view and their description to the title view.
        binding.subtitle.text = viewEntity.upcomingShifts.title
        binding.title.text = viewEntity.upcomingShifts.description
    }
}
