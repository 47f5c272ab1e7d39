/*
 * Fills a RecyclerView with seven identical rows inflated from one layout. No data is bound, so
 * every row looks the same whatever its position.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes

class PlaceholderAdapter : RecyclerView.Adapter<PlaceholderAdapter.SkeletonViewHolder?>() {

    inner class SkeletonViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflate the skeleton layout
        val view: View = inflater.inflate(LayoutRes.h6, parent, false)
        return SkeletonViewHolder(view)
    }

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
        // No binding needed for skeleton
    }

    override fun getItemCount(): Int {
        // The count does not depend on any data, so the list always shows exactly seven rows.
        return 7
    }
}
