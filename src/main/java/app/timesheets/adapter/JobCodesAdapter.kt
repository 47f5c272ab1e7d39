/*
 * Renders a list of job code items as RecyclerView rows, each showing a name, an optional
 * description and an amount, with a divider under every row but the last. onCreateViewHolder
 * inflates a row and wraps it in JobCodeViewHolder, which looks up its four views once.
 * onBindViewHolder casts the holder and delegates to bindJobCode.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem

class JobCodesAdapter(private var jobCodes: List<JobCodesItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun bindJobCode(holder: JobCodeViewHolder, position: Int) {
        val item = jobCodes[position]
        holder.nameView.text = item.name
        // A description is written and shown only when non-null. A null one hides txtTime.
        item.description?.let { description ->
            holder.txtTime.text = description
            showView(holder.txtTime)
        }
        if (item.description == null) {
            hideView(holder.txtTime)
        }
        holder.amountView.text = item.amount
        // With three items only position 2 hides its divider; other rows show it explicitly,
        // because a recycled holder may keep a divider hidden by an earlier bind.
        if (position == jobCodes.size - 1) {
            hideView(holder.divider)
        } else {
            showView(holder.divider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobCodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.itemJobCode, parent, false)
        return JobCodeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return jobCodes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates JobCodeViewHolder.
        bindJobCode(holder as JobCodeViewHolder, position)
    }

    class JobCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(ResourceIds.jobCodeName);
        val txtTime = itemView.findViewById<TextView>(ResourceIds.txtTime);
        val amountView = itemView.findViewById<TextView>(ResourceIds.jobCodeAmount);
        val divider = itemView.findViewById<View>(ResourceIds.jobCodeDivider);
    }

}
