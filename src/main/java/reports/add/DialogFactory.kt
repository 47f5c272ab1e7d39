/*
 * A dialog fragment that offers three kinds of new entry and reports the chosen one back. create
 * stores the AddReportsDialogArgs in the arguments bundle under a key, and args lazily reads it
 * back from that same key. onViewCreated hands the fixed item list to ReportItemAdapter with
 * onItemSelected as the click handler. That handler turns the item id into a NewEntryType, passes
 * it to args.clickEvent and dismisses the dialog. onStart sizes and styles the window each time
 * the dialog starts.
 */
package reports.add

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.config.LocalizedLabels
import app.res.LayoutRes
import app.res.ResourceIds2
import app.timeoff.item.ReportsDividerFactory
import reports.adapter.ReportItemAdapter
import reports.adapter.ReportsDialogListItemViewEntity
import tech.branozo.atto.databinding.ReportsAddListDialogBinding
import tech.branozo.atto.ui.reports.presentation.views.reportsdialog.add.routing.AddReportsDialogArgs
import tech.branozo.atto.utils.viewLifecycleLazy

class DialogFactory : DialogFragment(LayoutRes.reportsAddListDialog) {
    companion object Factory {
        fun create(args: AddReportsDialogArgs): DialogFactory = DialogFactory()
            .apply {
                arguments = Bundle()
                    .also { it.putSerializable("ADD_LIST_ARGUMENT", args) }
            }
    }

    /**
     * Each code is used as an item id in createAddItems and matched back in onItemSelected, so the
     * two must stay in step.
     */
    enum class NewEntryType(val code: Int) {
        TIME_CARD(0),
        TIME_OFF(1),
        DRIVE(2)
    }

    /**
     * Bound lazily from requireView, so it is only valid once the view has been created.
     */
    private val binding by viewLifecycleLazy { createBinding() }
    /**
     * Built once per fragment instance, with the titles translated on first use.
     */
    private val items by lazy { createAddItems() }
    /**
     * First read on the first item click, and throws if the arguments bundle lacks the entry.
     */
    private val args by lazy { createArgs() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the window's title bar.
        dialog.run { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Copied to a local so the null check below covers it.
        val dialog = dialog
        // The dialog takes 65% of the screen width
        val i = (resources.displayMetrics.widthPixels * 0.65).toInt()
        if (dialog != null) {
            with(dialog) {
                window?.run {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    // The height follows the list. On a 1080 px wide screen, i is 702 px.
                    setLayout(i, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Dims the content behind the dialog by 40%.
                    setDimAmount(0.4f)
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(binding.recyclerView) {
            addItemDecoration(
                ReportsDividerFactory.createDivider(
                    requireContext()
                )
            )
            adapter = ReportItemAdapter(items, ::onItemSelected)
        }
    }

    private fun onItemSelected(addItem: ReportsDialogListItemViewEntity) {
        // An unknown id or a null clickEvent invokes nothing, but the dialog is still dismissed.
        when (addItem.id) {
            NewEntryType.TIME_CARD.code -> args.clickEvent?.invoke(NewEntryType.TIME_CARD)
            NewEntryType.TIME_OFF.code -> args.clickEvent?.invoke(NewEntryType.TIME_OFF)
            NewEntryType.DRIVE.code -> args.clickEvent?.invoke(NewEntryType.DRIVE)
        }
        dismiss()
    }

    private fun createArgs(): AddReportsDialogArgs =
        arguments?.getSerializable("ADD_LIST_ARGUMENT") as AddReportsDialogArgs

    /**
     * Binds to the view already inflated from the layout passed to the constructor rather than
     * inflating a new one.
     */
    private fun createBinding(): ReportsAddListDialogBinding = ReportsAddListDialogBinding.bind(requireView())

    private fun createAddItems(): List<ReportsDialogListItemViewEntity> = listOf(
        ReportsDialogListItemViewEntity(
            id = NewEntryType.TIME_CARD.code,
            title = LocalizedLabels.instance.translateId(ResourceIds2.timeCard)
        ),
        ReportsDialogListItemViewEntity(NewEntryType.TIME_OFF.code, LocalizedLabels.instance.translateId(ResourceIds2.timeOff)),
        ReportsDialogListItemViewEntity(
            id = NewEntryType.DRIVE.code,
            title = LocalizedLabels.instance.translateId(ResourceIds2.drive)
        )
    )
}
