/*
 * Builds its two buttons in code, cancel then confirm, and routes their clicks to one Listener set
 * by the host.
 */
package tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import tech.branozo.atto.R

/** Cancel and confirm buttons of the request confirmation sheets. */
class RequestTradeConfirmationButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    class Listener(val onCancelTapped: () -> Unit, val onConfirmTapped: () -> Unit)

    /**
     * The buttons are created here rather than inflated, so the order of the addView calls in init
     * is their on-screen order within this LinearLayout, which is horizontal by default.
     */
    private val cancelButton = Button(context).apply { setText(R.string.request_cancel) }
    private val confirmButton = Button(context).apply { setText(R.string.request_confirm) }

    init {
        addView(cancelButton)
        addView(confirmButton)
    }

    /**
     * Each call replaces both click handlers. Until the first call, taps on either button do
     * nothing.
     */
    fun setListener(listener: Listener) {
        cancelButton.setOnClickListener { listener.onCancelTapped() }
        confirmButton.setOnClickListener { listener.onConfirmTapped() }
    }
}
