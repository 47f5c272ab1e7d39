package ownership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import app.admin.AdminPresenter
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.ui.base.PresenterFragment
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.ProgressListBinding
import app.dialog.PasswordDialog
import utils.RecyclerItemClickListener
import admins.AdminsAdapter
import plan.PlanExpiredDialog
import tech.branozo.atto.network.FlatMemberResponse

/**
 * Represents the UI to perform transfer.
 */
class TransferOwnershipFragment : PresenterFragment<AdminPresenter>(), AdminSettingsView {
    //
    // Factory.
    //

    companion object {
        /**
         * Returns an instance of the fragment.
         */
        fun newInstance(): TransferOwnershipFragment  {
            val fragment = TransferOwnershipFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    //
    // Fields.
    //

    // The adapter.
    private lateinit var adapter: AdminsAdapter

    // The context.
    private var context: Context? = null

    // The binding.
    private var _binding: ProgressListBinding? = null

    // The binding, only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    // The button.
    private var transferButton: Button? = null

    // The admins.
    private var admins: List<FlatMemberResponse> = ArrayList()

    // The selected member.
    private var selectedMember: FlatMemberResponse? = null

    //
    // Event Handlers.
    //

    /**
     * Handles clicked back.
     */
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Handles clicked upgrade.
     */
    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    /**
     * Handles clicked plan expired.
     */
    private fun onPlanExpiredClicked(view: View) {
        showPlanExpiredDialog()
    }

    /**
     * Handles admins loaded.
     */
    private fun onAdminsLoaded(admins: List<FlatMemberResponse>) {
        // The list passed here becomes the adapter's backing list; the cast assumes the presenter
        // delivers a mutable list and throws otherwise.
        this.admins = admins

        // Define the adapter.
        adapter = AdminsAdapter(context!!, admins as MutableList<FlatMemberResponse>)

        // Update the recyclerView.
        binding.recyclerView.let {
            it.adapter = adapter

            // Disable nested scroll.
            it.isNestedScrollingEnabled = false
        }

        // Show / hide.
        if (admins.isEmpty()) {
            // Both cases set visibility, so a reload after an empty result shows the list again
            // and hides the message.
            binding.recyclerView.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Handles clicked transfer.
     */
    private fun onTransferClicked(view: View) {
        // Show dialog.
        PasswordDialog(
            mContext = context!!,
            title = LocalizedLabels["transfer_account_ownership_title"],
            message = LocalizedLabels["transfer_account_ownership_description"],
            confirmCallback = {
                transferOwnership(it)
            }
        ).show()

        // Log event.
        AnalyticsLogger.logEvent(TrackingEvent.TRANSFER_OWNERSHIP)
    }

    /**
     * Transfer ownership using password.
     * @param password The password.
     */
    private fun transferOwnership(password: String) {
        // Disabled while the password is checked so a second tap cannot start another
        // verification; onVerified re-enables it on failure.
        transferButton?.isEnabled = false
        presenter.verifyPassword(password)
    }

    /**
     * Show plan expired dialog.
     */
    fun showPlanExpiredDialog() {
        // Show plan expired.
        PlanExpiredDialog.instance().show(
            this.childFragmentManager,
            "PlanExpiredDialog"
        )
    }

    //
    // AdminSettingsView
    //

    override fun enableTransferButton() {
        binding.actionButton.isEnabled = true
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    //
    // Fragment
    //

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept separately because onAdminsLoaded and the click listener read it with a non-null
        // assertion.
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is valid from here until onDestroyView clears it, so view callbacks arriving
        // after that would throw.
        this._binding = ProgressListBinding.inflate(inflater, container, false)

        // Update the header text.
        binding.subtitleText.text = LocalizedLabels["select_member"]

        // Update the noAdmins text.
        binding.titleText.text = LocalizedLabels["need_admins_for_transfer_ownership"]

        // Update the transfer action button text.
        binding.actionButton.text = LocalizedLabels["transfer_ownership"]

        // Setup title.
        binding.headerLayout.toolbarTitle.text = LocalizedLabels["transfer_ownership"]

        // Setup back button.
        binding.headerLayout.backButton.setOnClickListener(this::onBackClicked)

        // Check if plan are enabled.
        if (!FeatureFlags.isPlanActive()) {
            // Show plan expired view.
            binding.headerLayout.planExpiredContainer.visibility = View.VISIBLE
        }

        // Update plan expired text.
        binding.headerLayout.planExpiredText.text = LocalizedLabels["trial_expired"]

        // Update upgrade button text.
        binding.headerLayout.upgradeButton.text = LocalizedLabels["upgrade_btn"]

        // Setup upgrade button.
        binding.headerLayout.upgradeButton.setOnClickListener(this::onUpgradeClicked)

        // Setup plan expired view.
        binding.headerLayout.planExpiredBanner.setOnClickListener(this::onPlanExpiredClicked)

        // Setup the transfer button.
        transferButton = binding.actionButton.apply {
            // Stays disabled until a member is tapped, so the transfer dialog cannot open with no
            // selection.
            isEnabled = false
        }

        binding.recyclerView.let {
            // Define the layoutManager.
            it.layoutManager = LinearLayoutManager(context)

            // Handle item clicks.
            it.addOnItemTouchListener(RecyclerItemClickListener(context!!, it, object : RecyclerItemClickListener.OnItemClickListener {
                // Each tap replaces the selection; the button is enabled once and never disabled
                // by another tap.
                override fun onItemClick(child: View, position: Int) {
                    // Enable the button.
                    transferButton?.isEnabled = true

                    // Update the selection.
                    selectedMember = adapter.getItem(position)
                }

                override fun onLongItemClick(child: View, position: Int) {
                    // Nothing to do here.
                }
            }))
        }

        // Setup the transfer button.
        transferButton?.setOnClickListener(this::onTransferClicked)

        return binding.root
    }

    // Load admins each time the screen resumes.
    override fun onResume() {
        super.onResume()
        presenter.loadAdmins(this::onAdminsLoaded)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy after the view is
        // gone.
        _binding = null
    }

    /**
     * A true result needs a selected member with a userId, which the disabled button is meant to
     * guarantee; a null either way throws here.
     */
    override fun onVerified(verified: Boolean) {
        if (verified) {
            // Transfer ownership.
            presenter.transferOwnership(selectedMember!!.userId!!)
        } else {
            // Enabled through the binding rather than transferButton; both point at the same
            // actionButton.
            binding.actionButton.isEnabled = true
        }
    }
}
