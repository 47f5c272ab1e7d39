/*
 * Fills one clock-in and clock-out row with the two times, an optional map image, the two
 * addresses and a footer for manual entries. bind first picks the map card state from the sealed
 * map state. It then shows each address and its pin only when that address is non-empty. Last, it
 * shows the footer with the note only for manual entries. The map tap listener is attached only in
 * the MapImage case, and it passes the entry's localId to the callback.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails

import callback.ValueCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.extensions.setVisibleWhen
import tech.branozo.atto.R.drawable as DrawableIds
import app.ui.binding.TransactionItemBinding
import com.bumptech.glide.Glide
import com.solvinia.chat.utils.extensions.isNotEmptyOrBlank

class TimeClockReportsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = TransactionItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is a plain class, not a data class, so two entries compare equal only when they are the
     * same instance.
     */
    class TimeClockReportsViewEntry(
        val localId: String,
        val clockIn: String,
        val clockOut: String,
        val clockInAddress: String,
        val clockOutAddress: String,
        val manual: Boolean,
        val note: String?,
        val mapState: TimeClockMapState
    )

    /**
     * NoMapImage leads bind to hide the map card. MapImage carries the URL that Glide loads into
     * the card.
     */
    sealed class TimeClockMapState {
        object NoMapImage : TimeClockMapState()
        data class MapImage(val mapUrl: String) : TimeClockMapState()
    }

    private fun isNoMapCardVisible(): Boolean {
        return false
    }

    private fun isMapImageCardVisible(): Boolean {
        return true
    }

    private fun onMapCardClicked(
        onMapClicked: ValueCallback<String>,
        viewEntry: TimeClockReportsViewEntry,
        view: View
    ) {
        onMapClicked.invoke(viewEntry.localId)
    }

    private fun isManualViewVisible(): Boolean {
        return true
    }

    private fun isManualViewHidden(): Boolean {
        return false
    }

    private fun bindAddresses(clockInAddress: String, clockOutAddress: String) {
        // Each address text and its pin icon use the same non-empty test. For example, an empty
        // clockInAddress hides both nameText and amountIcon, and nameText is still set to the
        // empty string.
        binding.nameText.setVisibleWhen { isClockInAddressNotEmpty(clockInAddress) }
        binding.amountIcon.setVisibleWhen { isClockInPinNotEmpty(clockInAddress) }
        binding.nameText.text = clockInAddress
        binding.statusText.setVisibleWhen { isClockOutAddressNotEmpty(clockOutAddress) }
        binding.logoImage.setVisibleWhen { isClockOutPinNotEmpty(clockOutAddress) }
        binding.statusText.text = clockOutAddress
    }

    private fun isClockInAddressNotEmpty(clockInAddress: String): Boolean {
        return clockInAddress.isNotEmpty()
    }

    private fun isClockInPinNotEmpty(clockInAddress: String): Boolean {
        return clockInAddress.isNotEmpty()
    }

    private fun isClockOutAddressNotEmpty(clockOutAddress: String): Boolean {
        return clockOutAddress.isNotEmpty()
    }

    private fun isClockOutPinNotEmpty(clockOutAddress: String): Boolean {
        return clockOutAddress.isNotEmpty()
    }

    fun bind(viewEntry: TimeClockReportsViewEntry, onMapClicked: ValueCallback<String>) {
        binding.dateText.text = viewEntry.clockIn
        binding.detailText.text = viewEntry.clockOut
        // Binding the when subject to mapState gives the smart cast needed to read mapUrl.
        when (val mapState = viewEntry.mapState) {
            is TimeClockMapState.NoMapImage -> {
                binding.cardView.setVisibleWhen { isNoMapCardVisible() }
            }
            is TimeClockMapState.MapImage -> {
                binding.cardView.setVisibleWhen { isMapImageCardVisible() }
                // Clips the loaded image to the shape of the view's outline.
                binding.bodyImage.clipToOutline = true
                // Glide loads the image asynchronously and shows mapPlaceholder until it arrives.
                // timeout(10000) gives the request 10000 milliseconds.
                Glide.with(context)
                    .load(mapState.mapUrl)
                    .timeout(10000)
                    .placeholder(DrawableIds.mapPlaceholder)
                    .into(binding.bodyImage)
                // The listener captures this entry, so a tap passes its localId to onMapClicked.
                binding.bodyLayout.setOnClickListener { view ->
                    onMapCardClicked(onMapClicked, viewEntry, view)
                }
            }
        }
        // Addresses are bound in both map cases, after the map card is set up.
        bindAddresses(viewEntry.clockInAddress, viewEntry.clockOutAddress)
        // For a manual entry, the footer is shown and valueText is always rewritten. For a
        // non-manual entry, the footer is hidden and valueText keeps whatever it held.
        if (viewEntry.manual) {
            binding.footerLayout.setVisibleWhen { isManualViewVisible() }
            // The note text is written only when it is non-null and not blank. Otherwise valueText
            // is cleared.
            if (viewEntry.note != null && viewEntry.note.isNotEmptyOrBlank()) {
                binding.valueText.text = viewEntry.note
            } else {
                binding.valueText.text = ""
            }
        } else {
            binding.footerLayout.setVisibleWhen { isManualViewHidden() }
        }
    }

}
