/*
 * Shows a message-only alert with a single OK button that dismisses it. As a DialogFragment, its
 * fragment manager recreates it after a configuration change.
 */
package plan

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.config.LocalizedLabels

/**
 * Told to a user whose trial or plan has run out when a paid feature is tapped. The feature stays
 * locked; the dialog only informs.
 */
class PlanExpiredDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(LocalizedLabels.translate("trial_expired"))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()

    /**
     * Three factory names for the same thing: each returns a new dialog with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): PlanExpiredDialog = PlanExpiredDialog()

        @JvmStatic
        fun instance(): PlanExpiredDialog = newInstance()

        @JvmStatic
        fun create(): PlanExpiredDialog = newInstance()
    }
}
