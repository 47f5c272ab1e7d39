/*
 * Shows a fixed list of entries, each as a row with its label and an icon. Tapping the icon passes
 * that row's entry to the onDeleteEntryClicked callback supplied by the creator.
 */
package app.breaks2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding
import tech.branozo.atto.network.timeEntryErrorResponse.EntriesItem

class EntriesAdapter(
    private val items: List<EntriesItem>,
    val onDeleteEntryClicked: (EntriesItem) -> Unit,
) : RecyclerView.Adapter<EntriesAdapter.EntryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageTextBinding.inflate(inflater, parent, false)
        return EntryViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class EntryViewHolder(private val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EntriesItem) {
            binding.titleText.text = item.label
            binding.iconImage.apply {
                // The listener captures the item from this bind. A recycled holder that is rebound
                // replaces it, so a tap reports the row currently shown.
                setOnClickListener { onDeleteEntryClicked(item) }
            }
        }
    }
}
