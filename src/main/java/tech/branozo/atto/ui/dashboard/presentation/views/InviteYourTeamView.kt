/*
 * Dashboard card that prompts the user to invite teammates. The title, description and button text
 * are set once in the constructor. bind only wires the send and close clicks to the caller's
 * callbacks.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import databinding.InviteYourTeamBinding
import callbacks.ClickCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LocalizedLabels
import tech.branozo.atto.R.string as StringKeys

class InviteYourTeamView : ConstraintLayout {

    val binding: InviteYourTeamBinding =
        InviteYourTeamBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val sendInvitesClickListener: ClickCallback,
        val closeInvitesClickListener: ClickCallback,
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // These run after the binding initializer, so the inflated views already exist.
        binding.titleText.text = LocalizedLabels.getString(StringKeys.inviteYourTeam)
        binding.descriptionText.text = LocalizedLabels.getString(StringKeys.inviteYourTeamDescription)
        binding.sendInvitesButton.text = LocalizedLabels.getString(StringKeys.sendInvites)
    }

    /**
     * Each call replaces both listeners, and the card shows no bound data apart from these
     * callbacks.
     */
    fun bind(viewEntity: ViewEntity) {
        binding.sendInvitesButton.setOnClickListener {
            viewEntity.sendInvitesClickListener.invoke()
        }

        binding.closeButton.setOnClickListener {
            viewEntity.closeInvitesClickListener.invoke()
        }
    }
}
