// Stand-in for the chat server's storage: users, their sign-in tokens, conversations, members and
// messages, kept in memory. Views are built per user in the chat module's own model classes.
package stubs.chat

import com.solvinia.chat.network.conversation.MessageState
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.network.conversation.messages.MessagesResponse
import com.solvinia.chat.network.conversation.paginator.Paginator
import com.solvinia.chat.network.conversationdetails.ConversationDetails
import com.solvinia.chat.network.conversationdetails.Member
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.conversations.ConversationsResponse
import com.solvinia.chat.supportfeatures.createconversation.data.TeamMembersRaw
import java.time.Instant
import java.util.UUID

class ChatState {

    class ChatUser(
        val uid: String,
        val name: String,
        val email: String,
        var domain: String,
        var companyId: Int,
        val avatar: String? = null,
    ) {
        val initials: String
            get() = name.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
    }

    class StoredMember(val id: String, val userUid: String, var isAdmin: Boolean, var removed: Boolean = false)

    class StoredMessage(
        val id: String,
        val localId: String,
        val conversationId: String,
        val senderUid: String,
        val type: Int,
        val message: String?,
        val file: String?,
        val thumbnail: String?,
        val time: String,
        val deliveredTo: MutableSet<String> = mutableSetOf(),
        val seenBy: MutableSet<String> = mutableSetOf(),
    )

    class StoredConversation(
        val id: String,
        var name: String?,
        val isGroup: Boolean,
        val createdAt: String,
        val members: MutableList<StoredMember>,
        var avatar: String? = null,
        val messages: MutableList<StoredMessage> = mutableListOf(),
        val notificationsOff: MutableSet<String> = mutableSetOf(),
        val media: MutableList<String> = mutableListOf(),
    ) {
        fun isMember(uid: String) = members.any { it.userUid == uid && !it.removed }
    }

    val users = linkedMapOf<String, ChatUser>()
    val tokens = mutableMapOf<String, String>()
    val conversations = linkedMapOf<String, StoredConversation>()

    /** Uploaded files by key, served back under media/{key}. */
    val media = mutableMapOf<String, ByteArray>()

    @Synchronized
    fun addUser(user: ChatUser): ChatUser {
        users[user.uid] = user
        return user
    }

    /** A token that the app sends as "Bearer token" to act as this user. */
    @Synchronized
    fun signIn(uid: String): String {
        val token = UUID.randomUUID().toString()
        tokens[token] = uid
        return token
    }

    @Synchronized
    fun userForToken(token: String?): ChatUser? = tokens[token]?.let { users[it] }

    @Synchronized
    fun createConversation(creatorUid: String, memberUids: List<String>, name: String?): StoredConversation {
        val uids = (listOf(creatorUid) + memberUids).distinct()
        val isGroup = name != null
        if (!isGroup) {
            // The pair's conversation again, with whoever had left it back in.
            conversations.values.firstOrNull { c ->
                !c.isGroup && c.members.map { it.userUid }.toSet() == uids.toSet()
            }?.let { c -> c.members.forEach { it.removed = false }; return c }
        }
        val conversation = StoredConversation(
            id = UUID.randomUUID().toString(),
            name = name,
            isGroup = isGroup,
            createdAt = now(),
            members = uids.mapTo(mutableListOf()) { StoredMember(UUID.randomUUID().toString(), it, isAdmin = isGroup && it == creatorUid) },
        )
        conversations[conversation.id] = conversation
        return conversation
    }

    @Synchronized
    fun addMessage(conversationId: String, senderUid: String, localId: String, type: Int, text: String?, file: String?, thumbnail: String?): StoredMessage? {
        val conversation = conversations[conversationId] ?: return null
        if (!conversation.isMember(senderUid)) return null
        val message = StoredMessage(UUID.randomUUID().toString(), localId, conversationId, senderUid, type, text, file, thumbnail, now())
        message.seenBy += senderUid
        conversation.messages += message
        file?.let { conversation.media += it }
        return message
    }

    @Synchronized
    fun teamMembers(uid: String): List<TeamMembersRaw> {
        val me = users[uid]
        return users.values.filter { it.uid != uid && (me == null || it.companyId == me.companyId) }
            .map { TeamMembersRaw(it.uid, it.uid, it.name, it.avatar, it.initials) }
    }

