/*
 * A RecyclerView adapter that shows each string of a fixed list as one label row. Each row
 * inflates a LabelIconBinding and sets its text from the item at that position.
 */
package app.whatsnew.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelIconBinding

class WhatsNewAdapter(
    private val items: List<String>
) : RecyclerView.Adapter<WhatsNewAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding = LabelIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        holder.bindText(item = items[position])
    }

    inner class ItemViewHolder(private val binding: LabelIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindText(item: String) {
            binding.labelText.text = item
        }
    }
}
