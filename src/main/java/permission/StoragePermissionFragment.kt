/*
 * Shows a one-button screen that asks for write access to external storage and, once the system
 * dialog reports the permission granted, tells the hosting AllowPermissionsActivity to advance
 * onboarding. The result launcher is registered when the fragment is constructed and the button
 * launches it. The view binding exists only between onCreateView and onDestroyView.
 */
package permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels
import app.ui.binding.ButtonRowBinding3
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity

class StoragePermissionFragment : Fragment() {

    private var binding: ButtonRowBinding3? = null

    /**
     * Registered in a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires; the lambda receives true only if the user grants.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(RequestPermission()) { result ->
        onPermissionResult(result)
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // The cast throws ClassCastException if any other activity hosts this fragment; a
            // denial does nothing and leaves the user on this screen.
            val activity = requireActivity() as AllowPermissionsActivity
            activity.advanceOnboarding()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonRowBinding3.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy; getBinding throws
        // from here until the next onCreateView.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().subtitleText.text =
            LocalizedLabels.translate("allow_storage_access_title")
        getBinding().titleText.text =
            LocalizedLabels.translate("storage_access_description")
        // Upper-cased with the app's current locale rather than the device default, so case rules
        // follow the language shown.
        getBinding().primaryButton.text = LocalizedLabels.translate("turn_on")
            .uppercase(LocalizedLabels.getCurrentLocale())

        getBinding().primaryButton.setOnClickListener { requestStoragePermission(it) }
    }

    private fun getBinding() = binding!!

    private fun requestStoragePermission(view: View) {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    companion object {

        fun create() = StoragePermissionFragment()

        /**
         * Delegates to create, so both return a new fragment with no arguments.
         */
        fun newInstance() = create()
    }

}
