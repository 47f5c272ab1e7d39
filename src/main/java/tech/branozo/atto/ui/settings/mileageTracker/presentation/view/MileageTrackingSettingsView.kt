/*
 * Shows the mileage tracker settings form, made of four toggle rows and a rate field, and reports
 * each user change as a snapshot of the whole form. The init block sets the row captions once.
 * bind fills the controls from a view entity and attaches listeners. Each listener reads the live
 * state of every control through currentEntity, so a callback always receives all five values, not
 * just the one that changed. getDataChangesEntity builds the same snapshot when a caller asks for
 * it.
 */
package tech.branozo.atto.ui.settings.mileageTracker.presentation.view

import app.ui.binding.ReportFormBinding

import app.extensions.onAfterTextChanged

import mileage.MileageTrackingDataChangesEntity
import app.mileage2.MileageTrackingSettingsViewEntity

import app.res.ResourceIds2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class MileageTrackingSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReportFormBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * In each section, subtitleLabel holds the caption and titleLabel is the checkable control
     * whose state bind sets.
     */
    init {
        with (binding) {
            headerSection.subtitleLabel.text = context.getString(ResourceIds2.automaticMileageTracking)
            detailSection.subtitleLabel.text = context.getString(ResourceIds2.manualDrives)
            footerSection.subtitleLabel.text = context.getString(ResourceIds2.trackParkingFeesTolls)
            totalSection.subtitleLabel.text = context.getString(ResourceIds2.useMetricUnits)
        }
    }

    /**
     * Each control is filled before its listener is attached, so on a first bind the initial
     * values do not invoke dataChanges.
     */
    fun bind(viewEntity: MileageTrackingSettingsViewEntity, dataChanges: (MileageTrackingDataChangesEntity) -> Unit) {
        with(binding) {
            headerSection.titleLabel.isChecked = viewEntity.isAutomaticMileageTracking
            headerSection.titleLabel.setOnCheckedChangeListener { _, _ ->
                dataChanges.invoke(currentEntity)
            }

            // dateText shows the currency string from the view entity.
            dateText.text = viewEntity.currency
            mileageRateEditText.setText(viewEntity.mileageRate)
            mileageRateEditText.onAfterTextChanged {
                // Only report edits that differ from the bound rate
                if (viewEntity.mileageRate != mileageRateEditText.text.toString()) {
                    // The comparison uses the rate captured at bind time. For example, if the
                    // bound rate is "0.58", editing it to "0.5" reports a change, but typing
                    // "0.58" back reports nothing.
                    dataChanges.invoke(currentEntity)
                }
            }

            detailSection.titleLabel.isChecked = viewEntity.isManualDrives
            detailSection.titleLabel.setOnCheckedChangeListener { _, _ ->
                dataChanges.invoke(currentEntity)
            }

            footerSection.titleLabel.isChecked = viewEntity.isTrackParkingFeesAndTolls
            footerSection.titleLabel.setOnCheckedChangeListener { _, _ ->
                dataChanges.invoke(currentEntity)
            }

            totalSection.titleLabel.isChecked = viewEntity.isUseMetricUnits
            totalSection.titleLabel.setOnCheckedChangeListener { _, _ ->
                dataChanges.invoke(currentEntity)
            }
        }
    }

    /**
     * Builds the same snapshot as currentEntity from the live controls, but as a public call.
     */
    fun getDataChangesEntity():
            MileageTrackingDataChangesEntity = MileageTrackingDataChangesEntity(
        binding.headerSection.titleLabel.isChecked,
        binding.mileageRateEditText.text.toString(),
        binding.detailSection.titleLabel.isChecked,
        binding.footerSection.titleLabel.isChecked,
        binding.totalSection.titleLabel.isChecked
    )

    /**
     * Recomputed on every read, so each listener sends the values as they are at the moment of the
     * change. The rate is passed as raw text and is not parsed.
     */
    private val currentEntity:
            MileageTrackingDataChangesEntity get() = MileageTrackingDataChangesEntity(
        binding.headerSection.titleLabel.isChecked,
        binding.mileageRateEditText.text.toString(),
        binding.detailSection.titleLabel.isChecked,
        binding.footerSection.titleLabel.isChecked,
        binding.totalSection.titleLabel.isChecked
    )
}
