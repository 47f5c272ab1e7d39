/*
 * submit swaps in a new list, and each bound row loads its attachment's url into the image with
 * Glide and reports taps to the listener.
 */
package attachments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageBinding
import com.bumptech.glide.Glide
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

/**
 * The note sheet's attachment thumbnails (a URL or a local file path); submit replaces the list.
 */
class AttachmentAdapter(
    private val context: Context,
    private val listener: AttachmentListener,
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    private var items: List<Attachment> = emptyList()

    fun submit(list: List<Attachment>) {
        items = list
        // notifyDataSetChanged redraws every row, because no difference between the old and new
        // lists is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * inner so bind can use the adapter's context for Glide and its listener.
     */
    inner class AttachmentViewHolder(private val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Attachment) {
            Glide.with(context).load(item.url).into(binding.image)
            // Reset on every bind so a recycled holder reports the item it now shows.
            binding.image.setOnClickListener { listener.onAttachmentSelected(item) }
        }
    }
}
