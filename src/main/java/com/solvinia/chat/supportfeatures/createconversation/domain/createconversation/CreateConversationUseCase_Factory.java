package com.solvinia.chat.supportfeatures.createconversation.domain.createconversation;

import E5.a_2;

import O4.d_2;

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository;

public final class CreateConversationUseCase_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public CreateConversationUseCase_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateConversationUseCase get() {
    // Each get() asks the provider again, so whether use cases share one repository depends only
    // on how repositoryProvider scopes it.
    return newInstance((CreateConversationRepository) repositoryProvider.get());
  }

  public static CreateConversationUseCase_Factory create(a_2 repositoryProvider) {
    return new CreateConversationUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for building the use case directly from an existing repository, bypassing the
   * provider.
   */
  public static CreateConversationUseCase newInstance(
      CreateConversationRepository repository) {
    return new CreateConversationUseCase(repository);
  }
}
