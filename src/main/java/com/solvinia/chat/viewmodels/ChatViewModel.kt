/*
 * Runs chat conversation requests for the UI: member changes, group name and avatar,
 * notifications, admin rights, media, details and paged messages. Each method launches a coroutine
 * in viewModelScope and switches to Dispatchers.IO to call NetworkModule.apiService. It then turns
 * the response into ApiState.success or ApiState.error carrying the HTTP code. Most methods create
 * and return a new LiveData per call, so the caller must observe that returned object. Only
 * conversation details and messages are posted to shared properties, which observers can hold
 * across repeated fetches.
 */
package com.solvinia.chat.viewmodels

import logging.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.solvinia.chat.di.modules.NetworkModule
import com.solvinia.chat.network.ApiError
import com.solvinia.chat.network.ApiState
import com.solvinia.chat.network.conversation.messages.MessagesResponse
import com.solvinia.chat.network.requests.ChangeGroupName
import com.solvinia.chat.network.requests.GroupAdminBody
import com.solvinia.chat.network.requests.NotificationBody
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationBody
import com.solvinia.chat.ui.conversation.presentation.GroupMessageMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Results are set with postValue because they are produced on an IO thread, where LiveData's
 * setValue is not allowed.
 */
internal class ChatViewModel : ViewModel() {

    /**
     * Backing state for getConversationDetails, kept private so only this class posts to it; the
     * UI reads it through conversationDetailsLiveData.
     */
    private val conversationDetails: MutableLiveData<ApiState<Any?>> = MutableLiveData()
    /**
     * Backing state for getMessages. Each fetched page replaces the previous value rather than
     * adding to it, so an observer sees one page at a time.
     */
    private val messages: MutableLiveData<ApiState<MessagesResponse?>> = MutableLiveData()

    /**
     * The getter returns the same instance every time, so an observer registered once receives
     * every later fetch.
     */
    val conversationDetailsLiveData: LiveData<ApiState<Any?>>
        get() = conversationDetails

    val messagesLiveData: LiveData<ApiState<MessagesResponse?>>
        get() = messages

