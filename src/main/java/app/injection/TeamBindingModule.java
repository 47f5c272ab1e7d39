/*
 * Gives each team screen, from departments and invites to pay rates, holidays and managers, its
 * own injector. Screens that use presenters also get a small nested module installed in their own
 * subcomponent. In those subcomponents dagger-android binds the fragment being injected, so each
 * presenter provider receives that fragment and builds a presenter tied to it. View models are
 * added by class key. The public holidays repository feeds three of them, and the settings
 * repository feeds the feature flags given to the pay rate view model.
 */
package app.injection;

import com.google.gson.Gson;

import androidx.lifecycle.ViewModel;

import app.dao.CompanyRepository;
import app.dao.JobRepository;
import app.dao.PayrollStore;
import app.member.PayRateViewModel;
import app.settings3.SettingsRepository;
import app.dao.CompanyDepartmentDao;
import app.payrate.PayRateFragment;
import app.team.member2.MemberRoleFragment;
import app.ui.assignrole.AssignRoleFragment;
import company.departments.DepartmentPresenter;
import company.departments.DepartmentPresenterImpl;
import departments.DepartmentSelectFragment;
import app.jallelio.JalleLioFragment;
import app.department.CompanyDepartmentPresenter;
import app.department.DepartmentView;
import app.di2.DepartmentsUseCase;
import company.departments2.CompanyDepartmentFragment;
import department.DepartmentFragment;
import app.team.TeamListRepository;
import teamlist.TeamListBottomSheetFragment;
import teamlist.TeamListViewModel;
import app.managers.ManagersPresenter;
import app.managers.add.AddManagersFragment;
import tech.branozo.atto.ui.settings.manageTeam.payrate.PayRateSettingsFragment;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import gallania.HourlyPayRatesByJobCodeFlag;
import gallania.HourlyPayRatesFlag;
import overtime.AdvancedOvertimeFlag;
import overtime.PublicHolidaysFlag;
import invite.ShareInvitePresenter;
import invite2.InviteEmployeesFragment;
import app.dao.UserSettingsStore;
import app.dorvano.AddDorvaNoFragment;
import app.manageteam.ManageTeamFragment;
import app.members.presenter.MembersPresenter;
import app.team.member.MemberDetailsFragment;
import app.ui.holidays.HolidayViewModel;
import holidays.PublicHolidaysRepository;
import holidays.PublicHolidaysService;
import overtime.settings.OvertimeSettingsFragment;
import publicholidays.PublicHolidaysFragment;
import publicholidays2.PublicHolidaysViewModel;
import selectcountry.SelectHolidaysCountryFragment;
import we.HolidaySettingsViewModel;
import ui.invite.InviteActions;
import ui.invite.InvitePresenter;

/**
 * The team screens whose fields Dagger fills (each presenter is made for its screen) and
 * its view models by class for AppViewModelFactory.
 */
@Module
public abstract class TeamBindingModule {
    /**
     * The modules argument places CompanyDepartmentPresenterModule in this fragment's subcomponent
     * only, so its presenter binding cannot be injected anywhere else.
     */
    @ContributesAndroidInjector(modules = CompanyDepartmentPresenterModule.class)
    abstract CompanyDepartmentFragment companyDepartmentFragment();

    @ContributesAndroidInjector(modules = DepartmentPresenterModule.class)
    abstract DepartmentFragment departmentFragment();

    @ContributesAndroidInjector
    abstract TeamListBottomSheetFragment teamListBottomSheetFragment();

    @Provides
    @IntoMap
    @ClassKey(TeamListViewModel.class)
    static ViewModel teamListViewModel(TeamListRepository teams) {
        // TeamListRepository is resolved from the graph, and ShiftsBindingModule holds a provider
        // for it.
        return new TeamListViewModel(teams);
    }

    @ContributesAndroidInjector(modules = InviteEmployeesPresenterModule.class)
    abstract InviteEmployeesFragment inviteEmployeesFragment();

    @ContributesAndroidInjector
    abstract AssignRoleFragment assignRoleFragment();

    /**
     * This PayRateSettingsFragment is the manageTeam.payrate class, distinct from the
     * settings.payrate.presentation class ReportsBindingModule injects.
     */
    @ContributesAndroidInjector
    abstract PayRateSettingsFragment payRateSettingsFragment();

    @ContributesAndroidInjector
    abstract PayRateFragment payRateFragment();

    @ContributesAndroidInjector(modules = DepartmentSelectPresenterModule.class)
    abstract DepartmentSelectFragment departmentSelectFragment();

    @ContributesAndroidInjector(modules = MemberRolePresenterModule.class)
    abstract MemberRoleFragment memberRoleFragment();

    @ContributesAndroidInjector(modules = ManageTeamPresenterModule.class)
    abstract ManageTeamFragment manageTeamFragment();

    @ContributesAndroidInjector
    abstract MemberDetailsFragment memberDetailsFragment();

    @ContributesAndroidInjector
    abstract OvertimeSettingsFragment overtimeSettingsFragment();

    @ContributesAndroidInjector
    abstract PublicHolidaysFragment publicHolidaysFragment();

    @ContributesAndroidInjector
    abstract SelectHolidaysCountryFragment selectHolidaysCountryFragment();

    @ContributesAndroidInjector
    abstract AddDorvaNoFragment addDorvaNoFragment();

