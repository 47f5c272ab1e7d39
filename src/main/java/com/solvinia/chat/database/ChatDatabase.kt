/*
 * Declares the Room database for the conversation and message entities and exposes one DAO for
 * each.
 */
package com.solvinia.chat.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.solvinia.chat.database.dao.ConversationDao
import com.solvinia.chat.database.dao.UnsentMessageDao
import com.solvinia.chat.database.entities.ConversationEntity
import com.solvinia.chat.database.entities.MessageEntity

@Database(
    entities = [ConversationEntity::class, MessageEntity::class],
    version = ChatDatabase.VERSION,
    exportSchema = false
)
internal abstract class ChatDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
    abstract fun unsentMessageDao(): UnsentMessageDao

    companion object {
        /**
         * If this number is raised without a migration, DatabaseModule's destructive fallback
         * drops and recreates every table.
         */
        const val VERSION = 2
    }
}
