/*
 * Builds a vertical list of plain TextViews in code on every bind: one heading per section, then
 * one row per item.
 */
package tech.branozo.atto.ui.traderequest.presentation.details.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import tech.branozo.atto.ui.traderequest.data.model.raw.SectionRaw

/** Each section's title, then one line an item (the shift given away, the shifts offered for it, the note). */
class TradeRequestDetailsSectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun bind(sections: List<SectionRaw>) {
        // Old rows are removed first, so a second bind replaces the list instead of appending to
        // it.
        removeAllViews()
        sections.forEach { section ->
            addView(TextView(context).apply { text = section.headerTitle })
            section.items.orEmpty().forEach { item ->
                val date = item.date?.let { "${it.day} ${it.month}" }
                addView(TextView(context).apply {
                    // Null fields are skipped and the rest are joined with two spaces. A section
                    // whose items are null shows only its heading.
                    text = listOfNotNull(item.name, date, item.title, item.description, item.note, item.statusLabel?.text).joinToString("  ")
                })
            }
        }
    }
}
