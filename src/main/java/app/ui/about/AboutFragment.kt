/*
 * Shows an about screen with a translated header and two tappable rows that open privacy policy
 * and terms pages inside this fragment. onCreateView inflates the binding, onViewCreated fills in
 * the texts and wires the clicks, and onDestroyView drops the binding. Each row builds a
 * WebViewFragment whose arguments carry a title and a URL made from a configured base plus the
 * company id. That fragment is then swapped into a child container and recorded on the back stack.
 */
package app.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.replaceFragment
import app.res.ResourceIds
import app.ui.base.BaseFragment
import app.ui.binding.ItemHeaderBinding3

class AboutFragment : BaseFragment() {

    private var _binding: ItemHeaderBinding3? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun openPrivacyPolicy(
        companyId: Int?,
        view: View
    ) {
        val fragment = WebViewFragment.newInstance().apply {
            arguments = bundleOf(
                "title" to LocalizedLabels.translate("privacy_policy"),
                "url" to FeatureFlags.privacyPolicyUrl + companyId
            )
        }
        // Adding to the back stack makes a back press return to the about rows instead of leaving
        // this screen.
        childFragmentManager.replaceFragment(
            fragmentContainerId = ResourceIds.container,
            fragment = fragment,
            fragmentTag = "WebViewFragment",
            addToBackStack = true,
        )
    }

    private fun openTermsAndConditions(
        companyId: Int?,
        view: View
    ) {
        val fragment = WebViewFragment.newInstance().apply {
            arguments = bundleOf(
                "title" to LocalizedLabels.translate("terms_and_conditions"),
                "url" to FeatureFlags.termsOfServiceUrl + companyId
            )
        }
        childFragmentManager.replaceFragment(
            fragmentContainerId = ResourceIds.container,
            fragment = fragment,
            fragmentTag = "WebViewFragment",
            addToBackStack = true,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemHeaderBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view tree be released while the fragment instance itself
        // may still live.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.title.apply {
            text = LocalizedLabels.translate("about")
        }
        binding.header.backButton.setOnClickListener(::handleBackClick)
        binding.titleView.text = LocalizedLabels.translate("privacy_policy")
        binding.subtitleView.text = LocalizedLabels.translate("terms_and_conditions")
        // Read once per view creation and captured by both click listeners. getInt gives 0 when
        // the key is absent, and the result is null only when there are no arguments. The id is
        // appended as text, so 42 gives the base URL followed by "42".
        val companyId = arguments?.getInt("companyId")
        binding.titleView.setOnClickListener { view ->
            openPrivacyPolicy(companyId, view)
        }
        binding.subtitleView.setOnClickListener { view ->
            openTermsAndConditions(companyId, view)
        }
    }

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

}
