/*
 * Fills a RecyclerView with fifteen identical rows inflated from one layout. Binding is empty, so
 * rows look the same at every position and recycling never changes their content.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes

class PlaceholderListAdapter :
    RecyclerView.Adapter<PlaceholderListAdapter.PlaceholderListViewHolder?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(LayoutRes.f6, parent, false)
        return PlaceholderListViewHolder(listItem)
    }

    /**
     * Nothing to bind: each row comes fully formed from inflation.
     */
    override fun onBindViewHolder(holder: PlaceholderListViewHolder, position: Int) {}

    override fun getItemCount(): Int {
        // Fixed count, independent of any data, so the list always shows fifteen rows.
        return 15
    }

    inner class PlaceholderListViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView)
}
