package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.extensions.DateUtils
import app.res.ResourceIds2
import tech.branozo.atto.network.payrate.PayRateResponse

/**
 * A member's default pay rates, one row each (rate and the date it applies from); a tap hands the
 * rate to [valueCallback].
 */
class DefaultPayRateAdapter(
    private val data: List<PayRateResponse>,
    private val valueCallback: (PayRateResponse) -> Unit
) : RecyclerView.Adapter<DefaultPayRateAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payRate = data[position]
        holder.title.text = "$${payRate.hourlyRate} / hr"
        holder.subtitle.text = LocalizedLabels.translateId(ResourceIds2.effectiveFrom) + "  \u00b7   " +
            DateUtils.formatDate(payRate.effectiveFrom, "yyyy-MM-dd", "MMM dd, yyyy")
        holder.itemView.setOnClickListener { valueCallback(payRate) }
    }
}
