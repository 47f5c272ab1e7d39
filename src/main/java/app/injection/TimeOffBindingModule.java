/*
 * Registers the time-off, time-off code, filter, PTO, conflict, overlap and forgot-password
 * fragments with Dagger's Android injector. It also puts their view models into a Map keyed by
 * view model class. Each @ContributesAndroidInjector method makes Dagger generate a subcomponent
 * for one fragment. The modules named in that annotation are installed only in that subcomponent,
 * so their providers can take that fragment as a parameter. The time-off view models share the
 * TimeOffApiRaw type, which timeOffApiRaw builds from AppNetworkModule's client, Gson and
 * Retrofit.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import api.TimeOffApiFactory;
import api.TimeOffApiRaw;
import app.api2.ApiFactory;
import app.dao.CompanyRepository;
import app.company2.CompanyView;
import app.company2.TimeOffPresenter;
import app.dao.RallaVelDao;
import app.di.timecard.TimeOffEntriesFeature;
import app.di.timecard.TimeOffRequestsFeature;
import app.settings3.SettingsRepository;
import app.team.TeamListRepository;
import app.memberactivity.MemberActivityPresenter;
import app.reports.remote.TimeReportsApi;
import app.timeoff3.TimeOffEntryFragment;
import app.timeoff4.TimeOffRequestsFragment;
import app.timeoff4.TimeOffRequestsViewModel;
import app.timeoff5.PtoFormFragment;
import app.di.AppNetworkModule;
import app.timecard.data.TimeCardApiProvider;
import app.timecard.entry.NewTimeCardViewModel;
import app.timecard.entry.OverlapEntriesBottomSheetDialog;
import app.timecard.welvador.TimeOffViewModel;
import api.service.ApiServices;
import app.timecard.welvador.WelvaDorFragment;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import forgotpassword.ForgotPasswordFragment;
import passwordreset.ResetPasswordPresenter;
import rallavel.RallaVelActions;
import rallavel.RallaVelPresenter;
import rallelor.ReviewRequestViewModel;
import rallelor.TimeOffRequestDetailsFragment;
import timeoff.conflicts.WelvaDorConflictsFragment;
import timeoff.conflicts.WelvaDorConflictsViewModel;
import timeoff.filter2.FilterBottomSheetFragment;
import tech.branozo.atto.ui.reports.presentation.oldimpl.edittimeoff.EditPTOEntryFragment;
import tech.branozo.atto.ui.reports.presentation.oldimpl.edittimeoff.EditTimeOffViewModel;
import tech.branozo.atto.ui.scheduling.classictimeoff.presenter.ClassicRalleLorBottomSheetFragment;
import tech.branozo.atto.ui.scheduling.classictimeoff.presenter.ClassicTimeOffViewModel;
import timecard.repository.TimeCardRepository;
import timeoff.ui.TimeOffCodeFragment;

/**
 * Time off: the time-off request API, the form, review and conflicts view models, and the form and conflicts screens.
 * Accounts: the forgot-password screen and its presenter.
 */
@Module
public abstract class TimeOffBindingModule {
    /**
     * No module is named, so this fragment's subcomponent adds no bindings beyond the fragment
     * itself and what the parent component already offers.
     */
    @ContributesAndroidInjector
    abstract WelvaDorFragment welvaDorFragment();

    @ContributesAndroidInjector
    abstract TimeOffRequestsFragment timeOffRequestsFragment();

    @ContributesAndroidInjector
    abstract TimeOffRequestDetailsFragment timeOffRequestDetailsFragment();

    /**
     * PtoFormModule is installed in this fragment's subcomponent, which is why its provider can
     * ask for PtoFormFragment.
     */
    @ContributesAndroidInjector(modules = PtoFormModule.class)
    abstract PtoFormFragment ptoFormFragment();

    @Module
    static class PtoFormModule {
        /**
         * Whatever injects CompanyView in this subcomponent gets a TimeOffPresenter that reports
         * to the fragment and reads time-off codes from RallaVelDao. Both feature objects are
         * built from the same SettingsRepository received in this call.
         */
        @Provides
        static CompanyView presenter(PtoFormFragment fragment, RallaVelDao timeOffCodes, SettingsRepository settings) {
            return new TimeOffPresenter(fragment, timeOffCodes, new TimeOffEntriesFeature(settings), new TimeOffRequestsFeature(settings));
        }
    }

    @ContributesAndroidInjector(modules = TimeOffCodeModule.class)
    abstract TimeOffCodeFragment timeOffCodeFragment();

    @Module
    static class TimeOffCodeModule {
        /**
         * The presenter is bound as RallaVelActions, so the fragment sees only that interface. The
         * presenter itself gets the fragment and the time-off code DAO.
         */
        @Provides
        static RallaVelActions presenter(TimeOffCodeFragment fragment, RallaVelDao timeOffCodes) {
            return new RallaVelPresenter(fragment, timeOffCodes);
        }
    }

