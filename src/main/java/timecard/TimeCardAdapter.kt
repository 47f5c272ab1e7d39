/*
 * Lists time cards, inflating one report binding per card and binding each TimeCardViewEntity at
 * its position.
 */
package timecard

import app.timecard.ui.TimeCardUiActions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeCardReportsBinding

/**
 * The list is fixed at construction, and the same uiAction is handed to every card, so all rows
 * share one set of callbacks.
 */
class TimeCardAdapter(
        private val timeCardList: List<TimeCardViewEntity>,
        private val uiAction: TimeCardUiActions
) : RecyclerView.Adapter<TimeCardViewHolder>() {
    override fun onBindViewHolder(holder: TimeCardViewHolder, position: Int) {
        holder.bind(timeCardList[position], uiAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TimeCardReportsBinding.inflate(inflater, parent, false)
        return TimeCardViewHolder(binding)
    }

    override fun getItemCount() = timeCardList.size

}
