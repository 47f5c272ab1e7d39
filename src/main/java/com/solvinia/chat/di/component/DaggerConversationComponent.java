/*
 * Builds one graph of providers per component instance in initialize. This graph wires the socket,
 * database, network client and Retrofit services into repositories, use cases and five ViewModel
 * providers. Each inject call creates a fresh ViewModelFactory over a map from ViewModel class to
 * provider and sets it on the screen. Providers wrapped in DoubleCheck hand out one shared
 * instance per component; the others build a new object on every get. Instances come only from
 * Builder.build, reached through builder() or create().
 */
package com.solvinia.chat.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import com.solvinia.chat.base.ViewModelFactory;
import com.solvinia.chat.database.di.DatabaseModule;
import com.solvinia.chat.database.di.DatabaseModule_ProvideDatabaseFactory;
import com.solvinia.chat.di.modules.NetworkDaggerModule;
import com.solvinia.chat.di.modules.NetworkDaggerModule_InterceptorFactory;
import com.solvinia.chat.di.modules.NetworkDaggerModule_ProvideGsonConverterFactory;
import com.solvinia.chat.di.modules.NetworkDaggerModule_ProvideOkhttpClientFactory;
import com.solvinia.chat.di.modules.NetworkDaggerModule_ProvideRetrofitInterfaceFactory;
import com.solvinia.chat.di.modules.SocketModule_Companion_ProvideAppSocketFactory;
import com.solvinia.chat.socketio.SocketConnectableImpl_Factory;
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepositoryImpl_Factory;
import com.solvinia.chat.supportfeatures.createconversation.di.CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory;
import com.solvinia.chat.supportfeatures.createconversation.domain.createconversation.CreateConversationUseCase_Factory;
import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.GetTeamMembersUseCase_Factory;
import com.solvinia.chat.ui.conversation.data.ConversationRepositoryImpl_Factory;
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity;
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity_MembersInjector;
import com.solvinia.chat.ui.conversation.presentation.ConversationViewModel;
import com.solvinia.chat.ui.conversation.presentation.ConversationViewModel_Factory;
import com.solvinia.chat.ui.conversationslist.data.ConversationListRepositoryImpl_Factory;
import com.solvinia.chat.ui.conversationslist.di.ConversationListDataModule_Companion_ProvideConversationListServiceFactory;
import com.solvinia.chat.ui.conversationslist.domain.GetConversationsUseCase_Factory;
import com.solvinia.chat.ui.conversationslist.domain.GetUnsentMessagesUseCase_Factory;
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListFragment;
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListFragment_MembersInjector;
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListViewModel;
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListViewModel_Factory;
import com.solvinia.chat.ui.internetconnection.data.NetworkProviderImpl_Factory;
import com.solvinia.chat.ui.internetconnection.domain.ObserveNetworkStatusUseCase_Factory;
import com.solvinia.chat.ui.newgroup.presentation.NewGroupActivity;
import com.solvinia.chat.ui.newgroup.presentation.NewGroupActivity_MembersInjector;
import com.solvinia.chat.ui.newgroup.presentation.NewGroupViewModel;
import com.solvinia.chat.ui.newgroup.presentation.NewGroupViewModel_Factory;
import com.solvinia.chat.ui.newmessage.presentation.NewMessageActivity;
import com.solvinia.chat.ui.newmessage.presentation.NewMessageActivity_MembersInjector;
import com.solvinia.chat.ui.newmessage.presentation.NewMessageViewModel;
import com.solvinia.chat.ui.newmessage.presentation.NewMessageViewModel_Factory;
import com.solvinia.chat.ui.nosubscription.data.NoSubscriptionRepositoryImpl_Factory;
import com.solvinia.chat.ui.nosubscription.di.NoSubscriptionDataModule_Companion_ProvideNoSubscriptionServiceFactory;
import com.solvinia.chat.ui.nosubscription.di.NoSubscriptionDataModule_Companion_ProvideRetrofitFactory;
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionActivity;
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionActivity_MembersInjector;
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionViewModel;
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionViewModel_Factory;

import java.util.Map;

public final class DaggerConversationComponent implements ConversationComponent {
  private final DaggerConversationComponent self = this;

  private Provider socketConnectableImplProvider;

  private Provider provideDatabaseProvider;

  private Provider conversationRepositoryImplProvider;

  private Provider observeNetworkStatusUseCaseProvider;

  private Provider networkProviderImplProvider;

  private Provider conversationViewModelProvider;

  private Provider interceptorProvider;

  private Provider provideOkhttpClientProvider;

  private Provider provideGsonConverterProvider;

  private Provider provideRetrofitInterfaceProvider;

