/*
 * Groups the custom break settings (interval, name, length and type) in one inflated layout and
 * forwards each value and its callback to the matching child. The interval, length and type
 * setters only build that child's ViewEntity and call its bind, so repeated calls re-bind with
 * fresh values. The name field is handled here, with a TextWatcher kept in breakNameWatcher so
 * that each call can detach the previous one.
 */
package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BreakAdvancedBinding

class CustomBreakDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BreakAdvancedBinding.inflate(LayoutInflater.from(context), this, true)

    private var breakNameWatcher: TextWatcher? = null

    fun setEvery(every: String?, onEveryChanged: (everyValue: String) -> Unit) =
        binding.breakEvery.bind(
            BreakEveryView.ViewEntity(every = every,
                onEveryChanged = onEveryChanged)
        )

    fun setBreakName(breakName: String?, onBreakNameChanged: (breakNameValue: String) -> Unit) {
        with(binding.breakName) {
            val textChangeListener = object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Only edits made while the field has focus are reported. Text set by code,
                    // such as the setText below, is therefore not echoed back to the caller.
                    if (binding.breakName.hasFocus()) {
                        onBreakNameChanged(editable.toString())
                    }
                }
            }
            // Each call to setBreakName replaces the previous watcher, so an edit reports only to
            // the latest callback.
            breakNameWatcher?.let { removeTextChangedListener(it) }
            breakNameWatcher = textChangeListener
            addTextChangedListener(textChangeListener)
        }
        // This is skipped while the user is typing, so an incoming value does not overwrite the
        // text being edited; a null name clears the field.
        if (!binding.breakName.hasFocus()) binding.breakName.setText(breakName ?: "")
    }

    fun setBreakTime(breakTime: Int?, onBreakTimeChanged: (breakTimeValue: Int) -> Unit) =
        binding.breakTime.bind(
            BreakTimeView.ViewEntity(breakTime = breakTime,
                onBreakTimeChanged = onBreakTimeChanged)
        )

    fun setBreakType(breakType: Int?, onBreakTypeChanged: (breakTypeId: Int) -> Unit) =
        binding.breakType.bind(
            BreakTypeView.ViewEntity(breakType = breakType,
                onBreakTypeChanged = onBreakTypeChanged)
        )

}
