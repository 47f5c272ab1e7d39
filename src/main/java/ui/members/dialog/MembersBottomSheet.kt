/*
 * Shows members in an expanded bottom sheet with a search field that filters the list as the user
 * types. The binding is inflated when the dialog is built and becomes the content in onCreate.
 * setup supplies the list and click callback and wires the adapter, divider, text watcher and back
 * button. Picking an item passes it to the callback and dismisses the sheet. The back button
 * clears the query and restores the full list.
 */
package ui.members.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.SearchToolbarBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import report.ReportsMemberListItemViewEntity
import report.ReportMembersAdapter
import java.util.Locale

class MembersBottomSheet(context: Context) : BottomSheetDialog(context, ResourceIdsSecondary.bottomSheetTheme) {
    /**
     * These views are shared by onCreate, setup and the filter methods.
     */
    private val binding = SearchToolbarBinding.inflate(layoutInflater)
    class ViewEntity(
        val membersList: List<ReportsMemberListItemViewEntity>,
        val onItemClick : (ReportsMemberListItemViewEntity) -> Unit
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // !! throws if no frame with this id exists; setting STATE_EXPANDED opens the sheet at
        // full height instead of its collapsed peek.
        val bottomSheet =
            findViewById<FrameLayout>(MaterialIds.bottomSheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

    }

    /**
     * Each call adds one more divider decoration and one more text watcher to the same views.
     */
    fun setup(viewEntity : ViewEntity) {
        val adapter = ReportMembersAdapter(
            viewEntity.membersList,
            onItemClick = { onItemSelected(viewEntity, it) }
        )
        binding.list.addItemDecoration(
            ReportsDividerFactory.createDivider(
                context
            )
        )
        binding.list.setAdapter(adapter)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Filtering always starts from the full list in the ViewEntity, so deleting
                // characters widens the results again.
                filterMembers(s.toString(), viewEntity.membersList)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.backButton.setOnClickListener{
            onClearSearch(viewEntity, it)
        }

    }

    private fun onItemSelected(me : ViewEntity, item: ReportsMemberListItemViewEntity) {
        me.onItemClick(item)
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        this@MembersBottomSheet.dismiss()
    }

    private fun onClearSearch(me : ViewEntity, view: View) {
        // Clearing the text also triggers the watcher with an empty query, which already matches
        // every name before setItems runs.
        binding.searchInput.text?.clear()
        (binding.list.adapter as ReportMembersAdapter).setItems(me.membersList)

    }

    /**
     * This is a case-insensitive substring match in the default locale, so the query "an" matches
     * both "Anna" and "Dan". The adapter cast needs setup to have installed a
     * ReportMembersAdapter.
     */
    fun filterMembers(query: String, list: List<ReportsMemberListItemViewEntity>) {
        val filteredList = list.filter {
            it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
        }
        (binding.list.adapter as ReportMembersAdapter).setItems(filteredList)
    }
}