    @ContributesAndroidInjector(modules = DepartmentMembersPresenterModule.class)
    abstract JalleLioFragment jalleLioFragment();

    @ContributesAndroidInjector(modules = DepartmentManagersPresenterModule.class)
    abstract AddManagersFragment addManagersFragment();

    @Provides
    static PublicHolidaysRepository publicHolidaysRepository() {
        // Each request builds a new PublicHolidaysRepository from a fresh createRetrofit call. The
        // three holiday view models below therefore never share a repository.
        return new PublicHolidaysRepository(app.di.AppNetworkModule.INSTANCE.createRetrofit(
                app.di.AppNetworkModule.INSTANCE.createOkHttpClient(), app.di.AppNetworkModule.INSTANCE.createGson())
                .create(PublicHolidaysService.class));
    }

    @Provides
    @IntoMap
    @ClassKey(HolidaySettingsViewModel.class)
    static ViewModel holidaySettingsViewModel(PublicHolidaysRepository holidays, CompanyRepository companies) {
        return new HolidaySettingsViewModel(holidays, companies);
    }

    @Provides
    @IntoMap
    @ClassKey(PublicHolidaysViewModel.class)
    static ViewModel publicHolidaysViewModel(PublicHolidaysRepository holidays, CompanyRepository companies,
                                             UserSettingsStore settings) {
        // Also takes the UserSettingsStore from the graph, unlike the other two holiday view
        // models.
        return new PublicHolidaysViewModel(holidays, companies, settings);
    }

    @Provides
    @IntoMap
    @ClassKey(HolidayViewModel.class)
    static ViewModel holidayViewModel(PublicHolidaysRepository holidays) {
        return new HolidayViewModel(holidays);
    }

    @Provides
    @IntoMap
    @ClassKey(PayRateViewModel.class)
    static ViewModel payRateViewModel(PayrollStore users, CompanyRepository companies, JobRepository jobs,
                                      SettingsRepository settings) {
        // All four flags wrap the SettingsRepository passed to this call. The key is
        // app.member.PayRateViewModel, a different class from the PayRateViewModel
        // ReportsBindingModule keys, so the two map entries do not collide.
        return new PayRateViewModel(users, companies, new HourlyPayRatesFlag(settings),
                new HourlyPayRatesByJobCodeFlag(settings), jobs, new AdvancedOvertimeFlag(settings),
                new PublicHolidaysFlag(settings));
    }

    @Module
    public abstract static class InviteEmployeesPresenterModule {
        @Provides
        static ShareInvitePresenter presenter(InviteEmployeesFragment fragment, CompanyRepository companies) {
            // The fragment is passed to the presenter as its first argument, and a new Gson is
            // created for it here.
            return new ShareInvitePresenter(fragment, companies, new Gson());
        }
    }

    @Module
    public abstract static class ManageTeamPresenterModule {
        @Provides
        static MembersPresenter presenter(ManageTeamFragment fragment, CompanyRepository companies, PayrollStore users) {
            // Besides the fragment, MembersPresenter takes the company repository and PayrollStore
            // from the graph.
            return new MembersPresenter(fragment, companies, users);
        }
    }

    @Module
    public abstract static class MemberRolePresenterModule {
        @Provides
        static InviteActions presenter(MemberRoleFragment fragment) {
            // InvitePresenter is bound under the InviteActions type and needs only the fragment.
            return new InvitePresenter(fragment);
        }
    }

    @Module
    public abstract static class DepartmentSelectPresenterModule {
        @Provides
        static DepartmentPresenter presenter(DepartmentSelectFragment fragment) {
            // The department DAO is constructed here, not taken from ReportsBindingModule's
            // binding.
            return new DepartmentPresenterImpl(fragment, new CompanyDepartmentDao());
        }
    }

    @Module
    public abstract static class DepartmentMembersPresenterModule {
        @Provides
        static members.presenter.JalleLioContract presenter(JalleLioFragment fragment) {
            // members.presenter.JalleLioContract and departments.presenter.JalleLioContract, bound
            // in DepartmentPresenterModule, are different types. Each lives only in its own
            // fragment's subcomponent.
            return new members.presenter.JalleLioPresenter(fragment);
        }
    }

    @Module
    public abstract static class DepartmentManagersPresenterModule {
        @Provides
        static ManagersPresenter presenter(AddManagersFragment fragment) {
            // Needs only the fragment.
            return new ManagersPresenter(fragment);
        }
    }

    @Module
    public abstract static class CompanyDepartmentPresenterModule {
        @Provides
        static DepartmentView presenter(CompanyDepartmentFragment fragment, CompanyRepository companies, SettingsRepository settings) {
            // DepartmentsUseCase wraps the settings repository and the department DAO is new,
            // while the company repository and settings come from the graph.
            return new CompanyDepartmentPresenter(fragment, companies, new CompanyDepartmentDao(), new DepartmentsUseCase(settings));
        }
    }

    @Module
    public abstract static class DepartmentPresenterModule {
        @Provides
        static departments.presenter.JalleLioContract presenter(DepartmentFragment fragment) {
            // Bound as the departments.presenter contract and built from the DepartmentFragment
            // alone.
            return new departments.presenter.JalleLioPresenter(fragment);
        }
    }
}
