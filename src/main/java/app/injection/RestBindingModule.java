/*
 * Registers the push messaging service's injector and adds the chat media upload worker's factory
 * by class key. It also gives the day view and team activity map fragments subcomponents with
 * their own presenter modules. Those nested modules run inside each fragment's subcomponent, which
 * is why they can take the fragment itself as a parameter and hand it to the presenter.
 */
package app.injection;

import activities.ActivityContract;
import activities.ActivityPresenter;
import activities.TeamActivityMapFragment;
import app.dao.CompanyDepartmentDao;
import app.dao.CompanyRepository;
import app.dao.PayrollStore;
import app.repository.TimeSheetRepository;
import app.teamactivity.presentation.MemberActivityPresenter;
import com.solvinia.chat.ui.conversation.workers.UploadMediaWorker;
import dayview.DayViewFragment;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import teamactivity.TeamActivityPresenter;
import work.UploadMediaWorkerFactory;
import tech.branozo.atto.services.AttoFirebaseMessagingService;

/**
 * The push service, whose upcoming-shifts repository Dagger fills (AndroidInjection in onCreate),
 * the chat's media upload worker's factory for AppWorkerFactory, the team day view and the team
 * activity map with their presenters.
 */
@Module
public abstract class RestBindingModule {

    @ContributesAndroidInjector
    abstract AttoFirebaseMessagingService attoFirebaseMessagingService();

    @Provides @IntoMap @ClassKey(UploadMediaWorker.class)
    static factory.WorkerFactory uploadMedia() {
        // The factory is built with no dependencies, afresh on each request.
        return new UploadMediaWorkerFactory();
    }

    /**
     * The modules argument installs DayViewPresenterModule only in this fragment's subcomponent,
     * where dagger-android binds the DayViewFragment being injected.
     */
    @ContributesAndroidInjector(modules = DayViewPresenterModule.class)
    abstract DayViewFragment dayViewFragment();

    @Module
    public abstract static class DayViewPresenterModule {
        @Provides
        static TeamActivityPresenter dayViewPresenter(DayViewFragment fragment, TimeSheetRepository timeSheets) {
            // PayrollStore and CompanyRepository are constructed here rather than taken from the
            // graph; only TimeSheetRepository is injected. MemberActivityPresenter is exposed
            // under the TeamActivityPresenter type.
            return new MemberActivityPresenter(fragment, new PayrollStore(), timeSheets, new CompanyRepository());
        }
    }

    @ContributesAndroidInjector(modules = TeamActivityMapModule.class)
    abstract TeamActivityMapFragment teamActivityMapFragment();

    @Module
    public abstract static class TeamActivityMapModule {
        @Provides
        static ActivityContract teamActivityPresenter(TeamActivityMapFragment fragment) {
            // The department DAO, company repository and PayrollStore are all made directly here,
            // so the fragment is the presenter's only graph input.
            return new ActivityPresenter(fragment, new CompanyDepartmentDao(), new CompanyRepository(), new PayrollStore());
        }
    }
}
