/*
 * Shows a list of search results as one line of text per SearchLocationResponse and passes the
 * tapped result to the callback given at construction. onCreateViewHolder inflates a row, and its
 * holder looks up the name view once. onBindViewHolder then fills that view and sets the row's
 * click listener.
 */
package app.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse

/**
 * Simple adapter to show a place's name
 */
class LocationsAdapter(private val locations: List<SearchLocationResponse>, private val callback: (SearchLocationResponse) -> Unit) : RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(LayoutRes.locationItem, parent, false)
        return LocationViewHolder(layout)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        bindLocation(holder, position)
    }

    private fun bindLocation(holder: LocationViewHolder, position: Int) {
        val location = locations[position]
        val address = location.address
        // The label is the name plus the city when the city is non-empty, else the name plus the
        // country, else the name alone. For example, name Park, city null and country France gives
        // "Park, France".
        when {
            // A null or empty city is skipped.
            address.city?.toString().isNullOrEmpty() -> {
                when {
                    address.country?.toString().isNullOrEmpty() -> holder.nameView.text = address.name
                    else -> holder.nameView.text = "${address.name}, ${address.country}"
                }
            }
            else -> holder.nameView.text = "${address.name}, ${address.city}"
        }
        // The listener is set again on each bind because holders are recycled. The closure
        // captures this position's location, so a reused row reports its current item.
        holder.itemView.setOnClickListener {
            callback.invoke(location)
        }
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    class LocationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ResourceIds.locationName)
    }
}
