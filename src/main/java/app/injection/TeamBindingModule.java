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
import app.ui.assignrole.AssignRoleFragment;
import company.departments.DepartmentPresenter;
import company.departments.DepartmentPresenterImpl;
import departments.DepartmentSelectFragment;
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

/**
 * The team part's screens whose fields Dagger fills (each presenter is made for its screen) and
 * its view models by class for ViewModelFactory2.
 */
@Module
public abstract class TeamBindingModule {
    @ContributesAndroidInjector(modules = InviteEmployeesPresenterModule.class)
    abstract InviteEmployeesFragment inviteEmployeesFragment();

    @ContributesAndroidInjector
    abstract AssignRoleFragment assignRoleFragment();

    @ContributesAndroidInjector
    abstract PayRateSettingsFragment payRateSettingsFragment();

    @ContributesAndroidInjector
    abstract PayRateFragment payRateFragment();

    @ContributesAndroidInjector(modules = DepartmentSelectPresenterModule.class)
    abstract DepartmentSelectFragment departmentSelectFragment();

    @Provides
    @IntoMap
    @ClassKey(PayRateViewModel.class)
    static ViewModel payRateViewModel(PayrollStore users, CompanyRepository companies, JobRepository jobs,
                                      SettingsRepository settings) {
        return new PayRateViewModel(users, companies, new HourlyPayRatesFlag(settings),
                new HourlyPayRatesByJobCodeFlag(settings), jobs, new AdvancedOvertimeFlag(settings),
                new PublicHolidaysFlag(settings));
    }

    @Module
    public abstract static class InviteEmployeesPresenterModule {
        @Provides
        static ShareInvitePresenter presenter(InviteEmployeesFragment fragment, CompanyRepository companies) {
            return new ShareInvitePresenter(fragment, companies, new Gson());
        }
    }

    @Module
    public abstract static class DepartmentSelectPresenterModule {
        @Provides
        static DepartmentPresenter presenter(DepartmentSelectFragment fragment) {
            return new DepartmentPresenterImpl(fragment, new CompanyDepartmentDao());
        }
    }
}
