/*
 * A RecyclerView adapter over a fixed list of recorded points, with each point shown in the
 * platform's two-line list item.
 */
package app.mileage.drives.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.entities.LocationEntity

/**
 * One row a recorded point of a drive: its time, position and speed.
 */
class DrivesAdapter(private val segments: List<LocationEntity>) :
    RecyclerView.Adapter<DrivesAdapter.SegmentViewHolder>() {

    /**
     * Holds the two platform text views, so binding does not look them up again.
     */
    class SegmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    /**
     * The list is fixed at construction, so the count never changes.
     */
    override fun getItemCount(): Int = segments.size

    /**
     * The platform two-line layout provides the text1 and text2 ids that the holder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder =
        SegmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        val segment = segments[position]
        holder.title.text = segment.date
        // Latitude, longitude and speed are printed in their default string forms, followed by a
        // fixed m/s unit.
        holder.subtitle.text = "${segment.latitude}, ${segment.longitude} · ${segment.speed} m/s"
    }
}
