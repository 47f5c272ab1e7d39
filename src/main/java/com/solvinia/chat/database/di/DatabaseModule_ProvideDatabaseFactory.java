/*
 * Supplies the ChatDatabase to Dagger by calling DatabaseModule.INSTANCE.provideDatabase on every
 * request and rejecting a null result; a holder class lazily creates the one shared factory
 * instance.
 */
package com.solvinia.chat.database.di;

import com.solvinia.chat.database.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<ChatDatabase> {
    public static DatabaseModule_ProvideDatabaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatDatabase provideDatabase() {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase());
    }

    @Override
    public ChatDatabase get() {
        // Adds no caching of its own, so each get reaches the module again.
        return provideDatabase();
    }

    private static final class InstanceHolder {
        private static final DatabaseModule_ProvideDatabaseFactory INSTANCE = new DatabaseModule_ProvideDatabaseFactory();
    }
}
