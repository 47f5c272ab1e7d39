/*
 * A layout that inflates a settings panel, fills it with translated labels and shows an
 * employee-access switch plus three checkbox rows. The rows' states come from a stored ViewEntity,
 * and remote config flags decide which of them may be turned on. Call bind to set the initial
 * states and attach listeners. After that, each user change builds a new ViewEntity from the
 * widgets' current states and passes it to the dataChanges callback. The inflated binding is the
 * only state the methods share.
 */
package tech.branozo.atto.ui.scheduling.settings.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PaywallOptionsBinding
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.ResourceIds2
import tech.branozo.atto.ui.widgets.genericviews.PaywallSupportedTextCheckboxView

class ScheduleSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the panel's views become children of this
     * layout itself.
     */
    private val binding =
        PaywallOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Remote flags and paywall callbacks for each feature. In bind, a null flag counts as false
     * for checked states, but the switch listener starts the paywall only when the flag is exactly
     * false.
     */
    data class RemoteConfigViewEntity(
        val isScheduleRemoteConfigEnabled: Boolean?,
        val isTradeRequestRemoteConfigEnabled: Boolean?,
        val isCoverRequestRemoteConfigEnabled: Boolean?,
        val onSchedulePaywallTrigger: () -> Unit,
        val onTradePaywallTrigger: () -> Unit,
        val onCoverPaywallTrigger: () -> Unit
    )

    /**
     * Snapshot of each toggle; a null value counts as unchecked when bind applies it.
     */
    data class ViewEntity(
        val employeeAccess: Boolean?,
        val tradeShiftRequests: Boolean?,
        val coverShiftRequests: Boolean?,
        val dropShifts: Boolean?
    )

    /**
     * Static labels are set once here; the header title is set later, in bind.
     */
    init {
        with(binding) {
            with(LocalizedLabels) {
                footerLabel.text = translateId(ResourceIds2.scheduleSettingsFooter)
                priceLabel.text = translateId(ResourceIds2.scheduleSettingsPrice)
                titleLabel.text = translateId(ResourceIds2.scheduleSettingsTitle)
                subtitleLabel.text = translateId(ResourceIds2.scheduleSettingsSubtitle)
            }
        }
    }

    /**
     * Reads the widgets' live states, so the result shows the user's latest toggles rather than
     * the values passed to bind.
     */
    private fun createViewEntity() = ViewEntity(
        employeeAccess = binding.headerInclude.scheduleSwitch.isChecked,
        tradeShiftRequests = binding.tradeShiftCheckboxView.getCheckBoxState(),
        coverShiftRequests = binding.coverShiftCheckboxView.getCheckBoxState(),
        dropShifts = binding.secondOption.getCheckBoxState()
    )

    /**
     * Lets callers read the current state without waiting for a dataChanges callback.
     */
    fun getDataChangesEntity() = createViewEntity()

    // Shift request rows are only shown while employee access is switched on
    private fun setupClickableRows() {
        with(binding) {
            tradeShiftCheckboxView setVisibleWhen { headerInclude.scheduleSwitch.isChecked }
            tradeShiftDivider setVisibleWhen { headerInclude.scheduleSwitch.isChecked }
            coverShiftCheckboxView setVisibleWhen { headerInclude.scheduleSwitch.isChecked }
            coverShiftDivider setVisibleWhen { headerInclude.scheduleSwitch.isChecked }
        }
    }

    fun bind(
        viewEntity: ViewEntity,
        remoteConfigViewEntity: RemoteConfigViewEntity,
        dataChanges: (ViewEntity) -> Unit
    ) {
        with(binding) {
            with(LocalizedLabels) {
                headerInclude.headerTitle.text = translateId(ResourceIds2.employeeAccessTitle)
                // For example, employeeAccess true with isScheduleRemoteConfigEnabled null gives
                // true && false, so the switch starts unchecked.
                headerInclude.scheduleSwitch.isChecked =
                    (viewEntity.employeeAccess == true) && remoteConfigViewEntity.isScheduleRemoteConfigEnabled == true
                // The checked state is assigned before the listener is attached, so that first
                // assignment does not report through dataChanges.
                headerInclude.scheduleSwitch.setOnCheckedChangeListener { button, _ ->
                    if (remoteConfigViewEntity.isScheduleRemoteConfigEnabled == false) {
                        remoteConfigViewEntity.onSchedulePaywallTrigger()
                        button.isChecked = false
                    } else {
                        // Updates row visibility for the new switch state before the change is
                        // reported.
                        setupClickableRows()
                        dataChanges(createViewEntity())
                    }
                }

                // Starts checked only when the stored value and the remote flag are both true; a
                // denied check goes to the trade paywall callback.
                tradeShiftCheckboxView.bind(
                    PaywallSupportedTextCheckboxView.PaywallSupportedTextCheckboxViewEntity(
                        title = translateId(ResourceIds2.tradeShiftRequestsTitle),
                        isChecked = (viewEntity.tradeShiftRequests == true) && remoteConfigViewEntity.isTradeRequestRemoteConfigEnabled == true,
                        isPremium = remoteConfigViewEntity.isTradeRequestRemoteConfigEnabled == true,
                        onCheckChanged = { dataChanges(createViewEntity()) },
                        onCheckDenied = { remoteConfigViewEntity.onTradePaywallTrigger() }),
                )
                coverShiftCheckboxView.bind(
                    PaywallSupportedTextCheckboxView.PaywallSupportedTextCheckboxViewEntity(
                        title = translateId(ResourceIds2.coverShiftRequestsTitle),
                        isChecked = (viewEntity.coverShiftRequests == true) && remoteConfigViewEntity.isCoverRequestRemoteConfigEnabled == true,
                        isPremium = remoteConfigViewEntity.isCoverRequestRemoteConfigEnabled == true,
                        onCheckChanged = { dataChanges(createViewEntity()) },
                        onCheckDenied = { remoteConfigViewEntity.onCoverPaywallTrigger() }),
                )
                // The drop-shifts row ignores remote config: its checked state comes from
                // viewEntity alone, and a denied check does nothing.
                secondOption.bind(
                    PaywallSupportedTextCheckboxView.PaywallSupportedTextCheckboxViewEntity(
                        title = translateId(ResourceIds2.dropShiftsTitle),
                        isChecked = (viewEntity.dropShifts == true),
                        isPremium = true,
                        onCheckChanged = { dataChanges(createViewEntity()) },
                        onCheckDenied = { /*  NO-OP */ })
                )
                // Sets the initial row visibility from the switch state assigned above.
                setupClickableRows()
            }
        }
    }
}
