/*
 * Builds the divider for report lists: a vertical MaterialDividerItemDecoration with a small start
 * inset and the placeholder color.
 */
package app.timeoff.item

import android.content.Context
import com.google.android.material.divider.MaterialDividerItemDecoration
import tech.branozo.atto.R

object ReportsDividerFactory {
    val instance: ReportsDividerFactory get() = this

    /**
     * Builds the list divider; isLastItem is passed straight through to isLastItemDecorated.
     */
    fun createDivider(context: Context, isLastItem: Boolean = false) = MaterialDividerItemDecoration(context, 1).apply {
        // The inset is in pixels, so 4 stays 4 px at any screen density.
        setDividerInsetStart(4)
        setDividerColor(context.getColor(R.color.color_placeholder))
        isLastItemDecorated = isLastItem
    }
}
