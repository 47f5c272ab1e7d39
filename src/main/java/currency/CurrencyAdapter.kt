/*
 * Shows a list of currencies in a RecyclerView where exactly one row is checked. The selection is
 * held in the adapter and compared by id, not by object equality. A click on a different row moves
 * the selection, rebinds every row so the old check clears, and then reports the new currency
 * through the callback.
 */
package currency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.R
import tech.branozo.atto.network.currency.Currency

class CurrencyAdapter(
    private val currencies: List<Currency>,
    selectedCurrency: Currency,
    private val onCurrencySelected: (Currency) -> Unit
) : RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

    class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)
    }

    /**
     * Kept as a mutable copy of the constructor value so that clicks can move the selection after
     * the adapter is built.
     */
    private var selectedCurrency = selectedCurrency

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_currency, parent, false)
        return CurrencyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val currency = currencies[position]
        holder.checkBox.isChecked = currency.id == selectedCurrency.id
        holder.txtName.text = currency.name
        holder.itemView.setOnClickListener {
            // Clicking the row that is already selected does nothing, so the callback fires only
            // when the selection really changes.
            if (currency.id != selectedCurrency.id) {
                selectedCurrency = currency
                // Every row is rebound because the previously checked row is not tracked. For
                // example, with 5 items, rows 0 to 4 all rebind and only the new id stays checked.
                notifyItemRangeChanged(0, currencies.size)
                onCurrencySelected(currency)
            }
        }
    }

    override fun getItemCount(): Int {
        return currencies.size
    }
}
