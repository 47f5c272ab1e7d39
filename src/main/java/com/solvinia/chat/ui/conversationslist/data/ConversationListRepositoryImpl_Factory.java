package com.solvinia.chat.ui.conversationslist.data;

import E5.a_2;

import O4.d_2;

import com.solvinia.chat.database.ChatDatabase;
import com.solvinia.chat.socketio.SocketConnectable;

public final class ConversationListRepositoryImpl_Factory implements d_2 {
  private final a_2 connectableProvider;

  private final a_2 serviceProvider;

  private final a_2 databaseProvider;

  public ConversationListRepositoryImpl_Factory(a_2 connectableProvider,
      a_2 serviceProvider, a_2 databaseProvider) {
    this.connectableProvider = connectableProvider;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConversationListRepositoryImpl get() {
    // Three providers are read in constructor order: socket, service, database. Any reordering of
    // the constructor parameters must be mirrored here.
    return newInstance((SocketConnectable) connectableProvider.get(), (ConversationListService) serviceProvider.get(), (ChatDatabase) databaseProvider.get());
  }

  public static ConversationListRepositoryImpl_Factory create(
      a_2 connectableProvider, a_2 serviceProvider,
      a_2 databaseProvider) {
    return new ConversationListRepositoryImpl_Factory(connectableProvider, serviceProvider, databaseProvider);
  }

  /**
   * Argument order must match the ConversationListRepositoryImpl constructor.
   */
  public static ConversationListRepositoryImpl newInstance(SocketConnectable connectable,
      ConversationListService service, ChatDatabase database) {
    return new ConversationListRepositoryImpl(connectable, service, database);
  }
}
