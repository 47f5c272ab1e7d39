/*
 * Presents a list of currencies in a fully expanded bottom sheet and reports one chosen currency
 * to callback. Callers must open it through showWithCurrencies, which stores the list and the
 * initial selection that onCreate passes to CurrencyAdapter. Calling show() directly leaves those
 * lateinit fields unset, and onCreate then throws. Taps in the adapter only update
 * selectedCurrency, and the select button hands the current value to callback and dismisses.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.LocalizedLabels
import currency.CurrencyAdapter
import app.res.ResourceIds
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import tech.branozo.atto.network.currency.Currency

class CurrencyPickerDialog(
    private val mContext: Context,
    private val callback: (Currency) -> Unit
) : BottomSheetDialog(mContext, ResourceIdsSecondary.bottomSheetTheme), DialogInterface.OnCancelListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: CurrencyAdapter? = null
    private var selectButton: Button? = null
    /**
     * Starts as the currency given to showWithCurrencies, so pressing select without tapping a row
     * returns that initial currency.
     */
    private lateinit var selectedCurrency: Currency
    private lateinit var currencies: List<Currency>

    private fun onSelectClicked(dialog: CurrencyPickerDialog, view: View) {
        dialog.callback.invoke(dialog.selectedCurrency)
        dialog.dismiss()
    }

    private fun onCurrencySelected(dialog: CurrencyPickerDialog, currency: Currency) {
        dialog.selectedCurrency = currency
    }

    override fun onCancel(dialogInterface: DialogInterface) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = findViewById(ResourceIds.recyclerView)
        selectButton = findViewById(ResourceIds.selectButton)
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.bottomSheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // With the sheet expanded and collapsing skipped, it opens at full height, and a downward
        // drag hides it instead of stopping at the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setSkipCollapsed(true)
        selectButton?.text = LocalizedLabels.instance.translate("select_currency")
        selectButton?.setOnClickListener {
            onSelectClicked(this, it)
        }
        recyclerView?.setHasFixedSize(true)
        adapter = CurrencyAdapter(
            currencies, selectedCurrency, { onCurrencySelected(this, it) }
        )
        recyclerView?.adapter = adapter
    }

    fun showWithCurrencies(selectedCurrency: Currency, currencies: List<Currency>) {
        this.currencies = currencies
        this.selectedCurrency = selectedCurrency
        // An empty list never shows the sheet, so callback is never called for it; both fields are
        // still assigned.
        if (currencies.isNotEmpty()) {
            super.show()
        }
    }
}
