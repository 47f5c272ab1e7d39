/*
 * Dashboard card that lists account settings, each row showing a label and its current value.
 * Static labels and the button text are set once in the constructor from LocalizedLabels. Each
 * bind call writes the four values from a ViewEntity and wires seven click targets to the matching
 * UiActions callbacks. The card does no navigation itself and only forwards clicks to its owner.
 * Until bind runs, the value fields keep whatever the layout defines and no listeners are
 * attached.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import databinding.ConfigureYourAccountBinding
import callbacks.ClickCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LocalizedLabels
import tech.branozo.atto.R.string as StringKeys

class ConfigureYourAccountView : ConstraintLayout {

    /**
     * The property initializer runs before the constructor body, so binding already exists when
     * the labels are set.
     */
    val binding: ConfigureYourAccountBinding =
        ConfigureYourAccountBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds display-ready strings that bind writes into the rows unchanged, with no formatting
     * applied.
     */
    data class ViewEntity(
        val workweekValue: String,
        val payrollScheduleValue: String,
        val overtimePreferencesValue: String,
        val locationTrackingValue: String,
        val uiActions: UiActions,
    )

    /**
     * The seven callbacks map one-to-one onto the close button, the confirm button and the five
     * rows.
     */
    data class UiActions(
        val closeButtonClicked: ClickCallback,
        val looksGoodButtonClicked: ClickCallback,
        val workweekStartDayClicked: ClickCallback,
        val payrollScheduleClicked: ClickCallback,
        val overtimePreferencesClicked: ClickCallback,
        val locationTrackingClicked: ClickCallback,
        val othersClicked: ClickCallback,
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // The labels are set only here, so they keep the text from construction even if the locale
        // changes and bind is called again.
        binding.titleText.text = LocalizedLabels.getString(StringKeys.configureYourAccount)
        binding.workweekStartDayLabel.text = LocalizedLabels.getString(StringKeys.workweekStartDay)
        binding.payrollScheduleLabel.text = LocalizedLabels.getString(StringKeys.payrollSchedule)
        binding.overtimePreferencesLabel.text = LocalizedLabels.getString(StringKeys.overtimePreferences)
        binding.locationTrackingLabel.text = LocalizedLabels.getString(StringKeys.locationTracking)
        binding.othersLabel.text = LocalizedLabels.getString(StringKeys.others)
        binding.looksGoodButton.text = LocalizedLabels.getString(StringKeys.looksGood)
    }

    /**
     * The others row gets a click handler but no value text.
     */
    fun bind(viewEntity: ViewEntity) {
        binding.workweekStartDayValue.text = viewEntity.workweekValue
        binding.payrollScheduleValue.text = viewEntity.payrollScheduleValue
        binding.overtimePreferencesValue.text = viewEntity.overtimePreferencesValue
        binding.locationTrackingValue.text = viewEntity.locationTrackingValue

        // Every bind replaces each listener, so only the latest ViewEntity's callbacks fire.
        binding.closeButton.setOnClickListener {
            viewEntity.uiActions.closeButtonClicked.invoke()
        }

        binding.looksGoodButton.setOnClickListener {
            viewEntity.uiActions.looksGoodButtonClicked.invoke()
        }

        binding.workweekStartDayRow.setOnClickListener {
            viewEntity.uiActions.workweekStartDayClicked.invoke()
        }

        binding.payrollScheduleRow.setOnClickListener {
            viewEntity.uiActions.payrollScheduleClicked.invoke()
        }

        binding.overtimePreferencesRow.setOnClickListener {
            viewEntity.uiActions.overtimePreferencesClicked.invoke()
        }

        binding.locationTrackingRow.setOnClickListener {
            viewEntity.uiActions.locationTrackingClicked.invoke()
        }

        binding.othersRow.setOnClickListener {
            viewEntity.uiActions.othersClicked.invoke()
        }
    }
}
