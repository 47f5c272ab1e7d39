/*
 * Inflates a three-button control row and drives it from a ViewEntity. bindEntity fills the labels
 * and attaches each button's click to one entity callback. The other methods then toggle the break
 * button, swap the job title and icon, or pulse the job button. No click listeners exist until
 * bindEntity has run.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PlayerControlsBinding2
import app.config.LocalizedLabels
import app.extensions.normalizeWords
import app.extensions.setVisibleWhen
import app.res.DrawableRes

class TimeClockActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this frame at construction, so the row's views exist before any bind or setter
     * call.
     */
    private val binding: PlayerControlsBinding2 =
        PlayerControlsBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bindEntity(viewEntity: ViewEntity) = with(binding) {
        // Only the note title goes through normalizeWords; the break and job titles are shown as
        // given.
        previousLabel.text = viewEntity.addNoteTitle.normalizeWords()
        nextLabel.text = viewEntity.addBreakTitle
        playLabel.text = viewEntity.addJobTitle

        nextButton.setOnClickListener {
            viewEntity.onAddNotesClicked()
        }
        previousButton.setOnClickListener {
            viewEntity.onAddBreakClicked()
        }
        playButton.setOnClickListener {
            viewEntity.onAddJobClicked()
        }
    }

    // Shows or hides the add-break button together with its title
    fun setAddButtonsEnabled(visible: Boolean) = with(binding) {
        previousButton.setVisibleWhen { visible }
        nextLabel.setVisibleWhen { visible }
    }

    /**
     * Called with no arguments, it shows the switch_job label and the playlist icon.
     */
    fun setTitleAndIcon(title: String = LocalizedLabels.get("switch_job"), icon: Int = DrawableRes.ic_playlist_play) = with(binding){
        playLabel.text = title
        playButton.setImageResource(icon)
    }

    /**
     * Both of these delegate unchanged, so either name gives the same result as the setter it
     * calls.
     */
    fun setBreakActionEnabled(enabled: Boolean) = setAddButtonsEnabled(enabled)

    fun setJobAction(text: String, iconRes: Int) = setTitleAndIcon(text, iconRes)

    /** Pulses the job button once to draw the eye to it. */
    fun startPulse() {
        // Scales up to 1.2 over 300 ms, then the end action scales back to 1 over another 300 ms,
        // so one call lasts about 600 ms.
        binding.playButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300)
            .withEndAction { binding.playButton.animate().scaleX(1f).scaleY(1f).setDuration(300) }
    }

    /**
     * ActionViewEntity("Note", "Break", "Job", …) yields addBreakTitle "Break" and addJobTitle
     * "Job", because the second and third titles swap places to match ViewEntity's field order.
     */
    companion object {
        /** The entity under the names the time clock screen builds it with. */
        fun ActionViewEntity(
            firstAction: String,
            secondAction: String,
            thirdAction: String,
            onFirstClick: () -> Unit,
            onSecondClick: () -> Unit,
            onThirdClick: () -> Unit,
        ) = ViewEntity(firstAction, thirdAction, secondAction, onFirstClick, onSecondClick, onThirdClick)
    }

    data class ViewEntity(
        val addNoteTitle: String,
        val addJobTitle: String,
        val addBreakTitle: String,
        val onAddNotesClicked: () -> Unit,
        val onAddBreakClicked: () -> Unit,
        val onAddJobClicked: () -> Unit
    )
}
