/*
 * Lists today's shifts in a RecyclerView. init adds start spacing once. Each bind builds a new
 * ShiftListAdapter around the entity's shifts and callbacks, then scrolls so the first active
 * shift is in view.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DimenRes
import app.config.StartSpacingDecoration
import app.dashboard2.DashboardTodayShiftItem
import adapter.ShiftListAdapter
import app.ui.binding.ListTextBinding

class DashboardTodaysShiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: ListTextBinding =
        ListTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This runs once per view; doing it in bind would add another decoration on every call and
     * stack the spacing.
     */
    init {
        val spacingDecoration =
            StartSpacingDecoration(resources.getDimensionPixelSize(DimenRes.itemSpacing))
        binding.itemList.addItemDecoration(spacingDecoration)
    }

    fun bind(viewEntity: ViewEntity) {
        val shiftAdapter = ShiftListAdapter(
            resources,
            viewEntity.todayShifts,
            { viewEntity.onStartShiftClickListener.invoke() },
            { viewEntity.onShiftDetailsClickListener.invoke(it) }
        )
        binding.itemList.adapter = shiftAdapter

        // indexOfFirst returns -1 when no shift is active; for shifts [inactive, active, active]
        // it returns 1.
        val activeShiftPosition = viewEntity.todayShifts.indexOfFirst { it.active }

        // Scroll so that the active shift is shown
        if (activeShiftPosition != -1) {
            // The cast needs the list's layout manager to be a LinearLayoutManager, or it throws;
            // the target item is placed 70 px from the start edge.
            val layoutManager = binding.itemList.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(activeShiftPosition, 70)
        }
    }

    data class ViewEntity(
        val todayShifts: List<DashboardTodayShiftItem>,
        val onStartShiftClickListener: () -> Unit,
        val onShiftDetailsClickListener: (String) -> Unit
    )
}