    @Synchronized
    fun conversationsFor(uid: String, page: Int): ConversationsResponse {
        val all = conversations.values.filter { it.isMember(uid) }
            .sortedByDescending { it.messages.lastOrNull()?.time ?: it.createdAt }
            .map { conversationItem(it, uid) }
        return ConversationsResponse(paginator(page, all.size), pageOf(all, page))
    }

    @Synchronized
    fun conversationItem(conversation: StoredConversation, uid: String): ConversationsItem {
        val last = conversation.messages.lastOrNull()
        val other = otherUser(conversation, uid)
        return ConversationsItem(
            id = conversation.id,
            avatar = if (conversation.isGroup) conversation.avatar else other?.avatar,
            createdAt = last?.time ?: conversation.createdAt,
            isGroup = conversation.isGroup,
            lastMessage = last?.message,
            messageId = last?.id,
            name = if (conversation.isGroup) conversation.name else other?.name,
            initials = if (conversation.isGroup) null else other?.initials,
            canReadUnread = last != null,
            messageRead = last == null || uid in last.seenBy,
            messageState = last?.takeIf { it.senderUid == uid }?.let { state(it, conversation) },
            isReadOnly = !conversation.isMember(uid),
        )
    }

    @Synchronized
    fun messagesFor(uid: String, conversationId: String, page: Int): MessagesResponse? {
        val conversation = conversations[conversationId] ?: return null
        val newestFirst = conversation.messages.reversed().map { messageItem(it, uid) }
        val unread = conversation.messages.count { uid !in it.seenBy }
        return MessagesResponse(paginator(page, newestFirst.size), unread, pageOf(newestFirst, page))
    }

    @Synchronized
    fun messageItem(message: StoredMessage, uid: String): MessageItem {
        val sender = users[message.senderUid]
        val conversation = conversations[message.conversationId]
        return MessageItem(
            id = message.id,
            alignment = if (message.senderUid == uid) 1 else -1,
            localId = message.localId,
            message = message.message,
            time = message.time,
            type = message.type,
            userUid = message.senderUid,
            initials = sender?.initials,
            name = sender?.name,
            avatar = sender?.avatar,
            thumbnail = message.thumbnail,
            file = message.file,
            messageState = if (message.senderUid == uid && conversation != null) state(message, conversation) else null,
        )
    }

    @Synchronized
    fun details(uid: String, conversationId: String): ConversationDetails? {
        val conversation = conversations[conversationId] ?: return null
        val other = otherUser(conversation, uid)
        return ConversationDetails(
            id = conversation.id,
            name = if (conversation.isGroup) conversation.name else other?.name,
            email = if (conversation.isGroup) null else other?.email,
            initials = if (conversation.isGroup) null else other?.initials,
            avatar = if (conversation.isGroup) conversation.avatar else other?.avatar,
            isGroup = conversation.isGroup,
            notification = uid !in conversation.notificationsOff,
            clockState = null,
            members = conversation.members.map { member(it) },
        )
    }

    @Synchronized
    fun member(member: StoredMember): Member {
        val user = users[member.userUid]
        return Member(member.id, member.userUid, user?.name, user?.initials, user?.avatar, member.isAdmin, member.removed)
    }

    private fun otherUser(conversation: StoredConversation, uid: String): ChatUser? =
        conversation.members.firstOrNull { it.userUid != uid }?.let { users[it.userUid] }

    private fun state(message: StoredMessage, conversation: StoredConversation): MessageState {
        val others = conversation.members.filter { it.userUid != message.senderUid && !it.removed }.map { it.userUid }
        return MessageState(
            delivered = others.isNotEmpty() && others.all { it in message.deliveredTo || it in message.seenBy },
            seen = others.isNotEmpty() && others.all { it in message.seenBy },
            sent = true,
        )
    }

    private fun paginator(page: Int, total: Int): Paginator {
        val lastPage = maxOf(1, (total + PAGE_SIZE - 1) / PAGE_SIZE)
        return Paginator(page, lastPage, total, PAGE_SIZE, null, null)
    }

    private fun <T> pageOf(list: List<T>, page: Int): List<T> =
        list.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE)

    private fun now(): String = Instant.now().toString()

    companion object {
        const val PAGE_SIZE = 20
    }
}
