package com.solvinia.chat.network

import com.solvinia.chat.network.conversation.messages.MessagesResponse
import com.solvinia.chat.network.conversationdetails.ConversationDetails
import com.solvinia.chat.network.conversationdetails.Member
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.requests.ChangeGroupName
import com.solvinia.chat.network.requests.GroupAdminBody
import com.solvinia.chat.network.requests.NotificationBody
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/*
 * ApiService declares its suspend endpoints the way Java sees them (a trailing Continuation):
 * these let Kotlin callers call them as the suspend functions they are.
 */

suspend fun ApiService.login(userObject: User): Response<User> =
    suspendCoroutineUninterceptedOrReturn { login(userObject, it) }

suspend fun ApiService.logout(): Response<Void> =
    suspendCoroutineUninterceptedOrReturn { logout(it) }

suspend fun ApiService.removeMembers(conversationId: String, memberId: String): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { removeMembers(conversationId, memberId, it) }

suspend fun ApiService.addMembersToConversation(conversationId: String, body: CreateConversationBody): Response<List<Member>> =
    suspendCoroutineUninterceptedOrReturn { addMembersToConversation(conversationId, body, it) }

suspend fun ApiService.getMessages(conversationId: String, page: Int): Response<MessagesResponse> =
    suspendCoroutineUninterceptedOrReturn { getMessages(conversationId, page, it) }

suspend fun ApiService.read(conversationId: String): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { read(conversationId, it) }

suspend fun ApiService.unread(conversationId: String): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { unread(conversationId, it) }

suspend fun ApiService.createGroupConversation(
    name: RequestBody, members: List<RequestBody>, avatarFile: RequestBody?, file: MultipartBody.Part?
): Response<ConversationsItem> =
    suspendCoroutineUninterceptedOrReturn { createGroupConversation(name, members, avatarFile, file, it) }

suspend fun ApiService.createOneToOneConversation(body: CreateConversationBody): Response<ConversationsItem> =
    suspendCoroutineUninterceptedOrReturn { createOneToOneConversation(body, it) }

suspend fun ApiService.getConversationDetails(conversationId: String): Response<ConversationDetails> =
    suspendCoroutineUninterceptedOrReturn { getConversationDetails(conversationId, it) }

suspend fun ApiService.changeGroupAvatar(conversationId: String, file: RequestBody?, data: MultipartBody.Part?): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { changeGroupAvatar(conversationId, file, data, it) }

suspend fun ApiService.getConversationMedia(conversationId: String): Response<List<String>> =
    suspendCoroutineUninterceptedOrReturn { getConversationMedia(conversationId, it) }

suspend fun ApiService.removeGroupAvatar(conversationId: String): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { removeGroupAvatar(conversationId, it) }

suspend fun ApiService.changeGroupName(conversationId: String, body: ChangeGroupName): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { changeGroupName(conversationId, body, it) }

suspend fun ApiService.leaveConversation(conversationId: String): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { leaveConversation(conversationId, it) }

suspend fun ApiService.makeMemberAsGroupAdmin(conversationId: String, body: GroupAdminBody): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { makeMemberAsGroupAdmin(conversationId, body, it) }

suspend fun ApiService.enableDisableNotification(conversationId: String, body: NotificationBody): Response<MessageResponse> =
    suspendCoroutineUninterceptedOrReturn { enableDisableNotification(conversationId, body, it) }
