/*
 * Holds a message's three delivery flags, named for Gson, and passes them between Android
 * components as a Parcelable. writeToParcel writes each flag as one byte, and the Parcel
 * constructor reads them back in the same order, so both must change together.
 */
package com.solvinia.chat.network.conversation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MessageState(@SerializedName("delivered") val delivered: Boolean,
                        @SerializedName("seen") val seen: Boolean,
                        @SerializedName("sent") val sent: Boolean): Parcelable {
    /**
     * Any nonzero byte reads as true, so 1 maps to true and 0 to false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (delivered) 1 else 0)
        parcel.writeByte(if (seen) 1 else 0)
        parcel.writeByte(if (sent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageState> {
        override fun createFromParcel(parcel: Parcel): MessageState {
            return MessageState(parcel)
        }

        /**
         * Slots start null and the caller fills them.
         */
        override fun newArray(size: Int): Array<MessageState?> {
            return arrayOfNulls(size)
        }
    }
}
