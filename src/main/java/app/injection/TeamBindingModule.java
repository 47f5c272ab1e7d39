package app.injection;

import com.google.gson.Gson;

import app.dao.CompanyRepository;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import invite.ShareInvitePresenter;
import invite2.InviteEmployeesFragment;

/**
 * The team part's screens whose fields Dagger fills: each presenter is made for its screen.
 */
@Module
public abstract class TeamBindingModule {
    @ContributesAndroidInjector(modules = InviteEmployeesPresenterModule.class)
    abstract InviteEmployeesFragment inviteEmployeesFragment();

    @Module
    public abstract static class InviteEmployeesPresenterModule {
        @Provides
        static ShareInvitePresenter presenter(InviteEmployeesFragment fragment, CompanyRepository companies) {
            return new ShareInvitePresenter(fragment, companies, new Gson());
        }
    }
}
