/*
 * Produces NewGroupViewModel objects that depend on one GetTeamMembersUseCase. create() stores the
 * provider, and get() resolves it and builds a new view model on each call.
 */
package com.solvinia.chat.ui.newgroup.presentation;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.GetTeamMembersUseCase;

public final class NewGroupViewModel_Factory implements Factory<NewGroupViewModel> {
  private final Provider<GetTeamMembersUseCase> getTeamMembersUseCaseProvider;

  public NewGroupViewModel_Factory(
      Provider<GetTeamMembersUseCase> getTeamMembersUseCaseProvider) {
    this.getTeamMembersUseCaseProvider = getTeamMembersUseCaseProvider;
  }

  public static NewGroupViewModel_Factory create(
      Provider<GetTeamMembersUseCase> getTeamMembersUseCaseProvider) {
    return new NewGroupViewModel_Factory(getTeamMembersUseCaseProvider);
  }

  /**
   * Constructs the view model directly from a resolved use case. get() uses it, and so can any
   * caller that already holds one.
   */
  public static NewGroupViewModel newInstance(GetTeamMembersUseCase getTeamMembersUseCase) {
    return new NewGroupViewModel(getTeamMembersUseCase);
  }

  @Override
  public NewGroupViewModel get() {
    return newInstance(getTeamMembersUseCaseProvider.get());
  }
}
