package app.injection;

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
 * the chat's media upload worker's factory for AppWorkerFactory, and the team day view with its presenter.
 */
@Module
public abstract class RestBindingModule {

    @ContributesAndroidInjector
    abstract AttoFirebaseMessagingService attoFirebaseMessagingService();

    @Provides @IntoMap @ClassKey(UploadMediaWorker.class)
    static factory.WorkerFactory uploadMedia() {
        return new UploadMediaWorkerFactory();
    }

    @ContributesAndroidInjector(modules = DayViewPresenterModule.class)
    abstract DayViewFragment dayViewFragment();

    @Module
    public abstract static class DayViewPresenterModule {
        @Provides
        static TeamActivityPresenter dayViewPresenter(DayViewFragment fragment, TimeSheetRepository timeSheets) {
            return new MemberActivityPresenter(fragment, new PayrollStore(), timeSheets, new CompanyRepository());
        }
    }
}
