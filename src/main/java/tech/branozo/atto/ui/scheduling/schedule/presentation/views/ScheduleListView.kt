/*
 * Hosts a refreshable RecyclerView of schedule items with sticky section headers. bind builds a
 * new ScheduleListAdapter from the entity, installs it with the shared layout manager, then
 * recreates the sticky-header controller. The order matters because the controller attaches only
 * once the list already holds a ScheduleListAdapter. applyBottomPadding adds room below the last
 * item and scrolls a computed position to the top.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shifts.ShiftFilter
import app.stickyheader.ScheduleListAdapter
import app.stickyheader.StickyHeaderController
import app.ui.binding.SwipeListBinding

class ScheduleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class ViewEntity(
        val hasAddShiftAccess: Boolean,
        val listType: ShiftFilter,
        val scheduleList: kotlin.collections.List<Any>,
        val onShiftClickListener: Function2<Any, Any, Unit>,
        val onEmptyViewClickedListener: Function1<Any, Unit>
    )

    /**
     * Public and reused across binds; both the scroll listener and scrollToPosition read positions
     * from it.
     */
    var layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private lateinit var adapter: ScheduleListAdapter
    val binding = SwipeListBinding.inflate(LayoutInflater.from(context), this, true)
    private var sectionDecoration: StickyHeaderController? = null

    private fun scrollToPosition(position: Int) {
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Detaches any previous controller before creating a new one, so two controllers never
     * decorate the list at once. If the adapter is not a ScheduleListAdapter, the new controller
     * stays unattached.
     */
    private fun refreshSectionDecoration() {
        sectionDecoration?.let {
            it.detach()
            sectionDecoration = null
        }
        sectionDecoration = StickyHeaderController()

        (binding.itemList.adapter as? ScheduleListAdapter)?.let { listAdapter ->
            sectionDecoration?.attach(listAdapter as StickyHeaderController.StickyPositionListener, binding.itemList, listAdapter)
        }
    }


    fun bind(viewEntity: ViewEntity) {

        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Refresh is enabled only while the first item is fully visible at the top; an
                // empty list yields NO_POSITION (-1), which disables it.
                binding.refreshLayout.isEnabled =
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        })

        adapter = ScheduleListAdapter(
            context = context,
            hasAddShiftAccess = viewEntity.hasAddShiftAccess,
            listType = viewEntity.listType,
            scheduleList = viewEntity.scheduleList,
            onShiftClickListener = viewEntity.onShiftClickListener,
            onEmptyViewClickedListener = viewEntity.onEmptyViewClickedListener
        )

        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = adapter

        refreshSectionDecoration()
    }

    fun applyBottomPadding(index: Int, bottomPadding: Int) {
        // The target adapter position is twice the index, so index 3 scrolls to position 6.
        val position = index * 2
        // Turning clipping off lets items draw into the new bottom padding, so the last rows can
        // scroll up above it.
        binding.itemList.clipToPadding = false
        binding.itemList.setPadding(
            binding.itemList.paddingLeft,
            binding.itemList.paddingTop,
            binding.itemList.paddingRight,
            bottomPadding
        )
        // Posted so the scroll runs after the padding change is laid out; offset 0 puts the item's
        // top at the list's top edge.
        binding.itemList.post {
            scrollToPosition(position)
        }
    }
}
