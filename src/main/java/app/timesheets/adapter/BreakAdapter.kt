/*
 * Binds a RecyclerView of break rows held in a mutable BreaksItem list, hiding rows flagged
 * deleted so that adapter positions count only live rows. Each row edits a start and end time
 * range, or a single hours value for automatic rows, plus an optional break code picked from the
 * mibeTra list in a bottom sheet. The picker and confirm-dialog callbacks write straight into the
 * bound BreaksItem, update the row's views in place, and then call reportValidity. reportValidity
 * recomputes whether the whole list is complete and passes the result to onBreaksChanged.
 * markErrors and clearErrors recolour rows through the attached RecyclerView, so they need the
 * adapter to be attached first.
 */
package app.timesheets.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.mibetra.BreakCodesBottomSheet
import app.config.LocalizedLabels
import app.dialog.DeleteConfirmDialog
import app.dialog.TimePickerBottomSheet
import app.dialog.TimeRangePickerDialog
import app.extensions.DateUtils
import app.extensions.hideView
import app.extensions.normalizeForSearch
import app.extensions.showView
import app.ui.binding.NumberPickerBinding2
import tech.branozo.atto.R
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * breakMode is the adapter-wide mode, and it also seeds the breakType of rows that the adapter
 * creates itself. editable switches both the row layout rules and the validity rules in
 * reportValidity.
 */
