/*
 * Bottom bar of the drive dialog with a location button (thirdButton), a details button
 * (secondButton) and a delete button. bind decides from activeTab which tab looks selected and
 * wires each button to its ClickAction. Location and details clicks also switch the selected look
 * locally, and a later bind resets it from activeTab. A tab looks selected when the two button
 * icons are swapped and only the matching indicator is shown.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views

import app.ui.binding.ImageButtonsBinding2
import app.extensions.setVisibleWhen
import callbacks.ClickAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.DrawableRes

class DriveDialogBottomActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ImageButtonsBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        // 0 selects location and 1 selects details; any other value falls back to location, so
        // activeTab 2 shows the location tab.
        when (viewEntity.activeTab) {
            0 -> selectLocationTab()
            1 -> selectDetailsTab()
            else -> selectLocationTab()
        }

        // isDeleteEnabled returns true, so the delete button is visible after every bind.
        binding.deleteDriveButton.setVisibleWhen { isDeleteEnabled() }

        binding.deleteDriveButton.setOnClickListener {
            onDeleteClick(viewEntity, it)
        }

        // thirdButton acts as the location tab and secondButton as the details tab, matching the
        // icons that selectLocationTab and selectDetailsTab set.
        binding.thirdButton.setOnClickListener {
            onLocationClick(viewEntity, this, it)
        }

        binding.secondButton.setOnClickListener {
            onDetailsClick(viewEntity, this, it)
        }
    }


    private fun selectDetailsTab() {
        setIcons(DrawableRes.ic_location_unselected, DrawableRes.ic_details_selected)
        updateIndicators(detailsVisible = true)
    }

    private fun selectLocationTab() {
        setIcons(DrawableRes.ic_location_selected, DrawableRes.ic_details_unselected)
        updateIndicators(locationVisible = true)
    }

    /**
     * The defaults are the unselected icons; both callers pass both icons explicitly.
     */
    private fun setIcons(
        thirdIcon: Int = DrawableRes.ic_location_unselected,
        secondIcon: Int = DrawableRes.ic_details_unselected
    ) {
        binding.thirdButton.setImageResource(thirdIcon)
        binding.secondButton.setImageResource(secondIcon)
    }

    /**
     * Both flags default to false, so a call that names one flag hides the other indicator.
     */
    private fun updateIndicators(
        locationVisible: Boolean = false, detailsVisible: Boolean = false
    ) {
        binding.driveLocationButtonIndicator.setVisibleWhen { locationVisible }
        binding.lanlaDexButtonIndicator.setVisibleWhen { detailsVisible }
    }

    data class ViewEntity(
        val activeTab: Int,
        val locationButtonClickListener: ClickAction,
        val detailsButtonClickListener: ClickAction,
        val deleteButtonClickListener: ClickAction,
    )

    companion object {
        private fun isDeleteEnabled() = true

        private fun onDeleteClick(
            viewEntity: ViewEntity,
            it: View
        ) {
            viewEntity.deleteButtonClickListener.invoke()
        }

        /**
         * The callback runs before the local tab switch, so the caller is notified first and the
         * icons change without waiting for a new bind.
         */
        private fun onLocationClick(
            viewEntity: ViewEntity,
            dvm: DriveDialogBottomActionView,
            it: View
        ) {
            viewEntity.locationButtonClickListener.invoke()
            dvm. selectLocationTab()
        }

        private fun onDetailsClick(
            viewEntity: ViewEntity,
            dvm: DriveDialogBottomActionView,
            it: View
        ) {
            viewEntity.detailsButtonClickListener.invoke()
            dvm.selectDetailsTab()
        }
    }
}
