/*
 * Lists pending requests on the dashboard, one row per request with its title and a status text
 * colored by the request's status. A tap picks a callback by the request's item type.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.timeclock.TimeClockHelper
import app.ui.binding.ListItemBinding
import tech.branozo.atto.ui.dashboard.presentation.views.AbstractRequest

/**
 * The dashboard's pending requests (the dashboard widget's RequestsAdapter; the time-off list
 * has its own): one row a kind with its status badge; a tap opens that kind's requests.
 */
class DashboardRequestsAdapter(
    private val requests: List<AbstractRequest>,
    private val onTradeClick: () -> Unit,
    private val onCoverClick: () -> Unit,
    private val onTimeOffClick: () -> Unit
) : RecyclerView.Adapter<DashboardRequestsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val request = requests[position]
        holder.binding.titleView.text = request.title
        holder.binding.valueView.text = request.status.text
        /**
         * setTextColor runs only when the status color string parses.
         */
        TimeClockHelper.parseColorOrNull(request.status.textColor)?.let { holder.binding.valueView.setTextColor(it) }
        holder.binding.root.setOnClickListener {
            when (request.itemType) {
                // Trade and cover have their own callbacks.
                AbstractRequest.TRADE -> onTradeClick()
                AbstractRequest.COVER -> onCoverClick()
                else -> onTimeOffClick()
            }
        }
    }

    override fun getItemCount() = requests.size
}
