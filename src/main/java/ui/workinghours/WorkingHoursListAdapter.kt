/*
 * Shows a mixed list of working-hour entities in a RecyclerView, with one row layout per entity
 * type. getItemViewType maps each entity class to an integer type, and onCreateViewHolder turns
 * that type into a holder with its inflated binding. onBindViewHolder then casts the element at
 * the position back to the entity class that holder expects, passing along the matching click
 * callback from uiActions. The three methods must stay in step, because each entity class, view
 * type and holder class form one fixed chain.
 */
package ui.workinghours

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reportitem.AddWorkingHourViewHolder
import app.reportitem.ReportDetailViewHolder
import app.reportitem.ReportHeaderViewHolder
import app.reportitem.ReportRowViewHolder
import app.reportitem.WorkingHourViewHolder
import app.ui.binding.GuidelineBinding
import app.ui.binding.IconTextBinding
import app.ui.binding.ImageCardBinding2
import app.ui.binding.TitleValueBinding
import workinghours.model.ActiveEntity
import workinghours.model.NotActiveEntity
import workinghours.model.WorkingHourEntity
import workinghours.model.WorkingHourEntity.MonthEntity
import workinghours.model.WorkingHourEntity.WeekAndDayEntity
import workinghours.model.WorkingHourEntity.WeekOnlyEntity
import workinghours.model.WorkingHoursUiActions

class WorkingHoursListAdapter(
    private val workingHoursList: List<WorkingHourEntity>,
    private val uiActions: WorkingHoursUiActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids only need to be distinct, since they only travel from getItemViewType to
     * onCreateViewHolder.
     */
    companion object {
        private const val ACTIVE = 0
        private const val NOT_ACTIVE = 1
        private const val REPORT_HEADER = 2
        private const val REPORT_DETAIL = 3
        private const val REPORT_ROW = 4
    }

    override fun getItemCount() = workingHoursList.size

    /**
     * The when has no else branch, so it must cover every WorkingHourEntity subtype; a new subtype
     * needs a case here and a constant above.
     */
    override fun getItemViewType(position: Int) =
        when (workingHoursList[position]) {
            is ActiveEntity -> ACTIVE
            is NotActiveEntity -> NOT_ACTIVE
            is WeekAndDayEntity -> REPORT_HEADER
            is WeekOnlyEntity -> REPORT_DETAIL
            is MonthEntity -> REPORT_ROW
        }

    /**
     * Each cast holds only while onCreateViewHolder pairs holders and entities the way
     * getItemViewType does. For example, a MonthEntity gives REPORT_ROW, which gives a
     * ReportRowViewHolder, which takes the MonthEntity cast. A mismatch throws ClassCastException,
     * and a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = workingHoursList[position]

        when (holder) {
            is WorkingHourViewHolder -> holder.bind(
                element as ActiveEntity,
                uiActions.onDayItemClicked
            )
            is AddWorkingHourViewHolder -> holder.bind(
                element as NotActiveEntity,
                uiActions.onAddWorkingHourClicked
            )
            is ReportHeaderViewHolder -> holder.bind(
                element as WeekAndDayEntity
            )
            is ReportDetailViewHolder -> holder.bind(
                element as WeekOnlyEntity,
                uiActions.onWeekItemClick
            )
            is ReportRowViewHolder -> holder.bind(
                element as MonthEntity,
                uiActions.onMonthItemClick
            )
        }

    }

    /**
     * REPORT_DETAIL and REPORT_ROW inflate the same IconTextBinding layout but wrap it in
     * different holders; any type id outside the five constants throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ACTIVE -> WorkingHourViewHolder(
                ImageCardBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            NOT_ACTIVE -> AddWorkingHourViewHolder(
                GuidelineBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            REPORT_HEADER -> ReportHeaderViewHolder(
                TitleValueBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            REPORT_DETAIL -> ReportDetailViewHolder(
                IconTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            REPORT_ROW -> ReportRowViewHolder(
                IconTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw NotImplementedError("WorkingHoursListAdapter")
        }
    }

}
