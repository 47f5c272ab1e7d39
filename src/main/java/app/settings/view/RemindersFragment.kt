/*
 * Asks the presenter for the stored settings when the view is created, and binds three switches
 * once they arrive in onUserSettingsLoaded. Every switch handler writes its flag into one shared
 * UserSettingsResponse object. It then passes that whole object to save, which updates it through
 * the presenter and schedules a settings sync with WorkScheduler. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels
import app.dao.TimeSheetStore
import app.dao.UserSettingsStore
import app.repository.LocalMarkNewChangesRepository
import app.res.LayoutRes
import app.res.ResourceIds2
import app.settings4.UserSettingsPresenter
import app.ui.binding.RemindersBinding
import peltator.ShiftAlarmWorkerToggle
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.ui.widgets.genericviews.SettingsRemindersSwitchExpandableView.ViewEntity
import work.WorkScheduler

/**
 * The user's clock-in, clock-out and shift reminders: each switch is saved (locally, then synced
 * to the server) and its reminder is scheduled again through [UserSettingsPresenter] (shift
 * alarms through ShiftAlarmWorkerToggle).
 */
class RemindersFragment : Fragment(), UserSettingsView {

    private var _binding: RemindersBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Created on first access, which is the getUserSettings call in onCreateView, with this
     * fragment as its view.
     */
    private val presenter by lazy {
        UserSettingsPresenter(this, UserSettingsStore(), TimeSheetStore(), LocalMarkNewChangesRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RemindersBinding.bind(inflater.inflate(LayoutRes.reminders, container, false))
        binding.headerText.text = LocalizedLabels.translate("clock_in_reminder")
        // Only switches one, two and five receive entities in onUserSettingsLoaded, so the third
        // stays hidden.
        binding.remindersSwitchThree.visibility = View.GONE
        // The switches stay unbound until onUserSettingsLoaded is called with the settings.
        presenter.getUserSettings()
        return binding.root
    }

    /**
     * All three handlers close over this one userSettings instance, so each save carries every
     * switch's latest value. Turning clock-in on and then clock-out off writes both changes in the
     * second save.
     */
    override fun onUserSettingsLoaded(userSettings: UserSettingsResponse) {
        val reminders = userSettings.reminders
        binding.remindersSwitchOne.setViewEntity(ViewEntity(
            LocalizedLabels.translate("clock_in_reminder"), LocalizedLabels.translate("clock_in_reminder"),
            reminders.clockinReminder, reminders.clockinReminderCheck, reminders.clockinReminderCheck,
            { checked ->
                reminders.clockinReminderCheck = checked
                save(userSettings)
                presenter.showUserSettings(userSettings)
            }, { _, _ -> }))
        binding.remindersSwitchTwo.setViewEntity(ViewEntity(
            LocalizedLabels.translate("clock_out_reminder"), LocalizedLabels.translate("clock_out_reminder"),
            reminders.clockoutReminder, reminders.clockoutReminderCheck, reminders.clockoutReminderCheck,
            { checked ->
                reminders.clockoutReminderCheck = checked
                save(userSettings)
                presenter.showSavedSettings(userSettings)
            }, { _, _ -> }))
        // Shift alarms: the switch turns the shift alarm worker on or off.
        binding.remindersSwitchFive.setViewEntity(ViewEntity(
            LocalizedLabels.translateId(ResourceIds2.shiftBeforeStartTitle), LocalizedLabels.translateId(ResourceIds2.shiftBeforeStartTitle),
            userSettings.shiftBeforeStartTime.orEmpty().ifEmpty { "00:00" }, userSettings.isShiftStartTime, userSettings.isShiftStartTime,
            { checked ->
                userSettings.isShiftStartTime = checked
                save(userSettings)
                // The worker is switched on or off to match the new value right after the settings
                // are saved.
                ShiftAlarmWorkerToggle(requireContext()).setWorkerEnabled(checked)
            }, { _, _ -> }))
    }

    /**
     * Every switch change ends here: first the presenter update, then one sync scheduled per
     * toggle.
     */
    private fun save(userSettings: UserSettingsResponse) {
        presenter.updateUserSettings(userSettings)
        WorkScheduler.scheduleSyncUserSettings(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the fragment from holding the destroyed view; the binding getter throws until the
        // next onCreateView.
        _binding = null
    }

    companion object {
        fun newInstance() = RemindersFragment()
    }
}
