/*
 * Supplies GetTeamMembersUseCase objects to Dagger. get() pulls a repository from the provider on
 * every call, casts it and hands it to newInstance, which runs the constructor. No instance is
 * kept, so repeated calls give separate use cases. The static newInstance lets callers build one
 * without a provider.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository;

public final class GetTeamMembersUseCase_Factory implements Factory {
  private final Provider repositoryProvider;

  public GetTeamMembersUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTeamMembersUseCase get() {
    return newInstance((CreateConversationRepository) repositoryProvider.get());
  }

  public static GetTeamMembersUseCase_Factory create(Provider repositoryProvider) {
    return new GetTeamMembersUseCase_Factory(repositoryProvider);
  }

  public static GetTeamMembersUseCase newInstance(CreateConversationRepository repository) {
    return new GetTeamMembersUseCase(repository);
  }
}
