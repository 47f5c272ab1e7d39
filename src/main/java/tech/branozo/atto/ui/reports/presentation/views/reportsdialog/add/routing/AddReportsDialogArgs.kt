package tech.branozo.atto.ui.reports.presentation.views.reportsdialog.add.routing

import reports.add.DialogFactory
import java.io.Serializable

/**
 * Arguments of the add-entry sheet: what to do with the picked entry type. The callback is not
 * saved with them, so a sheet restored after process death has none.
 */
class AddReportsDialogArgs(@Transient val clickEvent: ((DialogFactory.NewEntryType) -> Unit)?) : Serializable