  private Provider provideConversationListServiceProvider;

  private Provider conversationListRepositoryImplProvider;

  private Provider getConversationsUseCaseProvider;

  private Provider getUnsentMessagesUseCaseProvider;

  private Provider conversationListViewModelProvider;

  private Provider provideRetrofitProvider;

  private Provider provideNoSubscriptionServiceProvider;

  private Provider noSubscriptionRepositoryImplProvider;

  private Provider noSubscriptionViewModelProvider;

  private Provider provideCreateConversationServiceProvider;

  private Provider createConversationRepositoryImplProvider;

  private Provider getTeamMembersUseCaseProvider;

  private Provider createConversationUseCaseProvider;

  private Provider newMessageViewModelProvider;

  private Provider newGroupViewModelProvider;

  /**
   * Private, so Builder.build is the only way in. The whole graph is ready once initialize
   * returns, before any inject call.
   */
  private DaggerConversationComponent() {

    initialize();

  }

  /**
   * Assignment order matters: each factory captures provider fields that must already be set.
   * Moving a line above one of its dependencies would pass null into that factory.
   */
  private void initialize() {

    // Not wrapped in DoubleCheck, so every get builds a new SocketConnectableImpl. Each repository
    // created from it therefore has its own socket connectable.
    this.socketConnectableImplProvider = SocketConnectableImpl_Factory.create(SocketModule_Companion_ProvideAppSocketFactory.create());

    // DoubleCheck memoizes the provider. The first get creates the database, and every later get
    // on this component returns that same instance; creation is guarded by double-checked locking.
    this.provideDatabaseProvider = DoubleCheck.provider((Provider)DatabaseModule_ProvideDatabaseFactory.create());

    this.conversationRepositoryImplProvider = ConversationRepositoryImpl_Factory.create(socketConnectableImplProvider, provideDatabaseProvider);

    // Memoized like the database, so the network status use case and GetConversationsUseCase both
    // reach one network provider instance.
    this.networkProviderImplProvider = DoubleCheck.provider((Provider)NetworkProviderImpl_Factory.create());

    this.observeNetworkStatusUseCaseProvider = ObserveNetworkStatusUseCase_Factory.create(networkProviderImplProvider);

    // Unscoped, so each get produces a new ConversationViewModel, which holds a new repository.
    this.conversationViewModelProvider = ConversationViewModel_Factory.create(conversationRepositoryImplProvider, observeNetworkStatusUseCaseProvider);

    // The interceptor, OkHttp client, Gson converter and Retrofit interface form a chain, and each
    // link is memoized. Every service built on it therefore shares one client.
    this.interceptorProvider = DoubleCheck.provider((Provider)NetworkDaggerModule_InterceptorFactory.create());

    this.provideOkhttpClientProvider = DoubleCheck.provider((Provider)NetworkDaggerModule_ProvideOkhttpClientFactory.create(interceptorProvider));

    this.provideGsonConverterProvider = DoubleCheck.provider((Provider)NetworkDaggerModule_ProvideGsonConverterFactory.create());

    this.provideRetrofitInterfaceProvider = DoubleCheck.provider((Provider)NetworkDaggerModule_ProvideRetrofitInterfaceFactory.create(provideOkhttpClientProvider, provideGsonConverterProvider));

    // This service is built on the shared Retrofit interface, as is the create-conversation
    // service further down.
    this.provideConversationListServiceProvider = DoubleCheck.provider((Provider)ConversationListDataModule_Companion_ProvideConversationListServiceFactory.create(provideRetrofitInterfaceProvider));

    // Unscoped, and it needs the socket, service and database providers, all assigned above. Each
    // get builds a repository with a new socket connectable but the shared service and database.
    this.conversationListRepositoryImplProvider = ConversationListRepositoryImpl_Factory.create(socketConnectableImplProvider, provideConversationListServiceProvider, provideDatabaseProvider);
    this.getConversationsUseCaseProvider = GetConversationsUseCase_Factory.create(conversationListRepositoryImplProvider, networkProviderImplProvider);

    this.getUnsentMessagesUseCaseProvider = GetUnsentMessagesUseCase_Factory.create(conversationListRepositoryImplProvider);

    // Takes the repository provider both directly and through two use cases, so creating one list
    // ViewModel draws from that unscoped provider more than once.
    this.conversationListViewModelProvider = ConversationListViewModel_Factory.create(conversationListRepositoryImplProvider, observeNetworkStatusUseCaseProvider, getConversationsUseCaseProvider, getUnsentMessagesUseCaseProvider);

    // A second memoized Retrofit, built from the same OkHttp client and Gson converter but
    // separate from provideRetrofitInterfaceProvider; only the no-subscription service uses it.
    this.provideRetrofitProvider = DoubleCheck.provider((Provider)NoSubscriptionDataModule_Companion_ProvideRetrofitFactory.create(provideOkhttpClientProvider, provideGsonConverterProvider));
    this.provideNoSubscriptionServiceProvider = DoubleCheck.provider((Provider)NoSubscriptionDataModule_Companion_ProvideNoSubscriptionServiceFactory.create(provideRetrofitProvider));
    // Unscoped repository that depends only on the no-subscription service, which is memoized.
    this.noSubscriptionRepositoryImplProvider = NoSubscriptionRepositoryImpl_Factory.create(provideNoSubscriptionServiceProvider);

    this.noSubscriptionViewModelProvider = NoSubscriptionViewModel_Factory.create(noSubscriptionRepositoryImplProvider);

    this.provideCreateConversationServiceProvider = DoubleCheck.provider((Provider)CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory.create(provideRetrofitInterfaceProvider));
    this.createConversationRepositoryImplProvider = CreateConversationRepositoryImpl_Factory.create(provideCreateConversationServiceProvider);

    // Both team-member use cases take the same unscoped repository provider, so each use case
    // object asks it for its own repository.
    this.getTeamMembersUseCaseProvider = GetTeamMembersUseCase_Factory.create(createConversationRepositoryImplProvider);

    this.createConversationUseCaseProvider = CreateConversationUseCase_Factory.create(createConversationRepositoryImplProvider);

    // NewMessageViewModel needs both the member lookup and conversation creation.
    this.newMessageViewModelProvider = NewMessageViewModel_Factory.create(getTeamMembersUseCaseProvider, createConversationUseCaseProvider);

    // NewGroupViewModel takes only the member lookup use case.
    this.newGroupViewModelProvider = NewGroupViewModel_Factory.create(getTeamMembersUseCaseProvider);
  }

