/*
 * Shows a title, a divided list of suggested locations and a footer action, all driven by one
 * ViewEntity. Each bind shows the content, points the footer and item clicks at that entity's
 * callbacks and installs a new adapter. Between binds, setContentVisible can hide or show the
 * root.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.views

import suggestions.Suggestion
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.RecyclerFooterBinding
import app.ui.locations.LocationListAdapter
import app.extensions.setVisibleWhen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class LocationPickerSuggestionsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    data class ViewEntity(
        val locationOnMapLabelTest: String,
        val suggestedLocationsList: List<Suggestion>,
        val onSuggestedLocationClick: (Suggestion) -> Unit,
        val onSetLocationOnMapClick: () -> Unit
    )

    /**
     * Inflated with attach set to true, so the layout becomes this frame's child. It is declared
     * above init because property initializers and init blocks run in source order.
     */
    private val binding = RecyclerFooterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        /**
         * The divider is added once here rather than in bind, since each addItemDecoration call
         * stacks another divider.
         */
        val divider = ReportsDividerFactory.createDivider(context)
        binding.recyclerView.addItemDecoration(divider)
    }

    private var adapter: LocationListAdapter? = null

    fun bind(viewEntity: ViewEntity) {
        setContentVisible(true)
        binding.titleText.text = viewEntity.locationOnMapLabelTest
        binding.footerLayout.setOnClickListener {
            viewEntity.onSetLocationOnMapClick.invoke()
        }

        adapter = LocationListAdapter(
            locations = viewEntity.suggestedLocationsList,
            onItemClicked = {
                viewEntity.onSuggestedLocationClick.invoke(it)
            }
        )

        binding.recyclerView.adapter = adapter
    }

    fun setContentVisible(isVisible: Boolean) {
        binding.root.setVisibleWhen { isVisible }
    }


}
