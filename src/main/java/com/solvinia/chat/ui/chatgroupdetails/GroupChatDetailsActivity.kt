/*
 * Shows and edits the group conversation passed in the "details" intent extra: its name, avatar,
 * notification switch and member list, and lets the user leave or delete the group. onCreate reads
 * the details before initUI, which wires every click and switch listener. Each action calls
 * ChatViewModel or MainViewModel and observes the returned LiveData, showing a progress bar until
 * a state arrives. Renaming, changing the avatar and adding members are offered only when the
 * stored user's uid matches the first member flagged as admin. A new avatar goes from the camera
 * or gallery through a square uCrop crop, delivered to onActivityResult, and then a multipart
 * upload.
 */
package com.solvinia.chat.ui.chatgroupdetails

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.solvinia.chat.R
import com.solvinia.chat.databinding.ActivityGroupChatDetailsBinding
import com.solvinia.chat.databinding.ChooseMediaTypeDialogLayoutBinding
import com.solvinia.chat.databinding.ConfirmBottomSheetDialogLayoutBinding
import com.solvinia.chat.events.firebaseAnalytics.EventsName
import com.solvinia.chat.events.firebaseAnalytics.firebaseLogEvent
import com.solvinia.chat.network.Status
import com.solvinia.chat.network.conversationdetails.ConversationDetails
import com.solvinia.chat.network.conversationdetails.Member
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.requests.ChangeGroupName
import com.solvinia.chat.ui.chatgroupdetails.adapter.MemberAdapter
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.ui.newgroup.presentation.NewGroupActivity
import com.solvinia.chat.ui.sharedmedia.SharedMediaActivity
import com.solvinia.chat.ui.widgets.ChatBottomSheetDialog
import com.solvinia.chat.ui.widgets.ConfirmBottomSheetDialog
import com.solvinia.chat.ui.widgets.CustomToolbarView
import com.solvinia.chat.ui.widgets.permissions.EnablePermissionDialog
import com.solvinia.chat.ui.widgets.permissions.EnablePermissionRouting
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.utils.SharedPreferencesUtil
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.loadCircleImageFromUri
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone
import com.solvinia.chat.utils.hasCameraPermission
import com.solvinia.chat.viewmodels.ChatViewModel
import com.solvinia.chat.viewmodels.MainViewModel
import com.yalantis.ucrop.UCrop
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The conversation details and the member adapter are nullable state, set in onCreate and initUI;
 * the launchers and listeners below all read them.
 */
class GroupChatDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGroupChatDetailsBinding

    private val chatViewModel: ChatViewModel by viewModels()

    private val mainViewModel by viewModels<MainViewModel>()

    /**
     * Nullable because it is assigned at the end of onCreate; showAvatarOptions calls it with ?.
     * so the gallery option launches only once it has been set.
     */
    private var galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * Activity Result API requires. If permission is granted the camera opens; if it is denied a
     * dialog points the user to the app's settings.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
        if (permissionGranted) {
            launchCamera()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Set by launchCamera to the MediaStore entry the camera writes into. It is saved in
     * onSaveInstanceState and restored in onCreate so cameraLauncher can still read it if the
     * activity is recreated while the camera app is in front. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    private lateinit var imageValues: ContentValues


    /**
     * Only RESULT_OK leads on to cropping the photo at imageUri; a cancelled capture leaves the
     * avatar unchanged.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val uri = imageUri
            startCrop(uri)
        }
    }

    /**
     * Receives the uids picked in NewGroupActivity under "members". A missing or empty list hides
     * the spinner and returns without a network call; otherwise the uids are added to the
     * conversation and the member list is updated from the response.
     */
    private val newGroupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    binding.progressBar.visible()
                    val newMembers =
                        it.data?.getStringArrayListExtra("members") ?: arrayListOf()
                    if (newMembers.isEmpty()) {
                        binding.progressBar.gone()
                        return@registerForActivityResult
                    }
                    chatViewModel.addMembersToConversation(
                        conversationDetails?.id.orEmpty(),
                        newMembers
                    ).observe(this, { state ->
                        if (state.status == Status.SUCCESS && state.data != null) {
                            // The adapter is given state.data, cast without a check, rather than
                            // the uid strings that were sent.
                            @Suppress("UNCHECKED_CAST")
                            adapter?.addMembers(state.data as List<Member>)
                        }
                        binding.progressBar.gone()
                    })

                } catch (ex: Exception) {
                    // Hides the spinner if anything throws while reading the result or starting
                    // the request, so it does not stay on screen.
                    binding.progressBar.gone()
                }
            }
        }

    /**
     * Read from the intent in onCreate before initUI runs; while it is null, initUI skips all
     * conversation-specific setup.
     */
    private var conversationDetails: ConversationDetails? = null

    /**
     * Created in initUI only when details exist. openAddMembers reads its current member list, and
     * the option callbacks update it after successful calls.
     */
    private var adapter: MemberAdapter? = null

    /**
     * Back finishes the activity; the create action has no handler here.
     */
    private fun initToolbar() {
        val toolbarViewEntity = CustomToolbarView.ViewEntity(
            getString(R.string.group_details),
            false,
            backClickListener = { finish() },
            createClickListener = {}
        )
        binding.appBarLayout.bind(toolbarViewEntity)
    }

    /**
     * Must run after conversationDetails is assigned, because the name, switch, admin checks and
     * adapter all come from it.
     */
    private fun initUI() {


        binding.txtSharedPhotosVideos.setOnClickListener {
            val intent = Intent(this, SharedMediaActivity::class.java)
            intent.putExtra("conversationId", conversationDetails?.id)
            startActivity(intent)
        }

        // The local binding for the confirm sheet shadows the activity's binding, so the
        // activity's views are reached through this.binding inside this listener.
        binding.txtDeleteGroupChat.setOnClickListener {
            val binding = ConfirmBottomSheetDialogLayoutBinding.inflate(layoutInflater)
            val dialog = ConfirmBottomSheetDialog(this)

            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            binding.btnDelete.setOnClickListener {
                dialog.dismiss()
                this.binding.progressBar.visible()
                // On success with data, the caller gets RESULT_OK with "finish" set to true and
                // this screen closes; any other state only hides the spinner. The analytics event
                // is logged when Delete is tapped, before any response arrives.
                chatViewModel.leaveConversation(conversationId = conversationDetails?.id).observe(
                    this
                ) {

                    if (it.status == Status.SUCCESS && it.data != null) {
                        val intent = Intent()
                        intent.putExtra("finish", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        this.binding.progressBar.gone()
                    }
                }
                firebaseLogEvent(EventsName.DELETE_CHAT)
            }

            dialog.setContentView(binding.root)
            dialog.show()
        }

        val user = SharedPreferencesUtil.getUser()

        conversationDetails?.let { conversationDetails ->
            binding.organizationEditText.setText(conversationDetails.name)

            binding.notificationSwitch.isChecked = conversationDetails.notification

            // Only the first member with isAdmin counts. For example, with members A (not admin)
            // and B (admin), the user is treated as admin only if their uid is B's.
            val currentUserIsAdmin = user?.userUid == conversationDetails.members.firstOrNull { member -> member.isAdmin }?.userUid
            val adminUid = conversationDetails.members.firstOrNull { member -> member.isAdmin }?.userUid

            // The add-member row is visible only to the admin.
            binding.addGroupMembers.addMemberLayout.visibleOrGone { currentUserIsAdmin }

            binding.addGroupMembers.addMemberLayout.setOnClickListener {
                openAddMembers()
            }


            // Only the group admin may rename the group and change its avatar
            if (currentUserIsAdmin) {
                // The pen icon at the end of the name field marks it as editable.
                binding.organizationEditText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.ic_pen_grey),
                    null
                );
                binding.imgAvatar.setOnClickListener {
                    showAvatarOptions()
                }

                // Acts only on the Done action with non-empty text. It hides the keyboard, clears
                // focus, sends the new name, and sets RESULT_OK with "groupName" right away,
                // without waiting for the server's reply. Returning true consumes the action;
                // false leaves other actions to the default handling.
                binding.organizationEditText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE
                        && binding.organizationEditText.text.toString().isNotEmpty()
                    ) {
                        ChatUtils.hideSoftInputFromWindow(
                            this,
                            binding.organizationEditText.windowToken
                        )
                        binding.organizationEditText.clearFocus()
                        val newGroupName = binding.organizationEditText.text.toString()

                        chatViewModel.changeGroupName(
                            conversationDetails?.id.orEmpty(),
                            ChangeGroupName(
                                name = newGroupName
                            )
                        )

                        val intent = Intent()
                        intent.putExtra("groupName", newGroupName)
                        setResult(Activity.RESULT_OK, intent)

                        return@setOnEditorActionListener true
                    }
                    false
                }
            } else {
                // Non-admins see "leave group" with the leave icon, and the name field is made
                // unfocusable so it cannot be edited.
                binding.txtDeleteGroupChat.text = getString(R.string.leave_group)

                binding.txtDeleteGroupChat.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_chat_leave),
                    null,
                    null,
                    null
                )
                binding.organizationEditText.isFocusable = false
            }

            val activity = this

            // The adapter gets only members not marked removed, along with the current and admin
            // uids. Its callback sends each of the three menu options to the matching network call
            // below.
            adapter = MemberAdapter(
                activity,
                conversationDetails.members.filter { !it.removed } as MutableList<Member>,
                currentUserUid = user?.userUid,
                adminUserUid = adminUid
            ) { option ->
                when (option) {
                    is MemberAdapter.Options.SendMessage -> {
                        binding.progressBar.visible()
                        // Whatever state arrives hides the spinner. A state with data opens the
                        // one-to-one conversation, and openConversation closes this screen.
                        mainViewModel.crateOneToOneConversation(option.memberId)
                            .observe(activity) { apiState ->
                                if (apiState?.data != null) {
                                    openConversation(apiState.data as ConversationsItem)
                                }
                                binding.progressBar.gone()
                            }
                    }
                    is MemberAdapter.Options.MakeGroupAdmin -> {
                        binding.progressBar.visible()
                        // On success the adapter moves the admin mark to the chosen member, and
                        // the delete row switches to the same "leave group" label and icon that
                        // non-admins see.
                        chatViewModel.makeMemberAsGroupAdmin(
                            conversationId = conversationDetails?.id.orEmpty(),
                            conversationMemberId = option.conversationMemberId
                        )

                            .observe(activity) {
                                if (it.status == Status.SUCCESS) {
                                    adapter?.changeAdmin(option.conversationMemberId)
                                    binding.txtDeleteGroupChat.text =
                                        getString(R.string.leave_group)

                                    binding.txtDeleteGroupChat.setCompoundDrawablesWithIntrinsicBounds(
                                        ContextCompat.getDrawable(
                                            this,
                                            R.drawable.ic_chat_leave
                                        ),
                                        null,
                                        null,
                                        null
                                    )
                                }
                                binding.progressBar.gone()
                            }
                    }
                    is MemberAdapter.Options.RemoveFromGroup -> {
                        binding.progressBar.visible()
                        // The member is removed from the list only after a successful response;
                        // the spinner hides in every case.
                        chatViewModel.removeMemberFromConversation(
                            conversationDetails?.id.orEmpty(),
                            option.memberId
                        ).observe(activity) { it ->
                            if (it.status == Status.SUCCESS) {
                                adapter?.removeMember(option.memberId)
                            }
                            binding.progressBar.gone()
                        }
                    }
                }
            }
            binding.rcvMembers.adapter = adapter

            // The listener is attached after isChecked was set from the details, so the initial
            // value does not send a request; each later toggle sends the new value.
            binding.notificationSwitch.setOnCheckedChangeListener { _, enable ->
                binding.progressBar.visible()
                chatViewModel.enableDisableNotifications(conversationDetails?.id.orEmpty(), enable)
                    .observe(activity) {
                        binding.progressBar.gone()
                    }
            }

            // A null or empty avatar keeps the placeholder visible; otherwise the placeholder is
            // hidden and the avatar loads as a circle.
            conversationDetails.avatar?.let {
                if (it.isNotEmpty()) {
                    binding.imgPhoto.gone()
                    binding.imgAvatar.loadCircleImage(this, conversationDetails.avatar)
                }
            }

        }
    }

    /**
     * Null name, initials and avatar are passed on as empty strings. Finishing means going back
     * from the conversation does not return here.
     */
    private fun openConversation(conversationsItem: ConversationsItem) {
        val argument = ConversationActivity.IntentArguments(
            conversationId = conversationsItem.id,
            conversationName = conversationsItem.name.orEmpty(),
            conversationInitials = conversationsItem.initials.orEmpty(),
            conversationAvatar = conversationsItem.avatar.orEmpty(),
            isGroup = conversationsItem.isGroup
        )
        startActivity(ConversationActivity.newIntent(this, argument))
        finish()
    }

    private fun openAddMembers() {
        // The existing members' uids are passed as "chat_members" to NewGroupActivity; if there is
        // no adapter, an empty list is passed.
        val members = ArrayList(adapter?.members?.map { it.userUid } ?: arrayListOf())
        val intent = Intent(this, NewGroupActivity::class.java)
        intent.putExtra("chat_members", members)
        newGroupLauncher.launch(intent)
    }

    /**
     * The dialog's action opens this app's details page in system settings, where the camera
     * permission can be granted.
     */
    private fun showPermissionDialog() {
        EnablePermissionDialog(this) {
            EnablePermissionRouting.openAppDetails(this)
        }.show()
    }

    /**
     * Inserts an empty MediaStore image row and has the camera write the full-size photo to that
     * uri through EXTRA_OUTPUT. imageUri is stored before launching so cameraLauncher can find the
     * file. If the insert returns null, the camera is not opened.
     */
    private fun launchCamera() {
        imageValues = ContentValues()
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageValues
        )
        uri?.let {
            imageUri = it
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            cameraLauncher.launch(intent)
        }
    }

    /**
     * Each option dismisses the sheet first. Take Photo checks the camera permission before
     * opening the camera, and the gallery picker is limited to images. Remove resets the avatar to
     * the placeholder immediately and sends the removal request without observing its result.
     */
    private fun showAvatarOptions() {
        val binding = ChooseMediaTypeDialogLayoutBinding.inflate(layoutInflater)
        val dialog = ChatBottomSheetDialog(this)

        binding.txtTakePhoto.setOnClickListener {
            dialog.dismiss()
            if (hasCameraPermission(this)) {
                launchCamera()
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        binding.txtFromGallery.setOnClickListener {
            dialog.dismiss()
            galleryLauncher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        binding.txtRemoveAvatar.setOnClickListener {
            dialog.dismiss()
            this.binding.imgAvatar.setImageResource(R.drawable.circle_mercury)
            this.binding.imgPhoto.visible()
            chatViewModel.removeGroupAvatar(conversationDetails?.id.orEmpty())
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * The order matters: imageUri is restored before anything can read it, and the details are
     * read before initUI uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<Uri>("imageUri")?.let { imageUri = it }
        binding = ActivityGroupChatDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        conversationDetails = intent.getParcelableExtra("details")
        initUI()
        galleryLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                uri?.let {
                    startCrop(uri)
                }
            }
    }

    /**
     * Saved only when initialized, because reading an unset lateinit property throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::imageUri.isInitialized) outState.putParcelable("imageUri", imageUri)
    }

    /**
     * UCrop.start(activity) returns its result here under UCrop.REQUEST_CROP. On RESULT_OK with an
     * output uri, the cropped image is shown at once and then uploaded; a missing output returns
     * with nothing changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    val resultUri = UCrop.getOutput(it)
                    if (resultUri == null) return

                    binding.imgPhoto.gone()
                    binding.imgAvatar.loadCircleImageFromUri(this, resultUri)
                    uploadAvatar(resultUri)
                }
            }
        }
    }

    /**
     * The cropped file is sent as a multipart part named "file" with the filename image.jpg and
     * type image/jpeg. The uri comes from startCrop as a file uri in cacheDir, so its path is the
     * file path. The avatar spinner hides on any state, and success reloads the image from the
     * same uri.
     */
    private fun uploadAvatar(resultUri: Uri) {
        binding.avatarProgressBar.visible()
        val file = File(resultUri.path ?: "")
        val avatar = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData(
            "file",
            "image.jpg",
            avatar
        )
        chatViewModel.changeGroupAvatar(conversationDetails?.id.orEmpty(), body)
            .observe(this, { state ->
                if (state.status == Status.SUCCESS) {
                    binding.imgPhoto.gone()
                    binding.imgAvatar.loadCircleImageFromUri(this, resultUri)
                }
                binding.avatarProgressBar.gone()
            })
    }

    /**
     * The output file name is the current time in milliseconds plus "-avatar.jpg", for example
     * 12345-avatar.jpg, so each crop writes a new file. The crop is locked to a 1:1 ratio and the
     * result is at most 100 by 100 pixels. A failure to start is logged, and the avatar stays as
     * it was.
     */
    private fun startCrop(uri: Uri) {
        try {
            val destinationFileName = (System.currentTimeMillis()).toString() + "-avatar.jpg"
            val destinationUri = Uri.fromFile(File(cacheDir, destinationFileName))

            UCrop.of(uri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(
                    100,
                    100
                )
                .withOptions(buildCropOptions())
                .start(this)
        } catch (error: Exception) {
            Logger.e(error)
        }
    }

    /**
     * Free-style cropping is off, so the crop frame keeps the 1:1 ratio set in startCrop. The
     * bottom controls are hidden, and the toolbar uses the app's colours and the crop title.
     */
    private fun buildCropOptions(): UCrop.Options {
        val cropOptions = UCrop.Options().apply {
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
            setToolbarColor(ContextCompat.getColor(this@GroupChatDetailsActivity, R.color.mine_shaft))
            setToolbarWidgetColor(ContextCompat.getColor(this@GroupChatDetailsActivity, R.color.white))
            setToolbarTitle(getString(R.string.crop_image))
        }
        return cropOptions
    }
}
