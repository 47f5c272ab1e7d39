/*
 * Each bound row shows the place's name and city joined by a comma and hands the tapped Suggestion
 * to onItemClicked. The adapter reads the list it was given and has no method to replace it.
 */
package app.ui.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import suggestions.Suggestion

/** The places a location search found, one row each; a tap hands the place on. */
class LocationListAdapter(
    private val locations: List<Suggestion>,
    private val onItemClicked: (Suggestion) -> Unit
) : RecyclerView.Adapter<LocationListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.locationItem, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val location = locations[position]
        // listOfNotNull drops null parts. Name "Depot" with city "Leeds" gives "Depot, Leeds"; a
        // null city gives "Depot"; both null give an empty string.
        holder.nameView.text = listOfNotNull(location.place.name, location.place.city).joinToString(", ")
        // The listener is set again on every bind, so a recycled row reports the suggestion it now
        // shows.
        holder.itemView.setOnClickListener { onItemClicked(location) }
    }

    override fun getItemCount() = locations.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ResourceIds.locationName)
    }
}
