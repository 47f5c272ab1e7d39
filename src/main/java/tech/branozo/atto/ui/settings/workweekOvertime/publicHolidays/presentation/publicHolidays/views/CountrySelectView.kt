/*
 * Shows a two-label row whose second label holds the chosen country name and makes the whole row
 * clickable; the layout is inflated once in the constructor and bind fills it.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import callbacks.ClickAction
import app.ui.binding.TwoLabelRowBinding

class CountrySelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    data class ViewEntity(val selectedCountry: String?, val onViewClicked: ClickAction)

    private val binding: TwoLabelRowBinding = TwoLabelRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        /**
         * A null selectedCountry clears the second label instead of keeping the previous text.
         */
        binding.second.text = viewEntity.selectedCountry
        /**
         * Each bind replaces the row's click listener, so only the latest onViewClicked fires.
         */
        binding.root.setOnClickListener { viewEntity.onViewClicked.invoke() }
    }
}
