/*
 * Binds a list of media URL strings into RecyclerView cells. Each cell loads its image with
 * loadImage and reports taps through the constructor callback with that item's string. View
 * holders look up their image and progress views once, when inflated, and are then reused for
 * other positions.
 */
package com.solvinia.chat.ui.sharedmedia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadImage

internal class MediaAdapter(
    private val context: Context, private var mediaList: List<String>,
    private val callback: (String) -> Unit
)
    : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    override fun getItemCount() = mediaList.size

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = mediaList[position]
        // The trailing lambda given to loadImage hides this cell's progress bar.
        holder.image.loadImage(context, media){
            holder.progressBar.gone()
        }
        // The listener is set again on every bind, so a recycled holder reports the string at its
        // current position rather than an earlier one.
        holder.itemView.setOnClickListener { onMediaClick(media, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        // Passing parent with attachToRoot false gives the item the RecyclerView's layout params
        // without adding it here, because RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.media_list_item, parent, false)
            .let { MediaViewHolder(it) }
    }

    private fun onMediaClick(media: String, view: View) {
       callback(media)
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }
}
