/*
 * Turns a possibly null header into one block of text that holds only the parts that are present.
 */
package tech.branozo.atto.ui.traderequest.presentation.details.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import tech.branozo.atto.ui.traderequest.data.model.raw.MainHeaderRaw

/** The request's title, description and status, one a line. */
class TradeRequestDetailsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bind(header: MainHeaderRaw?) {
        // Missing parts are dropped rather than printed as "null". A null header gives an empty
        // list, so the text becomes an empty string.
        text = listOfNotNull(header?.title, header?.description, header?.status?.text).joinToString("\n")
    }
}
