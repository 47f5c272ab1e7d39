/*
 * Shows six mileage metric boxes and a tracking-disabled button from one ViewEntity. bind pairs
 * each MileageViewEntity field with a string-resource header and passes the pair to a
 * MileageBoxItemView in the inflated layout. It then sets the button's visibility and click
 * handler. Binding again overwrites all six boxes and replaces the listener.
 */
package tech.branozo.atto.ui.reports.presentation.oldimpl.mileagebox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MileageBoxesBinding
import app.extensions.setVisibleWhen
import tech.branozo.atto.R.string as ResourceIds
import mileage.MileageViewEntity
import callbacks.ClickAction

class MileageSummaryBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MileageBoxesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The box names do not follow metric order: the sixth box holds the total and the first holds
     * the drive value. Any change here must match where the layout places each box.
     */
    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            mileageBoxSix.bind(
                MileageBoxItemView.ViewEntity(
                    ResourceIds.metric_total,
                    viewEntity.mileageData.totalLogged
                )
            )
            mileageBoxTwo.bind(
                MileageBoxItemView.ViewEntity(
                    ResourceIds.metric_drives_headline, viewEntity.mileageData.drives
                )
            )
            mileageBoxThree.bind(
                MileageBoxItemView.ViewEntity(
                    ResourceIds.metric_miles_headline, viewEntity.mileageData.miles
                )
            )
            mileageBoxOne.bind(
                MileageBoxItemView.ViewEntity(
                    ResourceIds.DriveValue, viewEntity.mileageData.driveValue
                )
            )
            mileageBoxFour.bind(
                MileageBoxItemView.ViewEntity(
                    ResourceIds.ParkingFees, viewEntity.mileageData.parkingFees
                )
            )
            mileageBoxFive.bind(
                MileageBoxItemView.ViewEntity(
                    ResourceIds.metric_tolls_headline, viewEntity.mileageData.tolls
                )
            )
            // Visibility is decided once, from showTrackingDisabled at bind time.
            trackingDisabledButton.setVisibleWhen { viewEntity.showTrackingDisabled }
            // The listener is set even when the button is hidden, and each click calls the
            // callback from the most recent bind.
            trackingDisabledButton.setOnClickListener {
                viewEntity.onButtonClickListener()
            }
        }
    }

    /**
     * Bundles the metric values, the button's visibility flag and its click action for one bind
     * call.
     */
    data class ViewEntity(
        val mileageData: MileageViewEntity,
        val showTrackingDisabled: Boolean,
        val onButtonClickListener: ClickAction,
    )
}
