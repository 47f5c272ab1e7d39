package app.reporttotal

import app.timeoff.item.ReportsListItemViewEntity
import app.ui.binding.GuidelineTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Every row uses the same view type, so viewType is never checked when creating holders.
 */
class TotalAdapter(reportTotalValueList: List<ReportsListItemViewEntity>) :
    RecyclerView.Adapter<TotalViewHolder>() {
    /**
     * The list is kept as given, so the adapter shows a fixed set of rows and is never told about
     * later changes.
     */
    private val items = reportTotalValueList

    /**
     * The position comes from RecyclerView and is within 0 until getItemCount, so direct indexing
     * is in range.
     */
    override fun onBindViewHolder(holder: TotalViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be reused to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false lets RecyclerView attach the inflated view itself while the parent still
        // supplies layout params.
        val binder = GuidelineTextBinding.inflate(inflater, parent, false)
        return TotalViewHolder(binder)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount() = items.count()
}
