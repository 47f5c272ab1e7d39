/*
 * Builds ConversationRepositoryImpl objects from two providers, one for the socket connection and
 * one for the chat database. get() reads both providers on every call and forwards the results to
 * newInstance, which calls the constructor. create() stores the two providers in a new factory and
 * does no work until get() runs.
 */
package com.solvinia.chat.ui.conversation.data;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.database.ChatDatabase;
import com.solvinia.chat.socketio.SocketConnectable;

public final class ConversationRepositoryImpl_Factory implements Factory {
  private final Provider connectableProvider;

  private final Provider databaseProvider;

  public ConversationRepositoryImpl_Factory(Provider connectableProvider,
      Provider databaseProvider) {
    this.connectableProvider = connectableProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConversationRepositoryImpl get() {
    // The connectable provider is read before the database provider, and a fresh repository is
    // returned each time because nothing is cached.
    return newInstance((SocketConnectable) connectableProvider.get(), (ChatDatabase) databaseProvider.get());
  }

  public static ConversationRepositoryImpl_Factory create(
      Provider connectableProvider, Provider databaseProvider) {
    return new ConversationRepositoryImpl_Factory(connectableProvider, databaseProvider);
  }

  public static ConversationRepositoryImpl newInstance(SocketConnectable connectable,
      ChatDatabase database) {
    return new ConversationRepositoryImpl(connectable, database);
  }
}
