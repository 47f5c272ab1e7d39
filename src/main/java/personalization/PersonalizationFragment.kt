/*
 * Shows five personalization options during account setup and opens a separate screen for each one
 * when tapped. Each option starts its activity with its own request code, from 100 to 104, and
 * onActivityResult maps that code back to the row to refresh. Company settings come from the
 * shared setup view model through LiveData and are cached in companySettings. The job site screen
 * gets one flag from the cache and may send it back changed.
 */
package personalization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.config.LocalizedLabels
import app.res.R
import app.setup.SetupViewModel
import app.ui.base.BaseFragment
import app.ui.binding.EmptyListBinding
import javax.inject.Inject
import options.DeleteListener
import options.DeleteListener.Action
import options.DeleteListener.Item
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.ui.accountSetup.personalization.jaltalor.JaltaLorActivity
import tech.branozo.atto.ui.accountSetup.personalization.displayoptions.TimeOptionsActivity
import tech.branozo.atto.ui.accountSetup.personalization.jobcode.JobCodeActivity
import tech.branozo.atto.ui.accountSetup.personalization.jobsite.JobSiteActivity
import tech.branozo.atto.ui.accountSetup.personalization.timeoff.TimeOffActivity
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity

class PersonalizationFragment : BaseFragment() {

  companion object {
    fun newInstance() = PersonalizationFragment()
  }

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel: SetupViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(SetupViewModel::class.java)
  }

  private var _binding: EmptyListBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!
  /**
   * Null until the view model's LiveData first delivers settings. Other classes can read it, but
   * only this fragment writes it.
   */
  var companySettings: CompanySettingsTable? = null
    private set

  private lateinit var adapter: DeleteListener

  // Refreshes the row of the option whose screen returned; break and time display changes also reload the settings
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      100 -> {
        if (resultCode == Activity.RESULT_OK) {
          // If the settings have not loaded yet, the safe call skips this update. A missing intent
          // or extra sets the flag to false.
          companySettings?.isClockInRestrict = data?.getBooleanExtra("isClockInRestrict", false) == true
        }
        // Row 0 is refreshed even when the job site screen was cancelled.
        adapter.refreshItem(0)
      }
      101 -> {
        adapter.refreshItem(1)
      }
      102 -> {
        adapter.refreshItem(2)
      }
      103 -> {
        // The reloaded settings come back through the observer registered in onViewCreated.
        viewModel.loadCompanySettings()
        adapter.refreshItem(3)
      }
      104 -> {
        viewModel.loadCompanySettings()
        adapter.refreshItem(4)
      }
    }
  }

  override fun onResume() {
    // The Next button is enabled each time this page resumes, whether or not any option was set.
    // The cast throws if the host is a different activity.
    super.onResume()
    (activity as AccountSetupActivity?)?.enableNext()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val labels = LocalizedLabels
    binding.titleText.text = labels.translate("personalization")
    binding.emptyText.text = labels.translate("personalization_description")

    // Only the first letter of the job codes label is capitalized
    val jobCodeLabel = labels.translate("add_job_codes").lowercase(labels.getCurrentLocale())
    val jobCodeLabelCapitalized =
      jobCodeLabel[0].toString().capitalize(labels.getCurrentLocale()) + jobCodeLabel.substring(1)

    // The order of this list must match the row indices used in onActivityResult, with 0 for job
    // sites through 4 for time display options.
    val items = arrayListOf(
      Item(Action.JobSite, R.drawable.ic_job_sites, labels.translate("add_job_sites")),
      Item(Action.JobCode, R.drawable.ic_job_code, jobCodeLabelCapitalized),
      Item(Action.TimeOff, R.drawable.ic_time_off, labels.translate("add_time_off_rules")),
      Item(Action.JaltaLor, R.drawable.ic_lunch_alt, labels.translate("add_break_preferences")),
      Item(Action.TimeOptions, R.drawable.ic_time_display_options, labels.translate("add_time_display_options"))
    )
    adapter = DeleteListener(items) { option -> handleItemAction(this, option) }
    binding.recyclerView.adapter = adapter

    // Observing with viewLifecycleOwner stops updates once the view is destroyed.
    viewModel.getCompanySettings().observe(viewLifecycleOwner) {
      handleSettingsUpdate(this, it)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = EmptyListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  /**
   * Each request code here must stay paired with the row index refreshed in onActivityResult.
   */
  private fun handleItemAction(fragment: PersonalizationFragment, callback: Action) {
    when (callback) {
      is Action.JobSite -> {
        val intent = Intent(fragment.requireContext(), JobSiteActivity::class.java)
        // Sends false while the settings are not loaded yet.
        intent.putExtra("isClockInRestrict", fragment.companySettings?.isClockInRestrict == true)
        fragment.startActivityForResult(intent, 100)
      }
      is Action.JobCode -> {
        fragment.startActivityForResult(
          Intent(fragment.requireContext(), JobCodeActivity::class.java),
          101
        )
      }
      is Action.TimeOff -> {
        fragment.startActivityForResult(
          Intent(fragment.requireContext(), TimeOffActivity::class.java),
          102
        )
      }
      is Action.JaltaLor -> {
        fragment.startActivityForResult(
          Intent(fragment.requireContext(), JaltaLorActivity::class.java),
          103
        )
      }
      is Action.TimeOptions -> {
        fragment.startActivityForResult(
          Intent(fragment.requireContext(), TimeOptionsActivity::class.java),
          104
        )
      }
    }
  }

  /**
   * The new value, which may be null, replaces the cached settings.
   */
  private fun handleSettingsUpdate(personalizationFragment: PersonalizationFragment, it: CompanySettingsTable?) {
    companySettings = it
  }
}
