/*
 * Builds the settings tab on a DetailScreenBinding6 layout. Each row is set up by row(), which
 * makes it visible, labels it through LocalizedLabels.translate and attaches its action, and after
 * that the company rows are hidden again depending on the logged user's role. Name edits go to
 * ProfileViewModel.changeName from the keyboard action. Three LiveData observers fill in the
 * user's name and e-mail, update the avatar and headline, and clear the app data after logout. A
 * picked image is uploaded as multipart data, and other screens are added on top of the activity's
 * content with a back stack entry.
 */
package tech.branozo.atto.ui.settings

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import app.config.FeatureFlags
import app.dao.PayrollStore
import app.config.LocalizedLabels
import app.config.RoleNames
import app.settings.view.RemindersFragment
import app.timeclock.TimeClockHelper
import app.roles.RoleSettingsFragment
import app.ui.about.AboutFragment
import app.ui.base.BaseFragment
import app.ui.binding.DetailScreenBinding6
import app.ui.binding.ImageCardBinding
import app.ui.changeemail.ChangeEmailFragment
import app.payroll.PayrollSettingsFragment
import app.viewmodel.ProfileViewModel
import jaltalor.JaltaLorFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import overtime.settings2.OvertimeSettingsFragment
import company.departments2.CompanyDepartmentFragment
import companysettings.CompanySettingsFragment
import timeoptions.TimeOptionsFragment
import tech.branozo.atto.ui.settings.favoriteLocations.view.FavoriteLocationsFragment
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment
import javax.inject.Inject
import tech.branozo.atto.ui.settings.changePassword.ChangePasswordActivity
import tech.branozo.atto.ui.settings.feedbackSupport.FeedbackSupportActivity
import tech.branozo.atto.ui.settings.mileageTracker.presentation.MileageTrackerSettingsFragment

