/*
 * Screen for starting a one-to-one conversation. It loads team members through the view model,
 * lists them with a name search, and opens the conversation once the view model reports it was
 * created. Data flows from getTeamMembers, through the view state LiveData, into bindList,
 * openConversation or showError. In onCreate, the binding must be inflated before the toolbar or
 * observers use it. Injection must run before observeViewModel, because the lazy view model reads
 * the injected factory. Tapping a member asks the view model to create a conversation with just
 * that member and logs an analytics event.
 */
package com.solvinia.chat.ui.newmessage.presentation

import timber.log.Timber

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.solvinia.chat.R
import com.solvinia.chat.base.ViewModelFactory
import com.solvinia.chat.databinding.ActivityNewMessageBinding
import com.solvinia.chat.di.component.DaggerConversationComponent
import com.solvinia.chat.events.firebaseAnalytics.EventsName
import com.solvinia.chat.events.firebaseAnalytics.firebaseLogEvent
import com.solvinia.chat.supportfeatures.createconversation.domain.createconversation.CreateConversationEntity
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.ui.newgroup.presentation.NewGroupActivity
import com.solvinia.chat.ui.newmessage.presentation.adapters.TeamMemberAdapter
import com.solvinia.chat.ui.widgets.CustomToolbarView
import com.solvinia.chat.utils.extensions.visibleOrGone
import javax.inject.Inject

class NewMessageActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lazy delegate means the factory is only read on first access. Touching viewModel before
     * injectDependencies would throw, because viewModelFactory is a lateinit.
     */
    private val viewModel: NewMessageViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NewMessageViewModel::class.java)
    }

    private lateinit var binding: ActivityNewMessageBinding

    /**
     * Search always filters from the full list passed in here, not from the adapter's current
     * contents. Deleting characters therefore widens the results again.
     */
    private fun bindList(list: List<NewMessageTeamMembersViewEntity>) {
        setLoadingVisibility(isLoading = false, isContentReady = true)
        val adapter = TeamMemberAdapter(this, list) {
            viewModel.createConversation(listOf(it))
            firebaseLogEvent(EventsName.CREATE_CHAT)
        }
        binding.teamMembersListView.adapter = adapter
        binding.newMessageSearchEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Null or empty text restores the full list.
                if (editable.isNullOrEmpty()) {
                    adapter.filter(list)
                } else {
                    // Case-insensitive match of the search text against each member's full name
                    val filteredArray = ArrayList<NewMessageTeamMembersViewEntity>()
                    for (member in list) {
                        // Both sides are lowercased, so the match ignores case. For example,
                        // typing "ANN" matches "Joanne Smith".
                        if (member.fullName.lowercase().contains(editable.toString().lowercase())) {
                            filteredArray.add(member)
                        }
                    }
                    adapter.filter(filteredArray)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * The back action finishes the screen. The create button is hidden, and its listener does
     * nothing.
     */
    private fun initToolbar() {
        val viewEntity = CustomToolbarView.ViewEntity(
            title = getString(R.string.new_message),
            backClickListener = { finish() },
            createButtonVisible = false,
            createClickListener = {}
        )
        binding.appBarLayout.bind(viewEntity)
    }

    private fun injectDependencies() =
        DaggerConversationComponent.builder().build().inject(this)

    private fun initNewGroupButton() {
        binding.createNewGroupLayout.setOnClickListener {
            startActivity(Intent(this, NewGroupActivity::class.java))
        }
    }

    /**
     * Copies the created conversation's id, name, initials, avatar and group flag into the
     * conversation screen's arguments. This screen then finishes, so pressing back from the
     * conversation does not return here.
     */
    private fun openConversation(entity: CreateConversationEntity) {

        val args = ConversationActivity.IntentArguments(
            conversationId = entity.conversationId,
            conversationName = entity.userName,
            conversationInitials = entity.userInitials,
            conversationAvatar = entity.userProfileImage,
            isGroup = entity.isGroup,
        )

        startActivity(ConversationActivity.newIntent(this, args))
        finish()
    }

    private fun showError(error: String) {
        Timber.e("Error on new message screen $error")
        Snackbar.make(binding.root, error, Snackbar.LENGTH_LONG).show()
    }

    private fun observeViewModel() {
        // The request is sent before observing. LiveData still delivers the latest state once this
        // activity is at least started, so no result is missed.
        viewModel.getTeamMembers()

        viewModel.newMessageViewState.observe(this) {
            when (it) {
                NewMessageViewState.Loading -> {
                    setLoadingVisibility(isLoading = true, isContentReady = false)
                }

                is NewMessageViewState.Error -> {
                    showError(it.message)
                }

                is NewMessageViewState.TeamMembersSuccess -> {
                    bindList(it.teamMembers)
                }

                is NewMessageViewState.CreateConversationSuccess -> {
                    openConversation(it.conversationEntity)
                }
            }
        }
    }

    /**
     * The two flags are set independently. Loading hides the list and shows the shimmer; bindList
     * does the opposite.
     */
    private fun setLoadingVisibility(isLoading: Boolean, isContentReady: Boolean) {
        binding.teamMembersListView.visibleOrGone { isContentReady }
        binding.membersLoadingView.shimmerMembersListItem.visibleOrGone { isLoading }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        injectDependencies()
        initToolbar()
        observeViewModel()
        initNewGroupButton()
    }
}
