/*
 * Finds the accept and decline buttons among this layout's children by id, wires each to its
 * callback, and ties each one's visibility to whether that answer is allowed.
 */
package tech.branozo.atto.ui.traderequest.presentation.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.extensions.setVisibleWhen
import tech.branozo.atto.R

/** Holds the request's accept and decline buttons (its children in the layout); each shows when the caller may give that answer. */
class TradeRequestDetailsAcceptDeclineButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun bind(canAccept: Boolean, canDecline: Boolean, onAccept: () -> Unit, onDecline: () -> Unit) {
        val accept = findViewById<View>(R.id.tradeAcceptButton)
        val decline = findViewById<View>(R.id.tradeDeclineButton)
        accept.setOnClickListener { onAccept() }
        decline.setOnClickListener { onDecline() }
        accept.setVisibleWhen { canAccept }
        decline.setVisibleWhen { canDecline }
        // The row itself depends on either flag. With both false the whole row hides; with only
        // canDecline true it stays up and shows just the decline button.
        setVisibleWhen { canAccept || canDecline }
    }
}
