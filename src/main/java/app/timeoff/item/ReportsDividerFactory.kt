package app.timeoff.item

import android.content.Context
import A2.a_2
import tech.branozo.atto.R

object ReportsDividerFactory {
    /**
     * Builds the list divider; isLastItem is passed straight through to p.
     */
    fun createDivider(context: Context, isLastItem: Boolean = false) = a_2(context, 1).apply {
        o(4)
        n(context.getColor(R.color.color_placeholder))
        p(isLastItem)
    }
}