  /**
   * Each public overload delegates to a private helper that returns the instance; that return
   * value is ignored.
   */
  @Override
  public void inject(ConversationActivity conversationActivity) {
    injectConversationActivity(conversationActivity);
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    injectConversationListFragment(conversationListFragment);
  }

  @Override
  public void inject(NoSubscriptionActivity noSubscriptionActivity) {
    injectNoSubscriptionActivity(noSubscriptionActivity);
  }

  @Override
  public void inject(NewMessageActivity newMessageActivity) {
    injectNewMessageActivity(newMessageActivity);
  }

  @Override
  public void inject(NewGroupActivity newGroupActivity) {
    injectNewGroupActivity(newGroupActivity);
  }

  /**
   * The members injector stores a freshly built ViewModelFactory on the activity. The injectors
   * for the other four screens follow the same pattern.
   */
  private ConversationActivity injectConversationActivity(ConversationActivity instance) {
    ConversationActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
    ConversationListFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private NoSubscriptionActivity injectNoSubscriptionActivity(NoSubscriptionActivity instance) {
    NoSubscriptionActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private NewMessageActivity injectNewMessageActivity(NewMessageActivity instance) {
    NewMessageActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private NewGroupActivity injectNewGroupActivity(NewGroupActivity instance) {
    NewGroupActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Sized for five entries, one per ViewModel class this component can create. A ViewModel class
   * missing from this map has no provider here, so supporting a new one needs a provider field, an
   * initialize line and a put.
   */
  private Map getMapOfClassOfAndProviderOfViewModel(
      ) {
    return MapBuilder.newMapBuilder(5).put(ConversationViewModel.class, conversationViewModelProvider).put(ConversationListViewModel.class, conversationListViewModelProvider).put(NoSubscriptionViewModel.class, noSubscriptionViewModelProvider).put(NewMessageViewModel.class, newMessageViewModelProvider).put(NewGroupViewModel.class, newGroupViewModelProvider).build();
  }

  /**
   * Called once per injection, so every screen gets its own factory and map. The providers inside
   * the map are this component's fields, so memoized instances stay shared across screens.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build(); no module has to be supplied.
   */
  public static ConversationComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Only rejects null; the module passed in is not stored, and initialize reads no module
     * instance.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Same as databaseModule: a null check, then the argument is dropped.
     */
    @Deprecated
    public Builder networkDaggerModule(NetworkDaggerModule networkDaggerModule) {
      Preconditions.checkNotNull(networkDaggerModule);
      return this;
    }

    /**
     * Each call makes a new component with its own DoubleCheck providers. Two components built
     * this way therefore hold separate database, client and service instances.
     */
    public ConversationComponent build() {
      return new DaggerConversationComponent();
    }
  }
}
