/*
 * Opens the add-entry dialog by wrapping the click callback in dialog args, building the dialog
 * through DialogFactory and showing it under a fixed tag.
 */
package app.dialog2

import androidx.fragment.app.FragmentManager
import reports.add.DialogFactory
import tech.branozo.atto.ui.reports.presentation.views.reportsdialog.add.routing.AddReportsDialogArgs

object AddListDialogLauncher {

    fun showAddListDialog(fragmentManager: FragmentManager, onItemClick: (DialogFactory.NewEntryType) -> Unit) {
        AddReportsDialogArgs(onItemClick)
            .let { dialog -> DialogFactory.create(dialog) }
            .also { dialog -> dialog.show(fragmentManager, "AddListDialog") }
    }
}
