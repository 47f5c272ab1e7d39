/*
 * Builds the Room database named CHAT_DATABASE from ChatInitialization's application context,
 * which must be set before provideDatabase is called.
 */
package com.solvinia.chat.database.di

import androidx.room.Room
import com.solvinia.chat.database.ChatDatabase
import com.solvinia.chat.initialization.ChatInitialization

internal object DatabaseModule {

    fun provideDatabase(): ChatDatabase {
        return Room.databaseBuilder(
            ChatInitialization.applicationContext,
            ChatDatabase::class.java,
            "CHAT_DATABASE"
        )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
