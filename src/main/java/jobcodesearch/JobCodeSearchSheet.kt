/*
 * Puts the job code list under a search field in a bottom sheet that opens fully expanded. setup
 * fills and wires the list. The binding exists from construction, so setup may run before the
 * dialog is shown.
 */
package jobcodesearch

import android.content.Context
import android.os.Bundle
import androidx.core.widget.doOnTextChanged
import app.res.ResourceIdsSecondary
import app.timeoff.item.ReportsDividerFactory
import app.timeoff.item.ReportsListItemViewEntity
import app.ui.binding.SearchToolbarBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import report.details.PaidTimeOffAdapter

/** The team report's job codes in a sheet, narrowed by what is typed in its search field. */
class JobCodeSearchSheet(context: Context) : BottomSheetDialog(context, ResourceIdsSecondary.bottomSheetTheme) {
    private val binding = SearchToolbarBinding.inflate(layoutInflater)

    class JobCodeSearchArgs(val jobCodes: List<ReportsListItemViewEntity>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setup(args: JobCodeSearchArgs) {
        val adapter = PaidTimeOffAdapter(args.jobCodes)
        binding.list.addItemDecoration(ReportsDividerFactory.createDivider(context))
        binding.list.adapter = adapter
        // Each change filters the full original list, not the last result. An empty field matches
        // every title, so clearing the field restores all rows.
        binding.searchInput.doOnTextChanged { text, _, _, _ ->
            adapter.setItems(args.jobCodes.filter { it.title.contains(text.toString(), ignoreCase = true) })
        }
        // Clearing the text fires the text listener above, which refills the list with every job
        // code.
        binding.backButton.setOnClickListener {
            binding.searchInput.text?.clear()
        }
    }
}
