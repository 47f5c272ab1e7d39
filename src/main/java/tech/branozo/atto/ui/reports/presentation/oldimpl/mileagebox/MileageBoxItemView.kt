/*
 * A reusable row view that inflates a two-text layout into itself and shows a string-resource
 * header beside an already formatted value.
 */
package tech.branozo.atto.ui.reports.presentation.oldimpl.mileagebox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TwoTextRowBinding

class MileageBoxItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout at
     * construction.
     */
    private val binding = TwoTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        with(viewEntity) {
            binding.firstText.setText(header)
            binding.secondText.setText(value)
        }
    }

    /**
     * header is a resource id resolved by setText(Int); value is shown exactly as given.
     */
    data class ViewEntity(@StringRes val header: Int, val value: String)

}
