/*
 * Hosts editable start and end location fields plus start and end time rows, all configured from a
 * ViewEntity of values and callbacks. bind sets each field's text while no watcher of this view is
 * attached, then attaches a fresh watcher that reports edits only while the field has focus, so
 * rebinding does not echo values back. Gaining focus reports the focus event and then the current
 * text. Time rows show either the value or a placeholder, and report taps with the value, or with
 * an empty string when it is null.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.views

import tech.branozo.atto.R.color as CalendarColors
import tech.branozo.atto.R.string as ResourceIds
import app.res.StringRes
import app.ui.binding.ValroMexLocationButtonsBinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

class ValroMexLocationButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    data class ViewEntity(
        val startLocation: String?,
        val endLocation: String?,
        val startTime: String?,
        val endTime: String?,
        val onStartLocationChanged: (String) -> Unit,
        val onEndLocationChanged: (String) -> Unit,
        val onStartTimeClicked: (String) -> Unit,
        val onEndTimeClicked: (String) -> Unit,
        val onStartLocationFocused: (String) -> Unit,
        val onEndLocationFocused: (String) -> Unit,
    )


    private val binding = ValroMexLocationButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so the next bind can remove this exact watcher; otherwise each bind would add another
     * one, and earlier entities' callbacks would keep firing.
     */
    private var startLocationWatcher: TextWatcher? = null
    private var endLocationWatcher: TextWatcher? = null


    /**
     * Returns the inflated start field itself, so callers act on the same view this class watches.
     */
    fun startLocationEditText(): EditText = binding.startLocationText


    fun endLocationEditText(): EditText = binding.endLocationText

    /**
     * Each setup replaces the listeners it installs, so after a rebind every callback refers to
     * the newest entity.
     */
    fun bind(viewEntity: ViewEntity) {
        setupStartLocation(viewEntity)
        setupEndLocation(viewEntity)
        setupStartTime(viewEntity)
        setupEndTime(viewEntity)
    }

    private fun setupStartLocation(viewEntity: ViewEntity) {
        // Removing the old watcher before setText keeps the programmatic text change from reaching
        // any callback.
        startLocationWatcher?.let { binding.startLocationText.removeTextChangedListener(it) }
        binding.startLocationText.setText(viewEntity.startLocation)
        startLocationWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The focus check filters out changes made while the field is not being edited,
                // such as later setText calls from outside.
                if (binding.startLocationText.hasFocus()) {
                    viewEntity.onStartLocationChanged.invoke(editable.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.startLocationText.addTextChangedListener(it) }

        // setOnFocusChangeListener replaces any earlier listener, so no removal is needed; losing
        // focus does nothing.
        binding.startLocationText.setOnFocusChangeListener { view, hasFocus ->
            if (view.hasFocus()) {
                viewEntity.onStartLocationFocused.invoke(binding.startLocationText.text.toString())
                // Sending the unchanged text as a change right after the focus event lets the
                // listener react to existing text before the user types.
                viewEntity.onStartLocationChanged.invoke(binding.startLocationText.text.toString())
            }
        }
    }

    private fun setupEndLocation(viewEntity: ViewEntity) {
        // Uses the same order as the start field: the old watcher is removed, the text is set, and
        // then the new watcher is added.
        endLocationWatcher?.let { binding.endLocationText.removeTextChangedListener(it) }
        binding.endLocationText.setText(viewEntity.endLocation)
        endLocationWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (binding.endLocationText.hasFocus()) {
                    viewEntity.onEndLocationChanged.invoke(editable.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.endLocationText.addTextChangedListener(it) }

        binding.endLocationText.setOnFocusChangeListener { view, hasFocus ->
            if (view.hasFocus()) {
                viewEntity.onEndLocationFocused.invoke(binding.endLocationText.text.toString())
                viewEntity.onEndLocationChanged.invoke(binding.endLocationText.text.toString())
            }
        }
    }

    // Without a time set, a placeholder is shown in the placeholder color
    private fun setupStartTime(viewEntity: ViewEntity) {
        // isNullOrEmpty treats null and "" alike, and either one shows the placeholder; a value
        // such as "09:30" is shown as is in the primary text color.
        if (viewEntity.startTime.isNullOrEmpty()) {
            binding.startTimeText.text = context.getString(ResourceIds.timePlaceholder)
            binding.startTimeText.setTextColor(ContextCompat.getColor(context, StringRes.placeholderColor))
        } else {
            binding.startTimeText.text = viewEntity.startTime
            binding.startTimeText.setTextColor(ContextCompat.getColor(context, CalendarColors.primaryText))
        }
        binding.startTimeContainer.setOnClickListener {
            // The click passes the raw value, so a null time arrives as "" and an empty one stays
            // "".
            viewEntity.onStartTimeClicked.invoke(viewEntity.startTime ?: "")
        }
    }

    private fun setupEndTime(viewEntity: ViewEntity) {
        // Mirrors the start time row, using the end time fields and callback.
        if (viewEntity.endTime.isNullOrEmpty()) {
            binding.endTimeText.text = context.getString(ResourceIds.timePlaceholder)
            binding.endTimeText.setTextColor(ContextCompat.getColor(context, StringRes.placeholderColor))
        } else {
            binding.endTimeText.text = viewEntity.endTime
            binding.endTimeText.setTextColor(ContextCompat.getColor(context, CalendarColors.primaryText))
        }
        binding.endTimeContainer.setOnClickListener {
            viewEntity.onEndTimeClicked.invoke(viewEntity.endTime ?: "")
        }
    }
}
