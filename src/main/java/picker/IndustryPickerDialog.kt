/*
 * Shows a fixed list of industry options in a RecyclerView and closes once one is tapped. Options
 * are built from string resources and numbered from 1 in list order, and currentSelection is
 * handed to the adapter.
 */
package picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.industry.ui.IndustryAdapter
import app.models.CreateAccountOption
import tech.branozo.atto.R

/**
 * Lists the options of one type (the company's industry); a tap hands the option back and closes
 * the dialog. The caller sets the content view (dialog_industry_picker) before show().
 */
class IndustryPickerDialog(
    context: Context,
    private val industryType: IndustryType,
    private val currentSelection: CreateAccountOption?,
    private val onSelected: (CreateAccountOption) -> Unit,
) : Dialog(context) {

    enum class IndustryType { INDUSTRY }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the content view set first; without it no industryList is found and the next line
        // fails.
        val list = findViewById<RecyclerView>(R.id.industryList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = IndustryAdapter(options(), currentSelection) { option ->
            onSelected(option)
            dismiss()
        }
    }

    private fun options(): List<CreateAccountOption> = when (industryType) {
        // Ids follow list order: construction is 1, cleaning is 2, and so on up to other as 5.
        IndustryType.INDUSTRY -> listOf(
            R.string.industry_construction, R.string.industry_cleaning, R.string.industry_healthcare,
            R.string.industry_retail, R.string.industry_other,
        ).mapIndexed { index, name -> CreateAccountOption(index + 1, context.getString(name)) }
    }
}
