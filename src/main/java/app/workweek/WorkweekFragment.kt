/*
 * Lets the user pick the weekday a workweek starts on during account setup, from a fixed
 * Monday-to-Sunday list shown through WeekdayAdapter. Company settings observed from
 * SetupViewModel seed the initial day. Adapter taps or selectDay calls then record the choice and
 * report it to the hosting AccountSetupActivity. The hasSelectedDay flag decides whether that
 * activity's Next action is enabled, on each pick and on every resume.
 */
package app.workweek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.adapters.WeekdayAdapter
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.setup.SetupViewModel
import app.ui.base.BaseFragment
import app.ui.binding.RecyclerListBinding6
import javax.inject.Inject
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.init.Weekday
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity

class WorkweekFragment : BaseFragment() {

  private var selectedDayId: Int? = null
  private var selectedDayName: String? = null
  /**
   * Only an explicit pick sets this; a day loaded from settings leaves it false, so Next stays
   * disabled.
   */
  private var hasSelectedDay: Boolean = false

  companion object {
    fun newWorkweekFragment() = WorkweekFragment()
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private var _binding: RecyclerListBinding6? = null
  private val binding get() = _binding!!

  /**
   * Lazy so requireContext runs only once attached, on first use in initStartDay or selectDay.
   */
  private val adapter: WeekdayAdapter by lazy { createAdapter() }

  private fun createAdapter() = WeekdayAdapter(requireContext(), weekdays) { onDayClicked(it) }

  private val viewModel: SetupViewModel by lazy { createViewModel() }

  private fun createViewModel() =
    ViewModelProvider(this, viewModelFactory)[SetupViewModel::class.java]

  /**
   * Sunday has id 0 but is listed last; Monday through Saturday are 1 to 6.
   */
  private val weekdays = arrayListOf(
    Weekday(1, LocalizedLabels.instance.translate("day_monday")),
    Weekday(2, LocalizedLabels.instance.translate("day_tuesday")),
    Weekday(3, LocalizedLabels.instance.translate("day_wednesday")),
    Weekday(4, LocalizedLabels.instance.translate("day_thursday")),
    Weekday(5, LocalizedLabels.instance.translate("day_friday")),
    Weekday(6, LocalizedLabels.instance.translate("day_saturday")),
    Weekday(0, LocalizedLabels.instance.translate("day_sunday"))
  )

  fun getSelectedDayId(): Int? {
    return selectedDayId
  }

  // Called by the adapter when the user picks a day in the list
  private fun onDayClicked(dayId: Int) {
    selectedDayId = dayId
    // first throws if no weekday from TimeClockHelper has this id.
    val weekday = TimeClockHelper.getWeekdays().first { it.id == dayId }
    selectedDayName = weekday.name.lowercase()
    (activity as AccountSetupActivity?)?.setWeekStartDay(dayId)
    hasSelectedDay = true
    (activity as AccountSetupActivity?)?.enableNext()
  }

  private fun initStartDay(companySettings: CompanySettingsTable?) {
    val weekdays = TimeClockHelper.getWeekdays()
    // startDay serves as a list index, not an id; null settings or a null startDay give index 1,
    // and an index outside the list throws.
    val selectedStartDayIndex = companySettings?.startDay ?: 1
    selectedDayId = weekdays[selectedStartDayIndex].id
    selectedDayName = weekdays[selectedStartDayIndex].name.lowercase()
    // Reattached on every settings emission.
    binding.recyclerView.adapter = adapter
  }

  fun selectDay(dayId: Int) {
    this.selectedDayId = dayId
    val weekday = TimeClockHelper.getWeekdays().first { it.id == dayId }
    selectedDayName = weekday.name.lowercase()
    hasSelectedDay = true
    adapter.selectDay(dayId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = RecyclerListBinding6.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onResume() {
    super.onResume()

    if(hasSelectedDay) {
      (activity as AccountSetupActivity?)?.enableNext()
    } else {
      (activity as AccountSetupActivity?)?.disableNext()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.countText.text = LocalizedLabels.instance.translate("workweek_start")
    binding.titleText.text = LocalizedLabels.instance.translate("workweek_start_question")

    // The result is cast, so a value of another type throws.
    viewModel.refreshAndGetResult().observe(viewLifecycleOwner, { result: Any? -> initStartDay(result as CompanySettingsTable?) })

  }
}