class BreakAdapter(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val date: String?,
    private var breaks: MutableList<BreaksItem>,
    private var mibeTra: List<MibeTraResponse>,
    private val breakMode: Int,
    private val editable: Boolean,
    private val timeOptions: TimeOptionTable?,
    private val onBreaksChanged: (isValid: Boolean, startedEditing: Boolean) -> Unit
) : RecyclerView.Adapter<BreakAdapter.ViewHolder>() {
    /**
     * Holds the views of one item_break_rotation row; every lookup is forced non-null, so the
     * layout must contain all of these ids.
     */
    inner class ViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val breakTypeView: TextView = itemView.findViewById(R.id.tv_company_break)!!
        val addBreakTypeView: TextView = itemView.findViewById(R.id.tv_add_break)!!
        val deleteIcon: AppCompatImageView = itemView.findViewById(R.id.iv_delete)!!
        val editIcon: AppCompatImageView = itemView.findViewById(R.id.iv_edit)!!
        val divider: View = itemView.findViewById(R.id.view_break_divider)!!
        val breakHoursLabel: TextView = itemView.findViewById(R.id.tv_break_hours_label)!!
        val hoursView: TextView = itemView.findViewById(R.id.tv_hours)!!
        val hoursAddView: TextView = itemView.findViewById(R.id.tv_hours_to)!!
        val startIcon: AppCompatImageView = itemView.findViewById(R.id.iv_start_icon)!!
        val endIcon: AppCompatImageView = itemView.findViewById(R.id.iv_end_icon)!!
        val clearIcon: AppCompatImageView = itemView.findViewById(R.id.iv_clear)!!
    }

    /**
     * Set only in onAttachedToRecyclerView; calling markErrors or clearErrors on a flagged row
     * before the adapter is attached throws, because the property is still uninitialised.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_break_rotation, parent, false)
        return ViewHolder(view)
    }

    /**
     * Counts only rows not flagged deleted, so deleted rows stay in the list (for saving) but take
     * no position on screen.
     */
    override fun getItemCount() = breaks.filter { !it.deleted }.size

    /**
     * Maps an item to its on-screen position by identity among the live rows, returning -1 when
     * the item is deleted or not in the list.
     */
    private fun livePosition(item: BreaksItem) = breaks.filter { !it.deleted }.indexOfFirst { it === item }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindBreak(holder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addBreak(breakMode: Int) {
        // The new row is appended at the end of the list, and being live it is the last position,
        // itemCount - 1.
        breaks.add(BreaksItem(isNew = true, breakType = breakMode))
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Returns the backing list itself, deleted rows included, so callers see and can change the
     * adapter's own data.
     */
    fun getBreaks() = breaks

    /**
     * indexes refer to the full breaks list, deleted rows included, and are turned into live
     * positions before the row is looked up. A row that is off screen has no view holder, so only
     * its hasError flag is set, and bindBreak paints it red later.
     */
    fun markErrors(indexes: List<Int>) {
        indexes.forEach { index ->
            breaks[index].hasError = true

            val position = livePosition(breaks[index])
            val mViewHolder = if (position < 0) null else recyclerView.findViewHolderForAdapterPosition(position) as ViewHolder?
            mViewHolder?.hoursView?.setTextColor(ContextCompat.getColor(context, R.color.red))
            mViewHolder?.hoursAddView?.setTextColor(ContextCompat.getColor(context, R.color.red))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearErrors() {
        val indexes = mutableListOf<BreaksItem>()
        breaks.forEachIndexed { index, item ->
            if (item.hasError) {
                item.hasError = false
                val position = livePosition(item)
                val mViewHolder = if (position < 0) null else recyclerView.findViewHolderForAdapterPosition(position) as ViewHolder?
                mViewHolder?.hoursView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
                mViewHolder?.hoursAddView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
            }
            if (item.hasError) {
                indexes.add(item)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBreaks(breaks: List<BreaksItem>) {
        // Copies the given list, so later additions and removals inside the adapter do not touch
        // the caller's list.
        this.breaks = breaks.toMutableList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMibeTra(mibeTra: List<MibeTraResponse>) {
        // The new code list reaches the bottom sheets only when a row is bound again, which is why
        // the whole list is refreshed.
        this.mibeTra = mibeTra
        notifyDataSetChanged()
    }

    /** Back to one empty row of the given break mode, as the new entry form starts. */
    @SuppressLint("NotifyDataSetChanged")
    fun reset(breakMode: Int) {
        breaks = mutableListOf(BreaksItem(isNew = true, breakType = breakMode))
        notifyDataSetChanged()
    }

    /**
     * i is a live position, so the row is taken from the non-deleted rows. The startPair and
     * endPair refs created here are shared by every click listener of this binding and hold the
     * (display text, full datetime) pair of the current range.
     */
    private fun bindBreak(holder: ViewHolder, i: Int) {
        val mBreak = breaks.filter { !it.deleted }[i]

        holder.breakTypeView.text =
            LocalizedLabels.instance.translate("break_type")
        holder.addBreakTypeView.text =
            LocalizedLabels.instance.translate("add_break_type").normalizeForSearch()
        holder.breakHoursLabel.text =
            LocalizedLabels.instance.translate("break_hours")
        holder.hoursView.text =
            LocalizedLabels.instance.translate("add_break_hours").normalizeForSearch()

        val startPair = Ref.ObjectRef<Pair<String, String>>()
        val endPair = Ref.ObjectRef<Pair<String, String>>()
        // Each bind resets the display fields to the raw stored times; applyTimes later replaces
        // them with the formatted text when both times are present.
        mBreak.startTime = mBreak.start
        mBreak.endTime = mBreak.end

        // The break-code section is hidden for breakType 1 rows, and for rows without a code when
        // either the row is saved in an editable list or breakMode is not 3. For example, with
        // breakMode 3 a new row with no code shows the "add break type" field, while with
        // breakMode 1 it stays hidden.
        if ((mBreak.breakCodeId == null && ((editable && !mBreak.isNew) || breakMode != 3)) || mBreak.breakType == 1) {
            holder.breakTypeView.hideView()
            holder.addBreakTypeView.hideView()
            holder.deleteIcon.hideView()
            holder.editIcon.hideView()
            holder.divider.hideView()
            mBreak.breakCodeHidden = true
        } else {
            holder.breakTypeView.showView()
            holder.addBreakTypeView.showView()
            holder.addBreakTypeView.setTextColor(getColor(context, R.color.colorPlaceholder))
            holder.deleteIcon.showView()
            holder.editIcon.hideView()
            holder.divider.showView()
        }
        if (mBreak.breakCodeId != null) {
            showBreakCodeName(holder, this, mBreak.breakCodeName)
        }

        // Both the clear icon and the hours text open the picker that edits the start of the
        // range, or the hours value for automatic rows.
        holder.clearIcon.setOnClickListener {
            pickBreakTime(mBreak, this, startPair, endPair, holder)
        }
        holder.hoursView.setOnClickListener {
            pickBreakTime(mBreak, this, startPair, endPair, holder)
        }

        // Opens the range picker starting from the current end time, with the last argument set to
        // true rather than the false used when picking the start.
        holder.hoursAddView.setOnClickListener {
            val mDialog = createTimePicker { mStartPair, mEndPair ->
                applyTimes(startPair, endPair, mBreak, holder, this, mStartPair, mEndPair)
            }

            mDialog.showTimeRange(
                date,
                endPair.element?.first,
                startPair.element,
                endPair.element,
                true
            )
        }

        // Deletes or clears this row's time after the user confirms.
        holder.endIcon.setOnClickListener {
            showDeleteConfirm {
                mBreak.isNew = false
                // An automatic row that has an id is only flagged deleted, so it stays in the
                // list; a row with no id has never been stored and is dropped outright.
                if (mBreak.automatic) {
                    if (mBreak.id != null) {
                        // remove break from present breaks
                        mBreak.deleted = true
                    } else {
                        breaks.remove(mBreak)
                    }

                    notifyItemRemoved(holder.absoluteAdapterPosition)
                } else {
                    // For other rows, the time range is cleared first and the row goes back to its
                    // empty placeholder look.
                    startPair.element = null
                    endPair.element = null
                    mBreak.startTime = null
                    mBreak.endTime = null

                    holder.clearIcon.showView()
                    holder.endIcon.hideView()
                    holder.hoursAddView.hideView()
                    holder.startIcon.hideView()
                    holder.hoursView.text =
                        LocalizedLabels.instance.translate("add_break_hours").normalizeForSearch()
                    holder.hoursView.setTextColor(getColor(context, R.color.colorPlaceholder))

                    // A row with no break code has nothing left once its time is cleared, so the
                    // row itself goes. If that leaves no live rows, a fresh empty row is put at
                    // the top so the list is never shown empty.
                    if (mBreak.breakCodeId == null) {
                        if (mBreak.id != null) {
                            // remove break from present breaks
                            mBreak.deleted = true
                        } else {
                            // remove break from not present (new) breaks
                            breaks.remove(mBreak)
                        }

                        if (breaks.filter { !it.deleted }.size == 0) {
                            breaks.add(0, BreaksItem(isNew = true, breakType = breakMode))
                            notifyDataSetChanged()
                        } else {
                            // remove break
                            notifyItemRemoved(holder.adapterPosition)
                        }
                    } else {
                        // Remove check in edit row
                        startPair.element = null
                        endPair.element = null
                        mBreak.startTime = null
                        mBreak.endTime = null

                        // In breakMode 1, a coded row whose time was cleared is turned into a
                        // plain type 1 row and marked new again, keeping the row but leaving it
                        // unfilled.
                        if (breakMode == 1) {
                            //Hide row from layout
                            if (mBreak.breakCodeId == null) {
                                holder.breakTypeView.hideView()
                                holder.addBreakTypeView.hideView()
                                holder.editIcon.hideView()
                                holder.deleteIcon.hideView()
                                holder.divider.hideView()
                                mBreak.breakCodeHidden = true
                            }
                            mBreak.breakType = 1
                            mBreak.isNew = true
                        }
                    }
                    // The automatic branch above returns without this call, so only non-automatic
                    // deletions re-run the validity check.
                    reportValidity(false)
                }
            }
        }

        // This icon opens the break-code sheet; picking a code stores its id and name on the row
        // and swaps this icon for the edit icon. Choosing to manage breaks reports that editing
        // has started, which forces the list invalid.
        holder.deleteIcon.setOnClickListener {
            val mDialog = BreakCodesBottomSheet(context)
            mDialog.bindViewEntity(BreakCodesBottomSheet.ViewEntity(
                breakList = mibeTra,
                onBreakSelected = {
                    if (it != null) {
                        mBreak.isNew = false
                        mBreak.breakCodeId = it.id
                        mBreak.breakCodeName = it.name
                        showBreakCodeName(holder, this, it.name)
                        reportValidity(false)
                    }
                },
                onManageBreaksClicked = {
                    reportValidity(true)
                }
            ))
            mDialog.show()
        }

        holder.addBreakTypeView.setOnClickListener {
            // Advanced rows keep their own break name, so tapping the field does nothing for them.
            if (mBreak.advanced)
                return@setOnClickListener

            val mDialog = BreakCodesBottomSheet(context)
            mDialog.bindViewEntity(BreakCodesBottomSheet.ViewEntity(
                breakList = mibeTra,
                onBreakSelected = {
                    if (it != null) {
                        mBreak.isNew = false
                        mBreak.breakCodeId = it.id
                        mBreak.breakCodeName = it.name
                        showBreakCodeName(holder, this, it.name)
                        reportValidity(false)
                    }
                },
                onManageBreaksClicked = {
                    reportValidity(true)
                }
            ))
            mDialog.show()
        }

        // Removes the break code after the user confirms, and puts the "add break type"
        // placeholder back.
        holder.editIcon.setOnClickListener {
            showDeleteConfirm {
                mBreak.isNew = false
                mBreak.breakCodeId = null
                mBreak.breakCodeName = null

                holder.addBreakTypeView.text =
                    LocalizedLabels.instance.translate("add_break_type").normalizeForSearch()
                holder.addBreakTypeView.setTextColor(getColor(context, R.color.colorPlaceholder))

                holder.editIcon.hideView()
                holder.deleteIcon.showView()

                // An advanced row in an editable list exists only through its code, so removing
                // the code removes the whole row.
                if (mBreak.advanced && editable) {
                    mBreak.deleted = true
                    notifyItemRemoved(holder.adapterPosition)
                    return@showDeleteConfirm
                }

                // With neither time set, the row holds nothing once the code is removed, so it is
                // deleted or dropped just as in the time delete above, and an empty row is
                // inserted if none are left.
                if (startPair.element == null && endPair.element == null) {
                    if (mBreak.id != null) {
                        // remove break from present breaks
                        mBreak.deleted = true
                    } else {
                        // remove break from not present (new) breaks
                        breaks.remove(mBreak)
                    }

                    if (breaks.filter { !it.deleted }.size == 0) {
                        breaks.add(0, BreaksItem(isNew = true, breakType = breakMode))
                        notifyDataSetChanged()
                    } else {
                        // remove break
                        notifyItemRemoved(holder.adapterPosition)
                    }
                } else if (breakMode == 1) {
                    //Hide break row
                    holder.breakTypeView.hideView()
                    holder.addBreakTypeView.hideView()
                    holder.editIcon.hideView()
                    holder.deleteIcon.hideView()
                    holder.divider.hideView()
                    mBreak.breakCodeHidden = true
                    mBreak.breakType = 1

                    if (startPair.element == null && endPair.element == null) {
                        mBreak.isNew = true
                    }
                }
                reportValidity(false)
            }
        }

        // Advanced rows in an editable list show only their name and their fixed duration; the
        // time editing icons are hidden and only the edit icon, which removes the code, stays.
        if (mBreak.advanced && editable) {
            holder.startIcon.hideView()
            holder.hoursAddView.hideView()
            holder.clearIcon.hideView()
            holder.endIcon.hideView()
            holder.deleteIcon.hideView()
            holder.editIcon.showView()

            holder.breakTypeView.showView()
            holder.addBreakTypeView.showView()
            holder.divider.showView()

            holder.addBreakTypeView.text = mBreak.nordaZaName
            holder.addBreakTypeView.setTextColor(getColor(context, R.color.colorPrimaryText))

            mBreak.advancedTime?.let { advancedTime ->
                mBreak.isNew = false
                // advancedTime is split on ":" and only the first two fields are shown, so
                // "01:30:00" shows as "01:30".
                val time = advancedTime.split(":")
                holder.hoursView.text = StringBuilder().append(time[0]).append(":").append(time[1])
                holder.hoursView.setTextColor(getColor(context, R.color.colorPrimaryText))
            }
        } else if (mBreak.automatic) {
            holder.startIcon.hideView()
            holder.hoursAddView.hideView()
            holder.clearIcon.hideView()
            holder.endIcon.showView()

            holder.addBreakTypeView.hideView()
            holder.divider.hideView()

            mBreak.automaticTime?.let { automaticTime ->
                mBreak.isNew = false
                val time = automaticTime.split(":")
                holder.hoursView.text = StringBuilder().append(time[0]).append(":").append(time[1])
                holder.hoursView.setTextColor(getColor(context, R.color.colorPrimaryText))
            }
        } else {
            // Stored times are "HH:mm:ss" and are shown in the device's clock style: "13:05:00"
            // becomes "13:05" in 24-hour mode or "1:05 PM" otherwise.
            if (mBreak.start != null && mBreak.end != null) {
                val startTime = if (DateFormat.is24HourFormat(context)) {
                    DateUtils.convertTimeFormat(mBreak.start!!, "HH:mm:ss", "HH:mm")
                } else {
                    DateUtils.convertTimeFormat(mBreak.start!!, "HH:mm:ss", "h:mm a")
                }
                val endTime = if (DateFormat.is24HourFormat(context)) {
                    DateUtils.convertTimeFormat(mBreak.end!!, "HH:mm:ss", "HH:mm")
                } else {
                    DateUtils.convertTimeFormat(mBreak.end!!, "HH:mm:ss", "h:mm a")
                }

                // The full datetime joins the adapter's date, or today's date when date is null,
                // with the stored time, as applyTimes expects; for example "2024-03-04 13:05:00".
                // applyTimes then reduces it back to the same "HH:mm:ss".
                val datetimeStart =
                    DateUtils.formatDate(Calendar.getInstance().time, "yyyy-MM-dd") + " " + mBreak.start
                val parsedStart = if (date == null) datetimeStart else "$date ${mBreak.start}"
                val datetimeEnd =
                    DateUtils.formatDate(Calendar.getInstance().time, "yyyy-MM-dd") + " " + mBreak.end
                val parsedEnd = if (date == null) datetimeEnd else "$date ${mBreak.end}"

                // This also calls reportValidity, so every bind of a row with both times set
                // reports the list's validity again.
                applyTimes(
                    startPair,
                    endPair,
                    mBreak,
                    holder,
                    this,
                    Pair(startTime, parsedStart),
                    Pair(endTime, parsedEnd)
                )
            } else {
                // Without both times, the row shows only the placeholder text and the clear icon
                // that opens the picker.
                holder.startIcon.hideView()
                holder.hoursAddView.hideView()
                holder.endIcon.hideView()
                holder.clearIcon.showView()
            }

            // The error colour set by markErrors wins; otherwise the text stays in the placeholder
            // colour until both ends of the range are known.
            if (mBreak.hasError) {
                holder.hoursView.setTextColor(getColor(context, R.color.red))
                holder.hoursAddView.setTextColor(getColor(context, R.color.red))
            } else {
                if (startPair.element == null || endPair.element == null) {
                    holder.hoursView.setTextColor(getColor(context, R.color.colorPlaceholder))
                } else {
                    holder.hoursView.setTextColor(getColor(context, R.color.colorPrimaryText))
                    holder.hoursAddView.setTextColor(getColor(context, R.color.colorPrimaryText))
                }
            }
        }
    }

    /**
     * Automatic rows pick a single hours value, starting from automaticTime; all other rows pick a
     * time range, starting from the current start time.
     */
    private fun pickBreakTime(
        item: BreaksItem,
        adapter: BreakAdapter,
        startPair: Ref.ObjectRef<Pair<String, String>>,
        endPair: Ref.ObjectRef<Pair<String, String>>,
        holder: ViewHolder
    ) {
        if (item.automatic) {
            val view = adapter.layoutInflater.inflate(R.layout.dialog_hours_picker, null)

            val mDialog = TimePickerBottomSheet(
                adapter.context,
                title = LocalizedLabels.instance.translateId(R.string.break_hours_title),
                initialTime = item.automaticTime
            ) { hours ->
                applyAutomaticTime(item, holder, adapter, hours)
            }
            mDialog.setContentView(view)
            mDialog.show()
        } else {
            val mDialog = adapter.createTimePicker { mStartPair, mEndPair ->
                applyTimeRange(startPair, endPair, item, holder, adapter, mStartPair, mEndPair)
            }
            mDialog.showTimeRange(adapter.date, startPair.element?.first, startPair.element, endPair.element, false)
        }
    }

    /**
     * The picked value is stored with ":00" appended, so a picked "02:15" is stored as "02:15:00"
     * and shown as "02:15". Afterwards the error marks on every row are cleared, but validity is
     * not reported.
     */
    private fun applyAutomaticTime(mBreak: BreaksItem, holder: ViewHolder, adapter: BreakAdapter, hours: String) {
        mBreak.isNew = false
        mBreak.automaticTime = "$hours:00"
        holder.hoursView.text = hours
        holder.hoursView.setTextColor(getColor(adapter.context, R.color.colorPrimaryText))

        holder.clearIcon.hideView()
        holder.endIcon.showView()
        adapter.clearErrors()
    }

    /**
     * Passes straight through to applyTimes, for the callback of the start picker.
     */
    private fun applyTimeRange(
        startPair: Ref.ObjectRef<Pair<String, String>>,
        endPair: Ref.ObjectRef<Pair<String, String>>,
        mBreak: BreaksItem,
        holder: ViewHolder,
        adapter: BreakAdapter,
        mStartPair: Pair<String, String>,
        mEndPair: Pair<String, String>
    ) {
        applyTimes(startPair, endPair, mBreak, holder, adapter, mStartPair, mEndPair)
    }

    /**
     * Builds a range picker without seconds that rounds to the timesheet increment when
     * timeOptions has rounding on. The picked (display text, full datetime) pairs go to callback.
     */
    private fun createTimePicker(
        callback: (start: Pair<String, String>, end: Pair<String, String>) -> Unit
    ): TimeRangePickerDialog {
        val view = NumberPickerBinding2.inflate(layoutInflater)
        view.labelThree.text =
            LocalizedLabels.instance.translate("add_break_hours").normalizeForSearch()

        val mDialog = TimeRangePickerDialog(
            context,
            showSeconds = false,
            timeOptions?.isTimesheetRounding,
            timeOptions?.roundingIncrement,
            loadedState = { start, end ->
                callback.invoke(start, end)
            }
        )
        mDialog.setContentView(view.root)
        return mDialog
    }

    /**
     * newStart and newEnd are (display text, "yyyy-MM-dd HH:mm:ss") pairs. start and end keep only the
     * "HH:mm:ss" part, and startTime and endTime keep the display text.
     */
    private fun applyTimes(
        startPair: Ref.ObjectRef<Pair<String, String>>,
        endPair: Ref.ObjectRef<Pair<String, String>>,
        item: BreaksItem,
        holder: ViewHolder,
        adapter: BreakAdapter,
        newStart: Pair<String, String>,
        newEnd: Pair<String, String>
    ) {
        // The shared refs are updated first, so later pickers opened from this row start from the
        // newly chosen range.
        startPair.element = newStart
        endPair.element = newEnd

        item.startTime = newStart.first
        item.endTime = newEnd.first
        item.isNew = false
        item.start = DateUtils.convertTimeFormat(newStart.second, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")
        item.end = DateUtils.convertTimeFormat(newEnd.second, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")

        holder.startIcon.showView()
        holder.hoursAddView.showView()
        holder.clearIcon.hideView()
        holder.endIcon.showView()

        holder.hoursView.text = newStart.first
        holder.hoursAddView.text = newEnd.first

        holder.hoursView.setTextColor(getColor(adapter.context, R.color.colorPrimaryText))
        holder.hoursAddView.setTextColor(getColor(adapter.context, R.color.colorPrimaryText))
        reportValidity(false)
    }

    /**
     * Shows a chosen code name in the primary colour, and swaps deleteIcon, which opens the code
     * sheet, for editIcon, which removes the code.
     */
    private fun showBreakCodeName(holder: ViewHolder, adapter: BreakAdapter, text: String?) {
        holder.addBreakTypeView.text = text
        holder.addBreakTypeView.setTextColor(getColor(adapter.context, R.color.colorPrimaryText))

        holder.breakTypeView.showView()
        holder.deleteIcon.hideView()
        holder.editIcon.showView()
        holder.addBreakTypeView.showView()
        holder.divider.showView()
    }

    /**
     * callback is passed as the dialog's confirm callback, so the deletion steps run only from the
     * confirm button.
     */
    private fun showDeleteConfirm(callback: () -> Unit) {
        val view = layoutInflater.inflate(R.layout.dialog_delete_confirm, null)
        val dialog = DeleteConfirmDialog(
            context,
            positiveButtonText = LocalizedLabels.instance.translate("delete"),
            positiveColorRes = R.color.red,
            confirmCallback = callback
        )
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * startedEditing true always reports (false, true), so the caller treats the list as invalid
     * while the user leaves to manage break codes.
     */
    private fun reportValidity(startedEditing: Boolean) {
        if (startedEditing) {
            onBreaksChanged.invoke(false, true)
            return
        }

        // In an editable list only live rows of breakType 3 or 1 are checked, and a row fails only
        // when both its start and end are null. For example, a type 1 row with start "09:00:00"
        // and no end still passes.
        if (editable) {
            val noEmptyIxvoZo = breaks
                .filter { it.breakType == 3 && !it.deleted }
                .none { it.start == null && it.end == null }
            val noEmptyBreakRows = breaks
                .filter { it.breakType == 1 && !it.deleted }
                .none { it.start == null && it.end == null }

            onBreaksChanged.invoke(noEmptyIxvoZo && noEmptyBreakRows, false)
        } else {
            // Outside an editable list every row is checked, deleted ones too. In breakMode 3 each
            // row needs a break code and at least one time; in other modes no row may lack both
            // times.
            if (breakMode == 3) {
                onBreaksChanged.invoke(
                    breaks.all { it.breakCodeId != null && (it.start != null || it.end != null) },
                    false
                )
            } else {
                onBreaksChanged.invoke(
                    breaks.none { it.start == null && it.end == null },
                    false
                )
            }
        }
    }
}
