package com.solvinia.chat.ui.conversation.data;

import E5.a_2;

import O4.d_2;

import com.solvinia.chat.database.ChatDatabase;
import com.solvinia.chat.socketio.SocketConnectable;

public final class ConversationRepositoryImpl_Factory implements d_2 {
  private final a_2 connectableProvider;

  private final a_2 databaseProvider;

  public ConversationRepositoryImpl_Factory(a_2 connectableProvider,
      a_2 databaseProvider) {
    this.connectableProvider = connectableProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConversationRepositoryImpl get() {
    // Both providers are read on each call and passed in constructor order: socket first, database
    // second. Swapping them breaks the casts.
    return newInstance((SocketConnectable) connectableProvider.get(), (ChatDatabase) databaseProvider.get());
  }

  public static ConversationRepositoryImpl_Factory create(
      a_2 connectableProvider, a_2 databaseProvider) {
    return new ConversationRepositoryImpl_Factory(connectableProvider, databaseProvider);
  }

  /**
   * Argument order must match the ConversationRepositoryImpl constructor.
   */
  public static ConversationRepositoryImpl newInstance(SocketConnectable connectable,
      ChatDatabase database) {
    return new ConversationRepositoryImpl(connectable, database);
  }
}
