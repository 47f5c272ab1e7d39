/*
 * Lists countries as single-choice rows and checks the row of the selected country. Items,
 * selection and the click listener are set from outside, and each change of items or selection
 * rebinds every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import holiday.model.Country

/** The countries of the holiday country picker; the selected one is checked. */
class CountriesAdapter : RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: CheckedTextView = view.findViewById(android.R.id.text1)
    }

    private var items: List<Country> = emptyList()
    private var selected: Country? = null
    /**
     * Taps do nothing until a listener is set.
     */
    private var onClick: (Country) -> Unit = {}

    fun setOnItemClickListener(listener: (Country) -> Unit) { onClick = listener }

    fun setItems(countries: List<Country>) {
        items = countries
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows so the old check mark clears and the new one appears.
     */
    fun setSelectedCountry(country: Country) {
        selected = country
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = items[position]
        holder.title.text = country.name
        // Matching is by id, so another instance with the same id is checked; with no selection,
        // no row is checked.
        holder.title.isChecked = country.id == selected?.id
        holder.itemView.setOnClickListener { onClick(country) }
    }
}