    @ContributesAndroidInjector
    abstract FilterBottomSheetFragment filterBottomSheetFragment();

    @ContributesAndroidInjector
    abstract ClassicRalleLorBottomSheetFragment classicRalleLorBottomSheetFragment();

    /**
     * Adds an entry keyed by ClassicTimeOffViewModel.class to the multibound Map of ViewModel; a
     * second entry with the same key in the component fails the Dagger build. Every call wraps the
     * reports API in a new TimeCardRepository.
     */
    @Provides
    @IntoMap
    @ClassKey(ClassicTimeOffViewModel.class)
    static ViewModel classicTimeOffViewModel(TimeReportsApi api) {
        return new ClassicTimeOffViewModel(new TimeCardRepository(api));
    }

    @ContributesAndroidInjector
    abstract EditPTOEntryFragment editPTOEntryFragment();

    @Provides
    @IntoMap
    @ClassKey(EditTimeOffViewModel.class)
    static ViewModel editTimeOffViewModel(RallaVelDao timeOffCodes, CompanyRepository companies) {
        return new EditTimeOffViewModel(timeOffCodes, companies);
    }

    @ContributesAndroidInjector(modules = TimeOffEntryModule.class)
    abstract TimeOffEntryFragment timeOffEntryFragment();

    @Module
    static class TimeOffEntryModule {
        /**
         * The return type is written in full because the simple name TimeOffPresenter already
         * means the imported app.company2 class that PtoFormModule returns.
         */
        @Provides
        static app.memberactivity.TimeOffPresenter presenter(TimeOffEntryFragment fragment) {
            return new MemberActivityPresenter(fragment);
        }
    }

    @ContributesAndroidInjector(modules = ForgotPasswordModule.class)
    abstract ForgotPasswordFragment forgotPasswordFragment();

    @Module
    static class ForgotPasswordModule {
        @Provides
        static ResetPasswordPresenter presenter(ForgotPasswordFragment fragment) {
            return new ResetPasswordPresenter(fragment);
        }
    }

    /**
     * This provider has no scope, so every view model below that asks for TimeOffApiRaw makes it
     * run again. Each run calls createOkHttpClient, createGson, createRetrofit and createService
     * in that order.
     */
    @Provides
    static TimeOffApiRaw timeOffApiRaw() {
        AppNetworkModule network = AppNetworkModule.INSTANCE;
        return TimeOffApiFactory.provide(
                ApiFactory.ServiceFactory.createService(network.createRetrofit(network.createOkHttpClient(), network.createGson())));
    }

    /**
     * TimeOffViewModel combines the raw API with the time-off code DAO and company data.
     */
    @Provides
    @IntoMap
    @ClassKey(TimeOffViewModel.class)
    static ViewModel timeOffViewModel(TimeOffApiRaw api, RallaVelDao timeOffCodes, CompanyRepository companies) {
        return new TimeOffViewModel(api, timeOffCodes, companies);
    }

    /**
     * TimeOffRequestsViewModel also gets the team list, alongside the raw API and company data.
     */
    @Provides
    @IntoMap
    @ClassKey(TimeOffRequestsViewModel.class)
    static ViewModel timeOffRequestsViewModel(TimeOffApiRaw api, TeamListRepository team, CompanyRepository companies) {
        return new TimeOffRequestsViewModel(api, team, companies);
    }

    /**
     * The review view model, like the conflicts one below, depends on the raw API alone.
     */
    @Provides
    @IntoMap
    @ClassKey(ReviewRequestViewModel.class)
    static ViewModel reviewRequestViewModel(TimeOffApiRaw api) {
        return new ReviewRequestViewModel(api);
    }

    @ContributesAndroidInjector
    abstract WelvaDorConflictsFragment welvaDorConflictsFragment();

    @Provides
    @IntoMap
    @ClassKey(WelvaDorConflictsViewModel.class)
    static ViewModel welvaDorConflictsViewModel(TimeOffApiRaw api) {
        return new WelvaDorConflictsViewModel(api);
    }

    @ContributesAndroidInjector
    abstract OverlapEntriesBottomSheetDialog overlapEntriesBottomSheetDialog();

    /**
     * This provider takes no parameters. It builds its own Retrofit service through ApiServices'
     * companion object instead of using TimeOffApiRaw, then passes it through
     * TimeCardApiProvider.wrap before the view model gets it.
     */
    @Provides
    @IntoMap
    @ClassKey(NewTimeCardViewModel.class)
    static ViewModel newTimeCardViewModel() {
        AppNetworkModule network = AppNetworkModule.INSTANCE;
        return new NewTimeCardViewModel(TimeCardApiProvider.wrap(
                ApiServices.Companion.createService(network.createRetrofit(network.createOkHttpClient(), network.createGson()))));
    }
}
