/*
 * Holds one conversation entry as the server sends it, with Gson matching each JSON key to a
 * property, and lets the entry move between Android components through a Parcel. A Parcel stores
 * values without names, so the secondary constructor must read fields in exactly the order
 * writeToParcel writes them. CREATOR is the hook Android calls to rebuild entries. canReadUnread,
 * messageRead and messageState are mutable, so holders can change read state in place.
 */
package com.solvinia.chat.network.conversations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvinia.chat.network.conversation.MessageState

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson builds by reflection.
 */
@Keep
data class ConversationsItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("is_group")
    val isGroup: Boolean,
    @SerializedName("last_message")
    val lastMessage: String?,
    @SerializedName("message_id")
    val messageId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("initials")
    val initials: String?,
    @SerializedName("can_read_unread")
    var canReadUnread: Boolean,
    @SerializedName("message_read")
    var messageRead: Boolean,
    @SerializedName("message_state")
    var messageState: MessageState?,
    @SerializedName("is_read_only")
    val isReadOnly: Boolean,

    // Not written to the parcel; restored as false.
    val isUnsentMessage: Boolean = false,
) : Parcelable {
    /**
     * The !! on the first read throws if the stored id came back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(MessageState::class.java.classLoader),
        parcel.readBoolean(),
        false
    )

    /**
     * Booleans are stored as 1 or 0, and the constructor turns them back with a != 0 test.
     * messageState goes in as a nested Parcelable and may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar)
        parcel.writeString(createdAt)
        parcel.writeByte(if (isGroup) 1 else 0)
        parcel.writeString(lastMessage)
        parcel.writeString(messageId)
        parcel.writeString(name)
        parcel.writeString(initials)
        parcel.writeByte(if (canReadUnread) 1 else 0)
        parcel.writeByte(if (messageRead) 1 else 0)
        parcel.writeParcelable(messageState, flags)
        parcel.writeByte(if (isReadOnly) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<ConversationsItem> {
        override fun createFromParcel(parcel: Parcel): ConversationsItem {
            return ConversationsItem(parcel)
        }

        override fun newArray(size: Int): Array<ConversationsItem?> {
            return arrayOfNulls(size)
        }
    }
}
