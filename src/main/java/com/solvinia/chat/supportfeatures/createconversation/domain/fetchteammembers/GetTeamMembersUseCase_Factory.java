package com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers;

import E5.a_2;

import O4.d_2;

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository;

public final class GetTeamMembersUseCase_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public GetTeamMembersUseCase_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTeamMembersUseCase get() {
    // A fresh use case is made per call; the cast assumes repositoryProvider yields a
    // CreateConversationRepository.
    return newInstance((CreateConversationRepository) repositoryProvider.get());
  }

  public static GetTeamMembersUseCase_Factory create(a_2 repositoryProvider) {
    return new GetTeamMembersUseCase_Factory(repositoryProvider);
  }

  /**
   * Shares the create-conversation repository type rather than having a repository of its own.
   */
  public static GetTeamMembersUseCase newInstance(CreateConversationRepository repository) {
    return new GetTeamMembersUseCase(repository);
  }
}