    /**
     * Returns at once with an empty LiveData; its single value arrives when the request finishes
     * or fails.
     */
    fun addMembersToConversation(
        conversationId: String,
        members: List<String>
    ): LiveData<ApiState<Any?>> {
        // A new LiveData per call, so two overlapping calls report their results separately.
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        // Work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.addMembersToConversation(
                        conversationId,
                        CreateConversationBody(members)
                    )
                    call.body().apply {
                        // Success needs both a 2xx status and a non-null body. A 2xx reply with no
                        // body, such as 204, posts ApiState.error(204, "").
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception posts an error with code 0, since no HTTP code exists.
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error adding members to conv.: ${e.message}")
            }
        }
        return response
    }

    /**
     * With the default null part, both the request body and the part sent to the service are null.
     */
    fun changeGroupAvatar(
        conversationId: String,
        imageUploadBody: MultipartBody.Part? = null
    ): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The part's request body is passed separately as well as the whole part.
                    val call = NetworkModule.apiService.changeGroupAvatar(
                        conversationId,
                        imageUploadBody?.body,
                        imageUploadBody
                    )
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error while changing group avatar: ${e.message}")
            }
        }

        return response
    }

    /**
     * Unlike the other methods, this one builds the error text shown to the user, taking it from
     * the server when it can.
     */
    fun changeGroupName(conversationId: String, changeGroupName: ChangeGroupName): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.changeGroupName(
                        conversationId,
                        changeGroupName
                    )
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            // Only a 422 reply is parsed for a server message; any other failure,
                            // such as 500, gets the generic text.
                            if (call.code() == 422) {
                                // If there is no error body, Gson returns null for the null input,
                                // and the generic message is posted instead.
                                val apiError = Gson().fromJson(call.errorBody()?.string(), ApiError::class.java)
                                if (apiError == null) {
                                    response.postValue(ApiState.error(call.code(), "Something went wrong, please try again!"))
                                } else {
                                    // The first entry of the error list is shown. An empty list
                                    // throws here, and the catch below turns that into
                                    // ApiState.error(0, "").
                                    response.postValue(ApiState.error(call.code(), apiError.error[0]))
                                }
                            } else {
                                response.postValue(ApiState.error(call.code(), "Something went wrong, please try again!"))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error while changing group name: ${e.message}")
            }
        }

        return response
    }

    /**
     * The flag is wrapped in NotificationBody, so true and false go to the same endpoint.
     */
    fun enableDisableNotifications(
        conversationId: String,
        notifications: Boolean
    ): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.enableDisableNotification(
                        conversationId,
                        NotificationBody(notifications)
                    )
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error on notification settings: ${e.message}")
            }
        }
        return response
    }

    /**
     * Returns nothing; the result goes to the shared conversationDetails, so callers observe
     * conversationDetailsLiveData before or after calling.
     */
    fun getConversationDetails(conversationId: String) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.getConversationDetails(conversationId)
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            conversationDetails.postValue(ApiState.success(call.code(), this))
                        } else {
                            conversationDetails.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                // On an exception nothing is posted, so observers keep whatever state was last
                // delivered.
                Logger.error("ConversationDetails error: ${e.message}")
            }
        }
    }

    /**
     * page defaults to 1. Because isGroup has no default and comes after page, a caller that omits
     * page must pass isGroup by name.
     */
    fun getMessages(conversationId: String, page: Int = 1, isGroup: Boolean) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.getMessages(conversationId, page)
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            // Group conversations are passed through GroupMessageMapper.map before
                            // posting, while direct conversations are posted exactly as received.
                            val messages = if (isGroup) {
                                GroupMessageMapper.map(this)
                            } else {
                                this
                            }

                            messages.let {
                                messages?.let {
                                    messages?.let {
                                        this@ChatViewModel.messages.postValue(ApiState.success(call.code(), it))
                                    }
                                }
                            }
                        } else {
                            // A failed status here also posts to the shared property, replacing
                            // any page shown before.
                            this@ChatViewModel.messages.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                // Here `messages` is the property again, since the local is out of scope. A thrown
                // exception posts an error, with code 0 because no HTTP code exists.
                messages.postValue(ApiState.error(0, ""))
                Logger.error("ConversationMessage error: ${e.message}")
            }
        }
    }

    /**
     * The id may be null and is sent as an empty string in that case.
     */
    fun leaveConversation(conversationId: String?): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.leaveConversation(conversationId ?: "")
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error while leaving conversation: ${e.message}")
            }
        }
        return response
    }

    /**
     * The member id is wrapped in GroupAdminBody; the conversation id goes to the service as its
     * own argument.
     */
    fun makeMemberAsGroupAdmin(
        conversationId: String,
        conversationMemberId: String
    ): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.makeMemberAsGroupAdmin(
                        conversationId,
                        GroupAdminBody(conversationMemberId)
                    )
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error in making member admin: ${e.message}")
            }
        }
        return response
    }

    /**
     * Despite the name, this makes one request per call. The returned LiveData gets exactly one
     * value and is not refreshed afterwards.
     */
    fun observeConversationMedia(conversationId: String): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()

        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.getConversationMedia(conversationId)
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error fetching conversation media: ${e.message}")
            }
        }
        return response
    }

    /**
     * Takes no body, and follows the same success rule as the other calls: a 2xx status with a
     * non-null body.
     */
    fun removeGroupAvatar(conversationId: String): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val call = NetworkModule.apiService.removeGroupAvatar(conversationId)
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error while removing group avatar: ${e.message}")
            }
        }
        return response
    }

    fun removeMemberFromConversation(
        conversationId: String,
        memberId: String
    ): LiveData<ApiState<Any?>> {
        val response: MutableLiveData<ApiState<Any?>> = MutableLiveData()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // One member id per call, so removing several members takes several calls,
                    // each with its own LiveData.
                    val call = NetworkModule.apiService.removeMembers(conversationId, memberId)
                    call.body().apply {
                        if (call.isSuccessful && this != null) {
                            response.postValue(ApiState.success(call.code(), this))
                        } else {
                            response.postValue(ApiState.error(call.code(), ""))
                        }
                    }
                }
            } catch (e: Exception) {
                response.postValue(ApiState.error(0, ""))
                Logger.error("Error while removing member from group: ${e.message}")
            }
        }
        return response
    }
}
