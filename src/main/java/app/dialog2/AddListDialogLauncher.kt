package app.dialog2

import androidx.fragment.app.FragmentManager
import app.dialog.DialogFactory

object AddListDialogLauncher {

    fun showAddListDialog(fragmentManager: FragmentManager, onItemClick: (Int) -> Unit) {
        // The dialog is wrapped by DialogFactory, then shown under the "AddListDialog" tag.
        AddListDialog(onItemClick)
            .let { dialog -> DialogFactory.newInstance(dialog) }
            .also { dialog -> dialog.N2(fragmentManager, "AddListDialog") }
    }
}
