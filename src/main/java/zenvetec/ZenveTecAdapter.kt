/*
 * Shows a list of time-off entries in a RecyclerView, picking one of four row layouts by the
 * entry's subtype. getItemViewType maps each subtype to a constant, and onCreateViewHolder builds
 * the holder class for that constant. onBindViewHolder then casts the item back to the subtype its
 * holder expects and passes the matching click callback from uiActions. The three methods must
 * stay in step, because the casts hold only while each holder class is created for exactly one
 * subtype.
 */
package zenvetec

import app.reports.items.ClickableItemViewHolder
import app.reports.items.DetailItemViewHolder
import app.reports.items.SimpleItemViewHolder
import app.reports.items.TextItemViewHolder
import app.ui.binding.GuidedImageBinding
import app.ui.binding.ImageTextBinding2
import app.ui.binding.ThreeTextBinding2
import kotlin.NotImplementedError
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import timeoff.ActiveEntity
import timeoff.TimeOffEntity
import timeoff.ZenveTecUiActions

class ZenveTecAdapter(
    zenveTecList: List<TimeOffEntity>,
    private val uiActions: ZenveTecUiActions
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View type ids returned by getItemViewType and matched again in onCreateViewHolder.
         */
        companion object {
            private const val TYPE_BUTTON = 0
            private const val TYPE_THREE_TEXTS = 1
            private const val TYPE_IMAGE_AND_TEXT = 2
            private const val TYPE_TEXT = 3
        }

        /**
         * Kept as given; no method here replaces it, so the adapter shows the list passed at
         * construction.
         */
        private val items: List<TimeOffEntity> = zenveTecList

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // The when has no else branch, so it compiles only while these four cases cover every
            // TimeOffEntity; a new subtype must be added here and in the other two methods. For
            // example, an ActiveEntity gives TYPE_BUTTON and so becomes a ClickableItemViewHolder.
            return when (items[position]) {
                is ActiveEntity -> TYPE_BUTTON
                is TimeOffEntity.WeekAndDayEntity -> TYPE_THREE_TEXTS
                is TimeOffEntity.WeekOnlyEntity -> TYPE_IMAGE_AND_TEXT
                is TimeOffEntity.MonthEntity -> TYPE_TEXT
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // For example, a MonthEntity row was created as a SimpleItemViewHolder, so it is cast
            // to MonthEntity and wired to onMonthItemClick; a holder of any other class falls
            // through without being bound.
            when (holder) {
                is ClickableItemViewHolder -> holder.bind(item as ActiveEntity, uiActions.onDayItemClicked)
                is TextItemViewHolder -> holder.bind(item as TimeOffEntity.WeekAndDayEntity, uiActions.onWeekAndDayItemClicked)
                is DetailItemViewHolder -> holder.bind(item as TimeOffEntity.WeekOnlyEntity, uiActions.onWeekItemClick)
                is SimpleItemViewHolder -> holder.bind(item as TimeOffEntity.MonthEntity, uiActions.onMonthItemClick)
            }
        }

        /**
         * TYPE_IMAGE_AND_TEXT and TYPE_TEXT inflate the same ImageTextBinding2 but wrap it in
         * different holders, so the view type, not the layout, decides the bind path.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_BUTTON -> {
                    ClickableItemViewHolder(
                        GuidedImageBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                TYPE_THREE_TEXTS -> {
                    TextItemViewHolder(
                        ThreeTextBinding2.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                TYPE_IMAGE_AND_TEXT -> {
                    DetailItemViewHolder(
                        ImageTextBinding2.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                TYPE_TEXT -> {
                    SimpleItemViewHolder(
                        ImageTextBinding2.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                else -> {
                    // Reached only for a viewType other than the four constants.
                    throw NotImplementedError("WorkingHoursListAdapter")
                }
            }
        }
    }
