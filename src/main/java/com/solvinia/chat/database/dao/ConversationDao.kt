/*
 * Declares the Conversations queries: a per-user read as an Rx Single, and a batch insert that
 * replaces rows with the same conversation_id. A delete empties the whole table.
 */
package com.solvinia.chat.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvinia.chat.database.entities.ConversationEntity
import io.reactivex.Single

@Dao
interface ConversationDao {
    @Query("SELECT * FROM Conversations WHERE user_uuid = :userUid")
    fun getConversationList(userUid: String): Single<List<ConversationEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveConversationList(conversations: List<ConversationEntity>)

    @Query("DELETE FROM Conversations")
    fun deleteMessage()
}
