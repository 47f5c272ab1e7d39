/*
 * Shows team members for pay-rate settings, with search, and opens a member's pay-rate screen. The
 * view model's rate state drives the screen: success lists members, error shows the error view,
 * loading shows a loading list, and the null state asks the view model to refresh. Search text
 * filters the members from the last successful state and passes the result to the view model. A
 * separate members LiveData is observed as well, and its lists are shown directly. A click opens a
 * child fragment for members whose pay rates may be viewed, and otherwise shows a dialog.
 */
package tech.branozo.atto.ui.settings.payrate.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.ui.base.BaseFragment
import app.ui.binding.PayRateBinding
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen as visibleWhen
import kotlinx.coroutines.launch
import app.config.LocalizedLabels
import memberlist.OnMemberClickListener
import app.payrate3.OnMemberSearchListener
import app.payrate3.PayRateViewModel
import app.common.resource.Resource
import app.common.resource.AppViewModelFactory
import javax.inject.Inject
import tech.branozo.atto.ui.settings.manageTeam.payrate.PayRateSettingsFragment as ManageTeamPayRateFragment
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember
import app.response.BaseView

class PayRateSettingsFragment : BaseFragment(), OnMemberClickListener, OnMemberSearchListener,
    BaseView {

    private var _binding: PayRateBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView runs and after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Lazy, so the injected factory is set before first use. That first use happens in
     * observeState, during onViewCreated.
     */
    private val viewModel by lazy { createViewModel() }

    private fun createViewModel(): PayRateViewModel {
        return ViewModelProvider(this, viewModelFactory).get(PayRateViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PayRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        setupHeader()
        observeState()
    }

    private fun setupHeader() {
        binding.toolbarSection.titleText.text = LocalizedLabels.translate("pay_rate")
        binding.toolbarSection.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // starts again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getRateState().collect {
                    when (it) {
                        is Resource.Success -> {
                            showMembers(it.data)
                        }
                        is Resource.Error -> {
                            showErrorState()
                        }
                        Resource.Loading -> {
                            showEmptyState()
                        }
                        Resource.Null -> {
                            // Nothing loaded yet, request the data
                            viewModel.refresh()
                        }
                    }
                }
            }
        }

        // A second source for the list. Whatever the view model posts here replaces the shown
        // members, whatever the collected state is.
        viewModel.getMembers().observe(viewLifecycleOwner, {
            showMembers(it)
        })
    }

    private fun showErrorState() {
        binding.errorView.visibleWhen { true }
        binding.memberSelectView.visibleWhen { false }
    }

    /**
     * Despite the name, this is the Loading branch: the member view stays visible in its loading
     * mode and the error view is hidden.
     */
    private fun showEmptyState() {
        binding.memberSelectView.showLoading()
        binding.errorView.visibleWhen { false }
        binding.memberSelectView.visibleWhen { true }
    }

    private fun showMembers(list: List<PayRateMember>) {
        setMembers(list)
        binding.errorView.visibleWhen { false }
        binding.memberSelectView.visibleWhen { true }
    }

    private fun setMembers(list: List<PayRateMember>) {
        binding.memberSelectView.showMembers(PayRateMemberSelectView.ViewEntity(list))
    }

    private fun bindListeners() {
        binding.memberSelectView.payRateSearchView.onMemberSearchListener = this
        binding.memberSelectView.payRateListView.onMemberClickListener = this
    }

    override fun onMemberClick(member: PayRateMember) {
        // Only members with canViewPayRates get the detail fragment, keyed by their uid and placed
        // in fragmentContainer through the child fragment manager.
        if(member.canViewPayRates)
        replaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            ManageTeamPayRateFragment.newInstance(
                member.uid
            ),
            "PayRateFragment",
            true
        )
        else {
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                requireContext(),
                R.style.AlertDialogCustom
            )

            builder.setTitle(LocalizedLabels.translate("pay_rate_change_limited"))
                .setMessage(LocalizedLabels.translate("have_not_permission_to_change_user_pay"))
                .setCancelable(true)
                .setNegativeButton(
                    LocalizedLabels.translate("cancel")
                ) { dialog, _ ->
                    dialog.dismiss()
                }
            val alertDialog = builder.create()
            alertDialog.show()

        } }

    /**
     * Filters only the data of a Success state. In any other state the list is null, so nothing is
     * published and the shown list stays as it was.
     */
    override fun onSearchQueryChanged(text: String) {
        filterMembers(
            query = text,
            members = (viewModel.getRateState().value as? Resource.Success)?.data
        )
    }

    private fun filterMembers(query: String, members: List<PayRateMember>?) {
        // Case-insensitive substring match on the name. For example, "an" matches "Anna" and
        // "Dan", and an empty query keeps every member.
        members?.filter { it.name.lowercase().contains(query.lowercase()) }?.let { members ->
            viewModel.publishMembers(members)
        }
    }

    /**
     * Reloads the state when data comes back, so any changes show up in the list.
     */
    override fun onDataBack(tag: Any?) {
        viewModel.refresh()
    }

    /**
     * Builds the fragment with no arguments.
     */
    companion object Factory {
        fun create(): PayRateSettingsFragment = PayRateSettingsFragment()
    }
}
