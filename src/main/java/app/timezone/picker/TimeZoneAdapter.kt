/*
 * RecyclerView adapter that shows time zone search results as location text, one row each.
 * setTimeZones swaps the whole list and redraws every row.
 */
package app.timezone.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse

class TimeZoneAdapter(timeZones: List<SearchTimeZoneResponse>) :
    RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder>() {

    private var timeZones: List<SearchTimeZoneResponse> = timeZones

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_time_zone, parent, false)
        return TimeZoneViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeZoneViewHolder, position: Int) {
        val timeZone: SearchTimeZoneResponse = timeZones[position]

        // Holders are recycled, so visibility is reset on each bind; otherwise a row once bound at
        // the last position would stay hidden.
        holder.container.visibility = View.VISIBLE

        if (position == itemCount - 1) {
            holder.container.visibility = View.GONE
        }

        // City "Paris" and country "France" give "Paris, France". If only one is non-empty, it is
        // shown alone. If both are empty, the text is not set and keeps whatever the holder showed
        // before.
        if (
            timeZone.timezoneCity.toString().length > 0 &&
            timeZone.timezoneCountry.toString().length > 0
        ) {
            holder.locationText.text =
                timeZone.timezoneCity.toString() + ", " + timeZone.timezoneCountry.toString()
        } else if (timeZone.timezoneCity.toString().length > 0) {
            holder.locationText.text = timeZone.timezoneCity.toString()
        } else if (timeZone.timezoneCountry.toString().length > 0) {
            holder.locationText.text = timeZone.timezoneCountry.toString()
        }
    }

    override fun getItemCount(): Int = timeZones.size

    fun setTimeZones(timeZones: List<SearchTimeZoneResponse>) {
        this.timeZones = timeZones
        notifyDataSetChanged()
    }

    /** ViewHolder Class */
    class TimeZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationText: TextView = itemView.findViewById(ResourceIds.location_text)
        val container: View = itemView.findViewById(ResourceIds.container)
    }
}
