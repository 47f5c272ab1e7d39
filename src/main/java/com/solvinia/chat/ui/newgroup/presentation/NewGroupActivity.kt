/*
 * Runs the member picker for creating a group or adding to one; the mode depends only on whether
 * "chat_members" was passed. Team members arrive from NewGroupViewModel, minus those already in
 * the group, and fill the team list. Picking or unpicking there, or removing a chip, keeps the two
 * adapters in step and refreshes the create button. Create either returns the chosen uids at once
 * or asks MainViewModel for a new group and opens it.
 */
package com.solvinia.chat.ui.newgroup.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.solvinia.chat.R
import com.solvinia.chat.base.ViewModelFactory
import com.solvinia.chat.databinding.ActivityNewGroupBinding
import com.solvinia.chat.di.component.DaggerConversationComponent
import com.solvinia.chat.events.firebaseAnalytics.EventsName
import com.solvinia.chat.events.firebaseAnalytics.firebaseLogEvent
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.ui.newgroup.presentation.adapters.GroupTeamMemberAdapter
import com.solvinia.chat.ui.newgroup.presentation.adapters.SelectedMemberAdapter
import com.solvinia.chat.ui.widgets.CustomToolbarView
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone
import com.solvinia.chat.viewmodels.MainViewModel
import javax.inject.Inject

/**
 * Picks team members for a new group (named in the name field), or, when started with
 * "chat_members" from the group details, picks members to add and returns their uids as "members".
 */
class NewGroupActivity : AppCompatActivity() {
    /**
     * Set by injectDependencies in onCreate; the view model must not be touched before that.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: NewGroupViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NewGroupViewModel::class.java]
    }
    private val mainViewModel: MainViewModel by viewModels()

    private lateinit var binding: ActivityNewGroupBinding
    private lateinit var teamMemberAdapter: GroupTeamMemberAdapter
    private lateinit var selectedMemberAdapter: SelectedMemberAdapter
    /**
     * The full loaded list; the search filters from this copy, so clearing the query brings every
     * member back.
     */
    private var teamMembers: List<NewGroupTeamMembersViewEntity> = emptyList()

    /** The uids already in the group when adding members; null when creating a group. */
    private val chatMembers: List<String>? by lazy { intent.getStringArrayListExtra("chat_members") }

