/*
 * An EditText that clears its focus when back is pressed, since onKeyPreIme sees keys before the
 * input method does.
 */
package com.solvinia.chat.ui.conversation.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class CustomMessageEditText(
    context: Context,
    attr: AttributeSet?,
) : AppCompatEditText(context, attr) {
    override fun onKeyPreIme(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
        }
        // Returning false lets the back key still reach the input method, so it can close the
        // keyboard as well.
        return false
    }
}
