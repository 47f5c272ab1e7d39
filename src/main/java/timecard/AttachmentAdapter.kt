/*
 * Shows attachments as a list of images, inflating one image binding per row. Each holder loads
 * its attachment's URL through Glide with shared request options and reports a tap by passing that
 * URL to the callback given at construction.
 */
package timecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ImageBinding
import image.CalendarColors
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

class AttachmentAdapter(
    private val context: Context,
    private val items : List<Attachment>,
    private val onAttachmentClicked: (String) -> Unit
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageBinding.inflate(inflater, parent, false)
        return AttachmentViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Inner so that it can reach the adapter's context and click callback.
     */
    inner class AttachmentViewHolder(private val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Attachment) {
            Glide.with(context).load(item.url).apply(CalendarColors.requestOptions).into(binding.image)
            // The listener is set again on every bind, so a recycled view always reports the URL
            // of the item it currently shows.
            binding.image.setOnClickListener {
                onAttachmentClick(item, it)
            }
        }

        private fun onAttachmentClick(item: Attachment, view: View) {
            onAttachmentClicked.invoke(item.url)
        }

    }
}
