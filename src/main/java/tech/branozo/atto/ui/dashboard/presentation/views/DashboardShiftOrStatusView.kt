/*
 * Drives the dashboard's today widget, which shows a loading state, an error with retry, or one of
 * three content views picked from the first item of today's shift list. bindViewEntity hides every
 * child and then reveals only the view that matches that item's ShiftItemType. For the five shift
 * states, the whole list goes to the shift view; for the time-off and current-status states, only
 * the first item goes to its view. Every click is wrapped in a private handler, which may log an
 * analytics event before it calls the matching lambda from the ViewEntity.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.dashboard2.DashboardTodayShiftItem
import app.dashboard2.ShiftItemType
import app.extensions.setVisibleWhen
import app.ui.binding.DashboardBinding2
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView

class DashboardShiftOrStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent set to true; the loading view sits inside the nested
     * includedBinding, not directly on this binding.
     */
    val binding: DashboardBinding2 =
        DashboardBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * todayShifts must not be empty, because bindViewEntity reads index 0;
     * onShiftDetailsClickListener receives the id of the selected shift.
     */
    data class ViewEntity(
        val todayShifts: List<DashboardTodayShiftItem>,
        val onStartShiftClickListener: () -> Unit,
        val onShiftDetailsClickListener: (String) -> Unit,
        val onTimeOffClickListener: () -> Unit,
        val onCurrentStatusClickListener: () -> Unit
    )

    /**
     * Shows only the loading view and hides all three content views and the error view.
     */
    fun showLoading() = binding.run {
        includedBinding.shiftOrStatusLoadingView.setVisibleWhen {
            true
        }
        dashboardTodaysShiftView.setVisibleWhen {
            false
        }
        dashboardCurrentStatusView.setVisibleWhen {
            false
        }
        dashboardTodayTimeOffView.setVisibleWhen {
            false
        }
        errorView.setVisibleWhen {
            false
        }
    }

    /**
     * Everything is hidden first, so a view left visible by an earlier bind or error does not stay
     * on screen next to the new one. An empty todayShifts throws IndexOutOfBoundsException when
     * the when-subject reads index 0.
     */
    fun bindViewEntity(viewEntity: ViewEntity) = binding.run {
        includedBinding.shiftOrStatusLoadingView.setVisibleWhen {
            false
        }
        errorView.setVisibleWhen {
            false
        }
        dashboardTodaysShiftView.setVisibleWhen {
            false
        }
        dashboardCurrentStatusView.setVisibleWhen {
            false
        }
        dashboardTodayTimeOffView.setVisibleWhen {
            false
        }
        // The type of the first item decides which widget is shown
        when(viewEntity.todayShifts[0].itemType) {
            // For example, if the first item is NO_SHIFT, the shift view gets the whole list; a
            // start tap goes to onNoShiftStartClicked and a detail tap logs the unscheduled-shift
            // event.
            ShiftItemType.NO_SHIFT -> {
                dashboardTodaysShiftView.setVisibleWhen {
                    true
                }
                binding.dashboardTodaysShiftView.bind(
                    DashboardTodaysShiftView.ViewEntity(
                        viewEntity.todayShifts,
                        onStartShiftClickListener = {
                            onNoShiftStartClicked(viewEntity)
                        },
                        onShiftDetailsClickListener = {
                            onUnscheduledShiftSelected(viewEntity, it)
                        }
                    )
                )
            }
            // Same shift view and list as the other shift states; only the detail tap's analytics
            // event differs.
            ShiftItemType.START_SHIFT -> {
                dashboardTodaysShiftView.setVisibleWhen {
                    true
                }
                binding.dashboardTodaysShiftView.bind(
                    DashboardTodaysShiftView.ViewEntity(
                        viewEntity.todayShifts,
                        onStartShiftClickListener = {
                            onStartShiftClicked(viewEntity)
                        },
                        onShiftDetailsClickListener = {
                            onStartShiftSelected(viewEntity, it)
                        }
                    )
                )
            }
            // The start-button callback is still routed to onStartShiftClickListener even while
            // the shift is on the clock.
            ShiftItemType.SHIFT_ON_THE_CLOCK -> {
                dashboardTodaysShiftView.setVisibleWhen {
                    true
                }
                binding.dashboardTodaysShiftView.bind(
                    DashboardTodaysShiftView.ViewEntity(
                        viewEntity.todayShifts,
                        onStartShiftClickListener = {
                            onShiftOnTheClockClicked(viewEntity)
                        },
                        onShiftDetailsClickListener = {
                            onShiftOnTheClockSelected(viewEntity, it)
                        }
                    )
                )
            }
            // Both callbacks reach the same ViewEntity lambdas as the other shift states; the
            // detail tap logs the on-break event.
            ShiftItemType.SHIFT_ON_BREAK -> {
                dashboardTodaysShiftView.setVisibleWhen {
                    true
                }
                binding.dashboardTodaysShiftView.bind(
                    DashboardTodaysShiftView.ViewEntity(
                        viewEntity.todayShifts,
                        onStartShiftClickListener = {
                            onShiftOnBreakClicked(viewEntity)
                        },
                        onShiftDetailsClickListener = {
                            onShiftOnBreakSelected(viewEntity, it)
                        }
                    )
                )
            }
            // A detail tap on a clocked-out shift logs its own event, then forwards the id.
            ShiftItemType.SHIFT_CLOCKED_OUT -> {
                dashboardTodaysShiftView.setVisibleWhen {
                    true
                }
                binding.dashboardTodaysShiftView.bind(
                    DashboardTodaysShiftView.ViewEntity(
                        viewEntity.todayShifts,
                        onStartShiftClickListener = {
                            onShiftClockedOutClicked(viewEntity)
                        },
                        onShiftDetailsClickListener = {
                            onClockedOutShiftSelected(viewEntity, it)
                        }
                    )
                )
            }
            // Only the first item is passed to the time-off view, and its click reaches
            // onTimeOffClickListener, which no other branch uses.
            ShiftItemType.TIME_OFF -> {
                dashboardTodayTimeOffView.setVisibleWhen {
                    true
                }
                binding.dashboardTodayTimeOffView.bind(
                    DashboardTodayTimeOffView.ViewEntity(viewEntity.todayShifts[0]) {
                        onTimeOffClicked(viewEntity)
                    }
                )
            }
            // The four current-status branches pass only the first item, and they all end at
            // onCurrentStatusClickListener; they differ only in the analytics event logged before
            // it.
            ShiftItemType.CURRENT_STATUS_NOT_ACTIVE -> {
                dashboardCurrentStatusView.setVisibleWhen {
                    true
                }
                binding.dashboardCurrentStatusView.setViewEntity(
                    DashboardCurrentStatusView.ViewEntity(viewEntity.todayShifts[0]) {
                        onClockInNowClicked(viewEntity)
                    }
                )
            }
            // Logs the on-the-clock status event before it calls the shared status listener.
            ShiftItemType.CURRENT_STATUS_ON_THE_CLOCK -> {
                dashboardCurrentStatusView.setVisibleWhen {
                    true
                }
                binding.dashboardCurrentStatusView.setViewEntity(
                    DashboardCurrentStatusView.ViewEntity(viewEntity.todayShifts[0]) {
                        onOnTheClockStatusClicked(viewEntity)
                    }
                )
            }
            // Logs the on-break status event before it calls the shared status listener.
            ShiftItemType.CURRENT_STATUS_ON_BREAK -> {
                dashboardCurrentStatusView.setVisibleWhen {
                    true
                }
                binding.dashboardCurrentStatusView.setViewEntity(
                    DashboardCurrentStatusView.ViewEntity(viewEntity.todayShifts[0]) {
                        onBreakStatusClicked(viewEntity)
                    }
                )
            }
            // Logs the clocked-out status event before it calls the shared status listener.
            ShiftItemType.CURRENT_STATUS_CLOCKED_OUT -> {
                dashboardCurrentStatusView.setVisibleWhen {
                    true
                }
                binding.dashboardCurrentStatusView.setViewEntity(
                    DashboardCurrentStatusView.ViewEntity(viewEntity.todayShifts[0]) {
                        onClockedOutStatusClicked(viewEntity)
                    }
                )
            }
        }
    }

    /**
     * Hides the loading view and all content views, then shows the error view with the small
     * layout and a retry that calls the caller's lambda.
     */
    fun showError(errorTitle: String, errorMessage: String, onRetryClicked: () -> Unit) = binding.run {
        includedBinding.shiftOrStatusLoadingView.setVisibleWhen {
            false
        }
        dashboardTodaysShiftView.setVisibleWhen {
            false
        }
        dashboardCurrentStatusView.setVisibleWhen {
            false
        }
        dashboardTodayTimeOffView.setVisibleWhen {
            false
        }
        errorView.setVisibleWhen {
            true
        }
        binding.errorView.bindViewEntity(
            DashboardWidgetErrorView.ViewEntity(
                isBigLayout = false,
                errorTitle = errorTitle,
                errorMessage = errorMessage
            ) {
                onRetryClickedForShift(onRetryClicked)
            }
        )
    }

    /**
     * Only forwards to the caller's retry lambda and logs no analytics event.
     */
    private fun onRetryClickedForShift(onRetryClicked: () -> Unit) {
        onRetryClicked.invoke()
    }

    /**
     * The detail handlers each log one event and then pass the tapped shift's id through
     * unchanged.
     */
    private fun onStartShiftSelected(viewEntity: ViewEntity, selectedShiftId: String) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_SHIFT_START_SHIFT)
        viewEntity.onShiftDetailsClickListener(selectedShiftId)
    }

    /**
     * The start handlers log nothing and only call onStartShiftClickListener, so all five shift
     * states share one start action.
     */
    private fun onStartShiftClicked(viewEntity: ViewEntity) {
        viewEntity.onStartShiftClickListener.invoke()
    }

    /**
     * Used only for the NO_SHIFT branch.
     */
    private fun onUnscheduledShiftSelected(viewEntity: ViewEntity, selectedShiftId: String) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_SHIFT_UNSCHEDULED_SHIFT)
        viewEntity.onShiftDetailsClickListener(selectedShiftId)
    }

    /**
     * Used only as the NO_SHIFT start callback.
     */
    private fun onNoShiftStartClicked(viewEntity: ViewEntity) {
        viewEntity.onStartShiftClickListener.invoke()
    }

    /**
     * Used only for the SHIFT_ON_THE_CLOCK branch.
     */
    private fun onShiftOnTheClockSelected(viewEntity: ViewEntity, selectedShiftId: String) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_SHIFT_DASHBOARD_SHIFT_ON_THE_CLOCK)
        viewEntity.onShiftDetailsClickListener(selectedShiftId)
    }

    /**
     * Used only as the SHIFT_ON_THE_CLOCK start callback.
     */
    private fun onShiftOnTheClockClicked(viewEntity: ViewEntity) {
        viewEntity.onStartShiftClickListener.invoke()
    }

    /**
     * Used only for the SHIFT_ON_BREAK branch.
     */
    private fun onShiftOnBreakSelected(viewEntity: ViewEntity, selectedShiftId: String) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_SHIFT_ON_BREAK)
        viewEntity.onShiftDetailsClickListener(selectedShiftId)
    }

    /**
     * Used only as the SHIFT_ON_BREAK start callback.
     */
    private fun onShiftOnBreakClicked(viewEntity: ViewEntity) {
        viewEntity.onStartShiftClickListener.invoke()
    }

    /**
     * Used only for the SHIFT_CLOCKED_OUT branch.
     */
    private fun onClockedOutShiftSelected(viewEntity: ViewEntity, selectedShiftId: String) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_SHIFT_CLOCKED_OUT)
        viewEntity.onShiftDetailsClickListener(selectedShiftId)
    }

    /**
     * Used only as the SHIFT_CLOCKED_OUT start callback.
     */
    private fun onShiftClockedOutClicked(viewEntity: ViewEntity) {
        viewEntity.onStartShiftClickListener.invoke()
    }

    /**
     * The event is logged before the listener is called, so it is recorded even if the listener
     * throws.
     */
    private fun onTimeOffClicked(viewEntity: ViewEntity) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_STATUS_TIME_OFF)
        viewEntity.onTimeOffClickListener.invoke()
    }

    /**
     * Wired only for CURRENT_STATUS_NOT_ACTIVE.
     */
    private fun onClockInNowClicked(viewEntity: ViewEntity) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_STATUS_CLOCK_IN_NOW)
        viewEntity.onCurrentStatusClickListener.invoke()
    }

    /**
     * Wired only for CURRENT_STATUS_ON_THE_CLOCK.
     */
    private fun onOnTheClockStatusClicked(viewEntity: ViewEntity) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_STATUS_ON_THE_CLOCK)
        viewEntity.onCurrentStatusClickListener.invoke()
    }

    /**
     * Wired only for CURRENT_STATUS_ON_BREAK.
     */
    private fun onBreakStatusClicked(viewEntity: ViewEntity) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_STATUS_ON_BREAK)
        viewEntity.onCurrentStatusClickListener.invoke()
    }

    /**
     * Wired only for CURRENT_STATUS_CLOCKED_OUT.
     */
    private fun onClockedOutStatusClicked(viewEntity: ViewEntity) {
        AnalyticsLogger.logEvent(TrackingEvent.DASHBOARD_STATUS_CLOCKED_OUT)
        viewEntity.onCurrentStatusClickListener.invoke()
    }
}
