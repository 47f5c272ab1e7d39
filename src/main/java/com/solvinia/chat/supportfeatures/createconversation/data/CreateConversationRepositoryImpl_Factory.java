/*
 * Constructs CreateConversationRepositoryImpl for the injection graph. On each get() it pulls a
 * CreateConversationService from its provider and hands it to the constructor, so every get()
 * yields a new repository.
 */
package com.solvinia.chat.supportfeatures.createconversation.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CreateConversationRepositoryImpl_Factory implements Factory<CreateConversationRepositoryImpl> {
  private final Provider<CreateConversationService> serviceProvider;

  public CreateConversationRepositoryImpl_Factory(
      Provider<CreateConversationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CreateConversationRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static CreateConversationRepositoryImpl_Factory create(
      Provider<CreateConversationService> serviceProvider) {
    return new CreateConversationRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * This static entry builds the repository from an existing service without going through a
   * provider.
   */
  public static CreateConversationRepositoryImpl newInstance(CreateConversationService service) {
    return new CreateConversationRepositoryImpl(service);
  }
}