    private val isAddingMembers: Boolean
        get() = chatMembers != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must come before observeViewModel, the first reader of the lazy viewModel.
        injectDependencies()
        initToolbar()
        initLists()
        initInputs()
        observeViewModel()
    }

    private fun injectDependencies() =
        DaggerConversationComponent.builder().build().inject(this)

    private fun initToolbar() {
        val viewEntity = CustomToolbarView.ViewEntity(
            title = getString(if (isAddingMembers) R.string.chat_add_members else R.string.chat_new_group),
            createButtonVisible = true,
            createActionText = getString(if (isAddingMembers) R.string.chat_add else R.string.chat_create),
            backClickListener = { finish() },
            createClickListener = { onCreateClicked() }
        )
        binding.appBarLayout.bind(viewEntity)
        // Called before initLists has created the selected adapter, which is why
        // updateCreateButton checks that it is initialized.
        updateCreateButton()
    }

    private fun initLists() {
        teamMemberAdapter = GroupTeamMemberAdapter(this) { member ->
            if (member.isSelected != selectedMemberAdapter.members.contains(member)) {
                selectedMemberAdapter.addRemoveMember(member)
            }
            onSelectionChanged()
        }
        selectedMemberAdapter = SelectedMemberAdapter(this, mutableListOf()) { uid ->
            selectedMemberAdapter.members.firstOrNull { it.uuid == uid }?.let { selectedMemberAdapter.addRemoveMember(it) }
            teamMemberAdapter.deselectMember(uid)
            onSelectionChanged()
        }
        binding.rcvTeamMembers.layoutManager = LinearLayoutManager(this)
        binding.rcvTeamMembers.adapter = teamMemberAdapter
        binding.rcvSelectedMembers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvSelectedMembers.adapter = selectedMemberAdapter
    }

    private fun initInputs() {
        // The name field is hidden when adding members, since only a new group needs a name.
        binding.createNewGroupLayout.visibleOrGone { !isAddingMembers }
        binding.groupNameEditText.addTextChangedListener(afterChanged { updateCreateButton() })
        // Case-insensitive substring match on the full name over the loaded members. The query
        // "AN" keeps any name containing "an", and a blank query shows everyone.
        binding.groupSearchEditText.addTextChangedListener(afterChanged { query ->
            teamMemberAdapter.loadMembers(
                if (query.isBlank()) teamMembers
                else teamMembers.filter { it.fullName.lowercase().contains(query.lowercase()) }
            )
        })
    }

    private fun observeViewModel() {
        // The request is made before the observer is attached, so its result reaches the screen as
        // the LiveData's latest state.
        viewModel.getTeamMembers()
        viewModel.newGroupViewState.observe(this) { state ->
            when (state) {
                NewGroupViewState.Loading -> setLoadingVisibility(true)
                NewGroupViewState.Error -> {
                    setLoadingVisibility(false)
                    Snackbar.make(binding.root, R.string.chat_something_went_wrong, Snackbar.LENGTH_LONG).show()
                }
                is NewGroupViewState.TeamMembersSuccess -> {
                    setLoadingVisibility(false)
                    // When a group is being created, the exclusion list is empty and every team
                    // member is shown.
                    val existing = chatMembers.orEmpty()
                    teamMembers = state.teamMembers.filter { it.uuid !in existing }
                    teamMemberAdapter.loadMembers(teamMembers)
                }
            }
        }
    }

    private fun setLoadingVisibility(isLoading: Boolean) {
        binding.rcvTeamMembers.visibleOrGone { !isLoading }
        binding.membersLoadingView.root.visibleOrGone { isLoading }
    }

    private fun onSelectionChanged() {
        // The chip row is shown only while at least one member is picked.
        binding.rcvSelectedMembers.visibleOrGone { selectedMemberAdapter.members.isNotEmpty() }
        updateCreateButton()
    }

    /**
     * A group needs a name and at least one member; adding needs one member.
     */
    private fun updateCreateButton() {
        val hasMembers = ::selectedMemberAdapter.isInitialized && selectedMemberAdapter.members.isNotEmpty()
        val hasName = isAddingMembers || !binding.groupNameEditText.text.isNullOrBlank()
        binding.appBarLayout.createButtonAvailability(!(hasMembers && hasName))
    }

    private fun onCreateClicked() {
        // Copied into an ArrayList because putStringArrayListExtra takes that type.
        val uids = ArrayList(selectedMemberAdapter.members.map { it.uuid })
        if (isAddingMembers) {
            // In add mode nothing is sent from here; the caller gets the picked uids in "members"
            // and this screen closes.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("members", uids))
            finish()
            return
        }
        binding.progressBar.visible()
        // The group name is sent trimmed, along with every picked uid.
        mainViewModel.createGroupConversation(binding.groupNameEditText.text.toString().trim(), uids)
            .observe(this) { conversation ->
                binding.progressBar.gone()
                // Any result that is not a ConversationsItem, including null, counts as a failure
                // and shows the error.
                if (conversation is ConversationsItem) {
                    firebaseLogEvent(EventsName.CREATE_GROUP_CHAT)
                    openConversation(conversation)
                } else {
                    Snackbar.make(binding.root, R.string.chat_something_went_wrong, Snackbar.LENGTH_LONG).show()
                }
            }
    }

    private fun openConversation(conversation: ConversationsItem) {
        val args = ConversationActivity.IntentArguments(
            conversationId = conversation.id,
            conversationName = conversation.name.orEmpty(),
            conversationInitials = conversation.initials.orEmpty(),
            conversationAvatar = conversation.avatar.orEmpty(),
            isGroup = true,
        )
        startActivity(ConversationActivity.newIntent(this, args))
        // Because this screen closes here, Back from the new conversation does not return to the
        // picker.
        finish()
    }

    private fun afterChanged(action: (String) -> Unit) = object : TextWatcher {
        // A null editable reaches the action as an empty string.
        override fun afterTextChanged(editable: Editable?) = action(editable?.toString().orEmpty())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
