package com.solvinia.chat.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvinia.chat.di.modules.NetworkModule
import com.solvinia.chat.network.ApiState
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody.Part
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import logging.Logger

/**
 * Each call returns a new LiveData right away, and it stays empty until the request finishes. If
 * an exception is thrown, it is logged and a failure is set (an error with code 0, or null).
 */
class MainViewModel : ViewModel() {
    fun crateOneToOneConversation(uid: String): LiveData<ApiState<Any>> {
        val conversation = MutableLiveData<ApiState<Any>>()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val api = NetworkModule.apiService
                    val response =
                        api.createOneToOneConversation(
                            CreateConversationBody(
                                listOf(
                                    uid
                                )
                            )
                        )

                    // Success needs a 2xx code and a non-null body. Any other outcome is reported
                    // as an error with the HTTP code and an empty message.
                    if (response.isSuccessful && response.body() != null) {
                        conversation.postValue(ApiState.success(response.code(), response.body()))
                    } else {
                        conversation.postValue(ApiState.error(response.code(), ""))
                    }
                }
            } catch (e: Exception) {
                conversation.postValue(ApiState.error(0, ""))
                Logger.log("Error while creating conversation: ${e.message}")
            }
        }
        return conversation
    }

    fun createGroupConversation(
        name: String, members: List<String>, image: Part? = null
    ): LiveData<Any> {
        val conversation = MutableLiveData<Any>()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val api = NetworkModule.apiService
                    // The group name and each member id go out as separate text/plain parts, so
                    // the server reads them as form fields rather than JSON.
                    val nameString = name.toRequestBody("text/plain".toMediaTypeOrNull())
                    val membersStrings = ArrayList<RequestBody>()
                    members.forEach {
                        membersStrings.add(
                            it.toRequestBody("text/plain".toMediaTypeOrNull())
                        )
                    }
                    // Without an image, both image arguments are null and the request carries only
                    // the name and members.
                    val response = api.createGroupConversation(
                        nameString, membersStrings, image?.body, image
                    )

                    if (response.isSuccessful && response.body() != null) {
                        conversation.postValue(response.body())
                    } else {
                        // On failure this LiveData is set to null rather than to an error state.
                        // Observers must treat null as failure.
                        conversation.postValue(null)
                    }
                }
            } catch (e: Exception) {
                conversation.postValue(null)
                Logger.log("Error while creating a group: ${e.message}")
            }
        }
        return conversation
    }

    fun leaveConversation(conversationId: String): LiveData<ApiState<Any>> {
        val conversation = MutableLiveData<ApiState<Any>>()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val api = NetworkModule.apiService
                    val response = api.leaveConversation(conversationId)

                    if (response.isSuccessful && response.body() != null) {
                        conversation.postValue(ApiState.success(response.code(), response.body()))
                    } else {
                        conversation.postValue(ApiState.error(response.code(), ""))
                    }
                }
            } catch (e: Exception) {
                conversation.postValue(ApiState.error(0, ""))
                Logger.log("Error while leaving conversation: ${e.message}")
            }
        }
        return conversation
    }

    fun readUnreadConversation(
        id: String, unreadConversationId: String?, unread: Boolean
    ): LiveData<ApiState<Any>> {
        val conversation = MutableLiveData<ApiState<Any>>()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val api = NetworkModule.apiService
                    // When unread is false the read call uses id, and unreadConversationId is
                    // ignored. When unread is true, only unreadConversationId is used.
                    val response = if (!unread) api.read(id) else {
                        // A null or empty unreadConversationId ends the block early, so the
                        // returned LiveData never receives a value.
                        if (unreadConversationId.isNullOrEmpty()) return@withContext
                        api.unread(unreadConversationId)
                    }

                    if (response.isSuccessful && response.body() != null) {
                        // The success payload is the new read state rather than the response body.
                        // True means the conversation was marked read, false means unread.
                        conversation.postValue(ApiState.success(response.code(), !unread))
                    } else {
                        conversation.postValue(ApiState.error(response.code(), ""))
                    }
                }
            } catch (e: Exception) {
                conversation.postValue(ApiState.error(0, ""))
                Logger.log("Error while marking conv. as read: ${e.message}")
            }
        }
        return conversation
    }
}
