/*
 * Shows the dashboard's features as a list of centered text cells built in code, one per item, in
 * list order. Binding sets the title and a click listener that runs the item's action.
 */
package adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.FeatureNavigationItem

/**
 * The dashboard's grid of features: one titled cell an item, a tap runs the item's click action.
 */
class FeatureNavigationAdapter(
    private val context: Context,
    private val items: List<FeatureNavigationItem>
) : RecyclerView.Adapter<FeatureNavigationAdapter.ViewHolder>() {

    class ViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * 16 dp converted to pixels: at density 2.0 the padding is 32 px on every side.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        // The listener is set again on every bind because holders are reused for other positions.
        holder.titleView.setOnClickListener { item.clickListener() }
    }

    override fun getItemCount() = items.size
}