/**
 * The main screen's settings tab: the user's name (edited in place) and profile picture, e-mail and
 * the screens of the own account and the company, and log out.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView, because the lazy viewModel is first read there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ProfileViewModel by lazy {
        // Scoped to this fragment, so each SettingsFragment instance gets its own
        // ProfileViewModel.
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
    }

    /**
     * Registered while the fragment is being constructed, as the activity result API requires; a
     * null uri, when the picker is closed without a choice, uploads nothing.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> uri?.let(::uploadAvatar) }

    private var _binding: DetailScreenBinding6? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DetailScreenBinding6.inflate(inflater, container, false)
        binding.titleText.text = LocalizedLabels.translate("settings")
        // Tapping the row only focuses the name input; saving happens in the editor action
        // listener below.
        row(binding.profileRow, "your_name") { binding.searchInput.requestFocus() }
        row(binding.avatarRow, "profile_picture") {
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        // Clears the picture on the server through the view model and empties the image view at
        // once, without waiting for an answer.
        row(binding.buttonRow, "delete_profile_picture") {
            viewModel.deleteImage()
            viewModel.updateAvatar(null)
            binding.avatarImage.setImageDrawable(null)
        }
        row(binding.emailRow, "change_email") { open(ChangeEmailFragment.newInstance()) }
        row(binding.phoneRow, "change_password") {
            startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
        }
        row(binding.settingsRow, "company_settings") { open(CompanySettingsFragment.newInstance()) }
        row(binding.statusRow, "time_options") { open(TimeOptionsFragment.newInstance()) }
        row(binding.badgeRow, "roles") { open(RoleSettingsFragment.newInstance()) }
        row(binding.linkRow, "departments") { open(CompanyDepartmentFragment()) }
        row(binding.nameRow, "workweek_overtime") { open(OvertimeSettingsFragment.create()) }
        row(binding.countRow, "payroll_schedule") { open(PayrollSettingsFragment.newInstance()) }
        row(binding.logoRow, "break_preferences") { open(JaltaLorFragment.newInstance()) }
        row(binding.iconRow, "job_codes") { open(JobsFragment.newInstance()) }
        row(binding.addressRow, "job_sites") { open(FavoriteLocationsFragment.newInstance()) }
        row(binding.chipRow, "mileage") { open(MileageTrackerSettingsFragment.newInstance()) }
        row(binding.noteRow, "clock_out_reminder") { open(RemindersFragment.newInstance()) }
        row(binding.helpRow, "feedback_support") {
            startActivity(Intent(requireContext(), FeedbackSupportActivity::class.java))
        }
        row(binding.infoRow, "about") {
            // companyId is null when PayrollStore().get() returns null.
            open(AboutFragment.newInstance().apply { arguments = bundleOf("companyId" to PayrollStore().get()?.currentCompany) })
        }
        row(binding.signOutRow, "log_out") { viewModel.logout() }
        // Only the company's owner (role 1) changes its settings.
        if (FeatureFlags.loggedUserRole != RoleNames.ADMIN.level) {
            // These rows were made visible by row() above, so the role checks must run after all
            // the row calls or they would be undone.
            binding.settingsRow.root.visibility = View.GONE
            binding.statusRow.root.visibility = View.GONE
            binding.badgeRow.root.visibility = View.GONE
            binding.linkRow.root.visibility = View.GONE
            binding.nameRow.root.visibility = View.GONE
            binding.countRow.root.visibility = View.GONE
            binding.logoRow.root.visibility = View.GONE
            binding.iconRow.root.visibility = View.GONE
        }
        // Owners and managers (role 2) keep the company's job sites.
        if (FeatureFlags.loggedUserRole !in RoleNames.ADMIN.level..RoleNames.MANAGER.level) binding.addressRow.root.visibility = View.GONE

        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            val name = binding.searchInput.text.trim().toString()
            // Saves only on Done or Send, with a trimmed name that is not empty and differs from
            // the headline; for example "  Ann " trims to "Ann" and, if the headline already reads
            // "Ann", nothing is sent.
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) &&
                name.isNotEmpty() && name != binding.headlineText.text.toString()) {
                viewModel.changeName(name)
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // it still runs.
            false
        }
        // Calling refreshSettings here fetches again each time the view is created; the result
        // also overwrites whatever is in the name input.
        viewModel.refreshSettings().observe(viewLifecycleOwner) { data ->
            binding.headlineText.text = data.user?.name
            binding.captionText.text = data.user?.email
            binding.searchInput.setText(data.user?.name)
        }
        viewModel.getProfileActionLive().observe(viewLifecycleOwner) {
            // Only LoadCircleImage carries a bitmap, but every profile action copies the trimmed
            // input into the headline, which is how a saved name shows up there.
            if (it is ProfileViewModel.ProfileAction.LoadCircleImage) binding.avatarImage.setImageBitmap(it.bitmap)
            binding.headlineText.text = binding.searchInput.text.trim()
        }
        // Only a true value clears the app's data; false does nothing.
        viewModel.getLogoutStateLive().observe(viewLifecycleOwner) { loggedOut ->
            if (loggedOut) TimeClockHelper.resetAppData(requireContext())
        }
        return binding.root
    }

    /**
     * Shared setup for every row: it shows the row, sets its translated caption and makes the
     * whole card clickable.
     */
    private fun row(row: ImageCardBinding, label: String, onClick: () -> Unit) {
        row.root.visibility = View.VISIBLE
        row.captionText.text = LocalizedLabels.translate(label)
        row.root.setOnClickListener { onClick() }
    }

    /** Sends the picked image as the user's profile picture; the screen shows it once the server has it. */
    private fun uploadAvatar(uri: Uri) {
        // Reads the whole image into memory and stops silently if the stream cannot be opened.
        val bytes = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // If the bytes cannot be decoded as a bitmap, nothing is uploaded; the same bytes give the
        // thumbnail the view model receives.
        val thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        // Sent as form field "file", with the file name image.jpg and type image/jpeg, whatever
        // format was picked.
        val file = MultipartBody.Part.createFormData("file", "image.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        viewModel.uploadAvatar(file, "image.jpg".toRequestBody("text/plain".toMediaTypeOrNull()), thumbnail)
    }

    /** Opens a screen over the main screen; Back returns here. */
    private fun open(fragment: Fragment) {
        // add rather than replace keeps this fragment and its view under the new screen, and the
        // activity's manager is used rather than the child manager, so the screen covers the whole
        // content area.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept in memory.
        _binding = null
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
