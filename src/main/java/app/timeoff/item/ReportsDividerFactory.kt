package app.timeoff.item

import android.content.Context
import com.google.android.material.divider.MaterialDividerItemDecoration as a_2
import tech.branozo.atto.R

object ReportsDividerFactory {
    val instance: ReportsDividerFactory get() = this

    /**
     * Builds the list divider; isLastItem is passed straight through to isLastItemDecorated.
     */
    fun createDivider(context: Context, isLastItem: Boolean = false) = a_2(context, 1).apply {
        setDividerInsetStart(4)
        setDividerColor(context.getColor(R.color.color_placeholder))
        isLastItemDecorated = isLastItem
    }
}
