/*
 * Builds NewMessageViewModel objects from a team-members use case and a conversation-creation use
 * case. create() only stores the two providers, and they are resolved in get(). get() passes the
 * results to newInstance in constructor order and returns a new view model each time.
 */
package com.solvinia.chat.ui.newmessage.presentation;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.supportfeatures.createconversation.domain.createconversation.CreateConversationUseCase;
import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.GetTeamMembersUseCase;

public final class NewMessageViewModel_Factory implements Factory<NewMessageViewModel> {
  private final Provider<GetTeamMembersUseCase> getTeamMembersUseCaseProvider;

  private final Provider<CreateConversationUseCase> createConversationUseCaseProvider;

  public NewMessageViewModel_Factory(
      Provider<GetTeamMembersUseCase> getTeamMembersUseCaseProvider,
      Provider<CreateConversationUseCase> createConversationUseCaseProvider) {
    this.getTeamMembersUseCaseProvider = getTeamMembersUseCaseProvider;
    this.createConversationUseCaseProvider = createConversationUseCaseProvider;
  }

  public static NewMessageViewModel_Factory create(
      Provider<GetTeamMembersUseCase> getTeamMembersUseCaseProvider,
      Provider<CreateConversationUseCase> createConversationUseCaseProvider) {
    return new NewMessageViewModel_Factory(getTeamMembersUseCaseProvider, createConversationUseCaseProvider);
  }

  public static NewMessageViewModel newInstance(GetTeamMembersUseCase getTeamMembersUseCase,
      CreateConversationUseCase createConversationUseCase) {
    return new NewMessageViewModel(getTeamMembersUseCase, createConversationUseCase);
  }

  @Override
  public NewMessageViewModel get() {
    // Arguments are evaluated left to right, so the team-members use case is resolved first. If
    // either provider throws, no view model is built.
    return newInstance(getTeamMembersUseCaseProvider.get(), createConversationUseCaseProvider.get());
  }
}
