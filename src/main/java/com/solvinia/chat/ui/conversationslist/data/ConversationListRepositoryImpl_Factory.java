/*
 * Assembles ConversationListRepositoryImpl from three providers: the socket connection, the
 * conversation list service and the chat database. get() reads all three on every call, in that
 * order, casts them and hands them to newInstance, which calls the constructor. create() only
 * captures the providers. No repository is cached, so scoping depends on how this factory is
 * wrapped.
 */
package com.solvinia.chat.ui.conversationslist.data;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.database.ChatDatabase;
import com.solvinia.chat.socketio.SocketConnectable;

public final class ConversationListRepositoryImpl_Factory implements Factory {
  private final Provider connectableProvider;

  private final Provider serviceProvider;

  private final Provider databaseProvider;

  public ConversationListRepositoryImpl_Factory(Provider connectableProvider,
      Provider serviceProvider, Provider databaseProvider) {
    this.connectableProvider = connectableProvider;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConversationListRepositoryImpl get() {
    // The argument order must match newInstance's parameters. A provider bound to the wrong type
    // fails here with ClassCastException.
    return newInstance((SocketConnectable) connectableProvider.get(), (ConversationListService) serviceProvider.get(), (ChatDatabase) databaseProvider.get());
  }

  public static ConversationListRepositoryImpl_Factory create(
      Provider connectableProvider, Provider serviceProvider,
      Provider databaseProvider) {
    return new ConversationListRepositoryImpl_Factory(connectableProvider, serviceProvider, databaseProvider);
  }

  public static ConversationListRepositoryImpl newInstance(SocketConnectable connectable,
      ConversationListService service, ChatDatabase database) {
    return new ConversationListRepositoryImpl(connectable, service, database);
  }
}
