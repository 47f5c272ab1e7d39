package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BreakDetailsBinding
import callback.ValueCallback

/**
 * A custom ViewGroup for the break details in the once daily break preference section.
 *
 * This view consists of a text field to input the name of the break, a [BreakTimeView]
 * to input the time of the break, and a [BreakTypeView] to input the type of the break.
 *
 * @constructor Creates a new instance of [OnceDailyBreakDetailsView] with the given [context],
 * [attrs], and [defStyle].
 */
class OnceDailyBreakDetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding: BreakDetailsBinding =
            BreakDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    private var breakNameWatcher: TextWatcher? = null

    /**
     * Binds the break name to the break name text field.
     *
     * @param name The name of the break.
     * @param onBreakNameChanged A callback function invoked when the break name changes.
     */
    fun bindBreakName(name: String?, onBreakNameChanged: ValueCallback<String>) {
        // Each call replaces the previous watcher, so repeated binds invoke only the latest
        // callback.
        breakNameWatcher?.let { binding.breakName.removeTextChangedListener(it) }
        breakNameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed.
            }

            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the field has focus reach the callback, so the
                // programmatic setText below never echoes the bound value back as a user change.
                if (binding.breakName.hasFocus()) {
                    onBreakNameChanged(s.toString())
                }
            }
        }.also { binding.breakName.addTextChangedListener(it) }
        // Skipping the update while focused keeps a rebind from overwriting text the user is
        // typing and moving the cursor; a null name shows as an empty field.
        if (!binding.breakName.hasFocus()) {
            binding.breakName.setText(name.orEmpty())
        }
    }

    /**
     * Binds the break time to the [BreakTimeView].
     *
     * @param time The time of the break.
     * @param onBreakTimeChanged A callback function invoked when the break time changes.
     */
    fun bindBreakTime(time: Int?, onBreakTimeChanged: ValueCallback<Int>) {
        // The value and callback travel together; a null time is passed through to the time view
        // unchanged.
        binding.timeView.bind(BreakTimeView.ViewEntity(time, onBreakTimeChanged))
    }

    /**
     * Binds the break type to the [BreakTypeView].
     *
     * @param type The type of the break as an integer.
     * @param onBreakTypeChanged A callback function invoked when the break type changes.
     */
    fun bindBreakType(type: Int?, onBreakTypeChanged: ValueCallback<Int>) {
        binding.typeView.bind(BreakTypeView.ViewEntity(type, onBreakTypeChanged))
    }
}
