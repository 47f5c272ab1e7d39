/*
 * Shows selectable countries in a divided RecyclerView backed by one CountriesAdapter created with
 * the view. bind hands the click callback and the country list to that adapter. setSelectedCountry
 * marks a choice through a separate call, so the selection can change without resending the list.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.selectCountry.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import adapters.CountriesAdapter
import callback.ValueCallback
import app.ui.binding.RecyclerListBinding5
import app.timeoff.item.ReportsDividerFactory
import holiday.model.Country

class CountriesListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    data class ViewEntity(val countries: List<Country>, val onViewClicked: ValueCallback<Country>)

    private val binding: RecyclerListBinding5 = RecyclerListBinding5.inflate(LayoutInflater.from(context), this, true)
    private val adapter: CountriesAdapter = CountriesAdapter()

    init {
        binding.list.adapter = adapter
        /**
         * Done once in init; calling addItemDecoration on every bind would add duplicate dividers.
         */
        binding.list.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    fun bind(viewEntity: ViewEntity) {
        adapter.setOnItemClickListener(viewEntity.onViewClicked)
        adapter.setItems(viewEntity.countries)
    }

    fun setSelectedCountry(selectedCountry: Country) {
        adapter.setSelectedCountry(selectedCountry)
    }
}
