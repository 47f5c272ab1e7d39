package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes

class ShimmerPlaceholderAdapter :
    RecyclerView.Adapter<ShimmerPlaceholderAdapter.PlaceholderViewHolder?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(LayoutRes.i6, parent, false)
        return PlaceholderViewHolder(listItem)
    }

    /**
     * Rows are static, so nothing is bound.
     */
    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {}

    /**
     * Always seven rows, whatever the data.
     */
    override fun getItemCount(): Int {
        return 7
    }

    inner class PlaceholderViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView)
}
