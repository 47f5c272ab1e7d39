/*
 * Renders a card with a drive's start and end locations and two time strings from a ViewEntity.
 * Each bind call overwrites every text, the click listener and the visibility of both button/data
 * pairs, so the view can be rebound with fresh data. For each endpoint, an empty location string
 * shows the button row and hides the data row, and a non-empty one does the reverse.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DetailsCardBinding
import app.extensions.setVisibleWhen

class NewDriveStartEndLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: DetailsCardBinding = DetailsCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        // The whole card forwards clicks to this entity's callback, and a later bind replaces the
        // listener.
        binding.linearLayout.setOnClickListener { viewEntity.onViewClicked() }

        binding.textTitle.text = viewEntity.startLocation
        binding.textSubtitle.text = viewEntity.endLocation
        binding.textDistance.text = viewEntity.startTime
        binding.textDate.text = viewEntity.endTime

        // Each pair uses complementary conditions decided only by emptiness, so a location of just
        // spaces counts as set and shows the data row.
        binding.startLocationButton.setVisibleWhen { viewEntity.startLocation.isEmpty() }
        binding.startLocationData.setVisibleWhen { viewEntity.startLocation.isNotEmpty() }
        binding.endLocationButton.setVisibleWhen { viewEntity.endLocation.isEmpty() }
        binding.endLocationData.setVisibleWhen { viewEntity.endLocation.isNotEmpty() }
    }

    data class ViewEntity(
        val startLocation: String,
        val endLocation: String,
        val startTime: String,
        val endTime: String,
        val onViewClicked: () -> Unit
    )
}
