/*
 * Shows FavoriteLocation entries in a RecyclerView, one row each with name, address and a
 * localized radius label, and passes a tapped row's location to the callback. onCreateViewHolder
 * inflates the row layout, the view holder finds its three text views once, and onBindViewHolder
 * fills them through bindLocation. When attached, the adapter sizes its RecyclerView itself to
 * full width and a height of 109 dp per item.
 */
package favorites.adapter

import utils.KeyboardUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

class FavoriteLocationsAdapter(private val context: Context, private val favoriteLocations: List<FavoriteLocation>, private val callback: (FavoriteLocation) -> Unit) : RecyclerView.Adapter<FavoriteLocationsAdapter.FavoriteLocationViewHolder>() {
    override fun getItemCount(): Int = favoriteLocations.size

    private fun bindLocation(viewHolder: FavoriteLocationViewHolder, position: Int) {
        val location = favoriteLocations[position]
        viewHolder.nameView.text = location.name
        viewHolder.addressView.text = location.address
        // The translated template's "%feet%" placeholder is replaced by the radius number; a
        // radius of 150 puts "150" in its place.
        viewHolder.radiusView.text = LocalizedLabels.translate("diameter_feet").replace("%feet%", location.radius.toString())
        // The listener is set on every bind and replaces the one left from the row's previous
        // item, so a recycled row reports the location it now shows.
        viewHolder.itemView.setOnClickListener {
        	callback(location)
        }
    }

    inner class FavoriteLocationViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var nameView: TextView = itemLayoutView.findViewById<TextView>(ResourceIds.app_geofences_recyclerview_name)!!

        var addressView: TextView = itemLayoutView.findViewById<TextView>(ResourceIds.app_geofences_recyclerview_address)!!

        var radiusView: TextView = itemLayoutView.findViewById<TextView>(ResourceIds.app_geofences_recyclerview_diameter)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteLocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_favorite_location, parent, false)
        return FavoriteLocationViewHolder(view!!)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is computed only here, at attach time, from the item count: 3 items give 327 dp
        // converted to pixels, and an empty list gives a height of 0.
        recyclerView.layoutParams.height = favoriteLocations.size * KeyboardUtils.dpToPx(109.0f, context)
    }

    override fun onBindViewHolder(holder: FavoriteLocationViewHolder, position: Int) {
        bindLocation(holder, position)
    }

}
