/*
 * Lists a member's pay rates per job code in the platform's two-line list layout. The first line
 * joins the job name and the rate label, the second line shows the prebuilt subtitle, and a tap
 * passes the row's rate to rateChangeCallback.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payrate4.PayRateWithJobCodeName

/**
 * A member's pay rates by job code, one row each (job, rate and start date); a tap hands the rate
 * to [rateChangeCallback].
 */
class JobPayRateAdapter(
    private val data: List<PayRateWithJobCodeName>,
    private val rateChangeCallback: (PayRateWithJobCodeName) -> Unit
) : RecyclerView.Adapter<JobPayRateAdapter.ViewHolder>() {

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
        // A missing job name becomes empty, leaving the two spaces before the rate label.
        holder.title.text = "${payRate.jobCodeName ?: ""}  ${payRate.hourlyRateLabel}"
        holder.subtitle.text = payRate.subtitle
        holder.itemView.setOnClickListener { rateChangeCallback(payRate) }
    }
}
