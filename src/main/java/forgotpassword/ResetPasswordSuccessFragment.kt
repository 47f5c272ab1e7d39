/*
 * Shows the confirmation screen after a password reset request has succeeded: four localized texts
 * and one button. The layout is inflated in onCreateView and filled in onViewCreated, once the
 * binding exists. The button closes the whole host activity instead of going back to the form.
 */
package forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ButtonImageTextBinding
import app.res.ResourceIds2
import app.config.LocalizedLabels

class ResetPasswordSuccessFragment : Fragment() {

    private var _binding: ButtonImageTextBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ResetPasswordSuccessFragment {
            return ResetPasswordSuccessFragment()
        }
    }

    private fun onBackClicked(view: View) {
        // With no attached activity this call does nothing.
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ButtonImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every label, the button's included, is looked up by id in LocalizedLabels.
        binding.titleView.text = LocalizedLabels.instance.translateId(ResourceIds2.passwordResetSuccessTitle)
        binding.captionView.text = LocalizedLabels.instance.translateId(ResourceIds2.passwordResetSuccessMessage)
        binding.actionButton.text = LocalizedLabels.instance.translateId(ResourceIds2.backToLogin)
        binding.subtitleView.text = LocalizedLabels.instance.translateId(ResourceIds2.passwordResetSuccessNote)

        binding.actionButton.setOnClickListener { v: View -> onBackClicked(v) }
    }
}
