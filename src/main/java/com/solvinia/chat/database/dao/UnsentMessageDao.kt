/*
 * Keeps messages in the Messages table until they are sent. Saving replaces any row with the same
 * message_id, deleting removes one row by id, and two reads return one conversation's rows or all
 * rows. The writes return Completable.
 */
package com.solvinia.chat.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvinia.chat.database.entities.MessageEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface UnsentMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUnsentMessage(message: MessageEntity): Completable

    @Query("DELETE FROM Messages WHERE message_id = :messageId")
    fun deleteMessage(messageId: String): Completable

    @Query("SELECT * FROM Messages WHERE conversation_id = :conversation_id")
    fun getUnsentMessages(conversation_id: String): Single<List<MessageEntity>>

    @Query("SELECT * FROM Messages")
    fun getAllUnsentMessages(): Single<List<MessageEntity>>
}
