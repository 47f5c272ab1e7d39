/*
 * Shows a conversation's details, passed in through the launching intent, and lets the user open
 * its shared media, toggle its notifications or delete it. onCreate sets up the toolbar, then
 * reads the details, then binds views, because binding reads the details field. Deleting and
 * toggling each call ChatViewModel and observe the returned result, showing the progress bar until
 * a result arrives. A successful delete ends this screen with RESULT_OK so the caller can react.
 */
package com.solvinia.chat.ui.chatdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.solvinia.chat.R
import com.solvinia.chat.databinding.ActivityChatDetailsBinding
import com.solvinia.chat.databinding.ConfirmBottomSheetDialogLayoutBinding
import com.solvinia.chat.events.firebaseAnalytics.EventsName
import com.solvinia.chat.events.firebaseAnalytics.firebaseLogEvent
import com.solvinia.chat.network.Status
import com.solvinia.chat.network.conversationdetails.ConversationDetails
import com.solvinia.chat.ui.sharedmedia.SharedMediaActivity
import com.solvinia.chat.ui.widgets.ConfirmBottomSheetDialog
import com.solvinia.chat.ui.widgets.CustomToolbarView
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.viewmodels.ChatViewModel

class ChatDetailsActivity : AppCompatActivity() {

    private val viewModel: ChatViewModel by viewModels()
    private lateinit var binding: ActivityChatDetailsBinding
    /**
     * Stays null when the launching intent carries no "details" extra; views then keep their
     * layout defaults.
     */
    private var conversationDetails: ConversationDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()
        loadDetailsFromIntent()
        bindViews()
    }

    private fun loadDetailsFromIntent() {
        conversationDetails =
            intent.getParcelableExtra("details")
    }

    private fun initToolbar() {
        val viewEntity =
            CustomToolbarView.ViewEntity(
                getString(R.string.chat_details),
                false,
                backClickListener = {
                    finish()
                },
                createClickListener = {}
            )
        binding.appBarLayout.bind(viewEntity)
    }

    private fun bindViews() {

        binding.txtSharedPhotosVideos.setOnClickListener {
            val intent: Intent = Intent(
                this,
                SharedMediaActivity::class.java
            )
            // May pass a null id when no details were supplied.
            intent.putExtra("conversationId", conversationDetails?.id)
            startActivity(intent)
        }

        binding.txtDeleteChat.setOnClickListener {
            // A fresh layout and dialog are built on every tap, so listeners never pile up on a
            // shared dialog.
            val layout: ConfirmBottomSheetDialogLayoutBinding =
                ConfirmBottomSheetDialogLayoutBinding.inflate(layoutInflater)
            val dialog = ConfirmBottomSheetDialog(this)

            layout.btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            layout.btnDelete.setOnClickListener {
                dialog.dismiss()
                binding.progressBar.visible()
                viewModel.leaveConversation(
                    conversationId = conversationDetails?.id
                )
                    .observe(this) {
                        val state = it
                        // Success alone is not enough; a null payload is treated like a failure,
                        // and only the spinner is hidden.
                        if (state.status == Status.SUCCESS && state.data != null) {
                            // Report the deletion back to the caller
                            val intent = Intent()
                            // The "finish" flag tells the caller to close too, not just refresh.
                            intent.putExtra("finish", true)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else binding.progressBar.gone()
                    }

                // Logged as soon as delete is tapped, before and regardless of the server result.
                firebaseLogEvent(EventsName.DELETE_CHAT)
            }

            dialog.setContentView(layout.root)
            dialog.show()
        }

        conversationDetails?.let { details ->
            binding.txtName.text = details.name
            binding.txtEmail.text = details.email
            binding.txtInitials.text = details.initials
            // Set before setupNotificationSwitch attaches its listener, so loading the stored
            // value does not fire a notification request.
            binding.notificationSwitch.isChecked = details.notification
            // With no avatar URL, the initials are shown instead; otherwise the image is loaded as
            // a circle.
            if (details.avatar.isNullOrEmpty()) binding.txtInitials.visible() else
                binding.imgAvatar.loadCircleImage(
                    this,
                    details.avatar
                )
        }

        setupNotificationSwitch()
    }

    private fun setupNotificationSwitch() {
        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.progressBar.visible()
            // A missing id becomes an empty string. Each toggle starts a new observation, and any
            // emission, success or not, hides the spinner.
            viewModel.enableDisableNotifications(conversationDetails?.id ?: "", isChecked)
                .observe(this) {
                    binding.progressBar.gone()
                }
        }
    }
}
