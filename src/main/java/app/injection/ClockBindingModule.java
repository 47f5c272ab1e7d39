/*
 * Registers injectors for the time clock fragment, the movement and geofence services, the job and
 * break screens and the time entry screens. It also adds the notes and time entry view models to
 * the view model map. The nested modules bind presenters inside one fragment's subcomponent only,
 * because their @Provides methods take the fragment instance that the subcomponent holds.
 */
package app.injection;

import app.breaks.edit.CustomBreakFragment;
import app.dao.MibeTraDao;
import app.dao.JobRepository;
import app.dao.PayrollStore;
import app.dao.RallaVelDao;
import app.di.timecard.TimeOffEntriesFeature;
import app.injection2.EditTimeEntryFragment;
import app.injection2.NewTimeEntryFragment;
import app.injection2.TimeEntryViewModel;
import app.settings3.SettingsRepository;
import app.timeclock2.TimeClockFragment;
import app.timeclock2.TimeClockModule;
import androidx.lifecycle.ViewModel;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import note.AddNoteAttachmentDialogFragment;
import note.AddNoteAttachmentViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import jaltalor.JaltaLorFragment;
import tech.branozo.atto.ui.timeclock.oldimpl.services.MovementIntentService;
import tech.branozo.atto.ui.timeclock.oldimpl.services.MovementLocationService;
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment;
import ui.breakrule.BreakRuleFragment;
import ui.company.breaks.JaltaLorViewModel;
import ui.company.breaks.MibeTraPresenter;

/**
 * The time clock tab and the screens it opens (job codes, break preferences, break rule, custom
 * break), each with the presenter made for the fragment being injected.
 */
@Module
public abstract class ClockBindingModule {
    /**
     * TimeClockModule's bindings exist only in this fragment's subcomponent, so no other class
     * injected here can see them.
     */
    @ContributesAndroidInjector(modules = TimeClockModule.class)
    abstract TimeClockFragment timeClockFragment();

    /**
     * Android services are injected through the same map, and each service instance gets its own
     * subcomponent.
     */
    @ContributesAndroidInjector
    abstract MovementIntentService movementIntentService();

    @ContributesAndroidInjector
    abstract MovementLocationService movementLocationService();

    @ContributesAndroidInjector
    abstract tech.branozo.atto.services.CheckGeoFenceLocationService checkGeoFenceLocationService();

    @ContributesAndroidInjector(modules = JobsPresenterModule.class)
    abstract JobsFragment jobsFragment();

    @ContributesAndroidInjector(modules = JaltaLorPresenterModule.class)
    abstract JaltaLorFragment jaltaLorFragment();

    @ContributesAndroidInjector
    abstract BreakRuleFragment breakRuleFragment();

    @ContributesAndroidInjector
    abstract CustomBreakFragment customBreakFragment();

    /** The notes dialog the time clock's notes action opens. */
    @ContributesAndroidInjector
    abstract AddNoteAttachmentDialogFragment addNoteAttachmentDialogFragment();

    @Provides
    @IntoMap
    @ClassKey(AddNoteAttachmentViewModel.class)
    static ViewModel addNoteAttachmentViewModel() {
        return new AddNoteAttachmentViewModel();
    }

    /** The edit time entry screen, opened from a day's time entry. */
    @ContributesAndroidInjector
    abstract EditTimeEntryFragment editTimeEntryFragment();

    /** The add time entry screen, opened by the timesheets' add buttons. */
    @ContributesAndroidInjector
    abstract NewTimeEntryFragment newTimeEntryFragment();

    /** The add / edit time entry screens' view model. */
    @Provides
    @IntoMap
    @ClassKey(TimeEntryViewModel.class)
    static ViewModel timeEntryViewModel(RallaVelDao timeOffCodes, SettingsRepository settings) {
        // Only timeOffCodes and settings come from the graph; the other four collaborators are
        // built here with new, so each TimeEntryViewModel has its own JobRepository, PayrollStore,
        // CompanyRepository and MibeTraDao.
        return new TimeEntryViewModel(new JobRepository(), timeOffCodes, new PayrollStore(),
                new app.dao.CompanyRepository(), new MibeTraDao(), new TimeOffEntriesFeature(settings));
    }

    @Module
    public abstract static class JobsPresenterModule {
        @Provides
        static app.companyjob.CompanyRepository jobsPresenter(JobsFragment fragment) {
            // The fully qualified name keeps app.companyjob.CompanyRepository apart from
            // app.dao.CompanyRepository; requests for it inside the JobsFragment subcomponent get
            // one holding that fragment.
            return new app.companyjob.CompanyRepository(fragment);
        }
    }

    @Module
    public abstract static class JaltaLorPresenterModule {
        @Provides
        static JaltaLorViewModel jaltaLorPresenter(JaltaLorFragment fragment) {
            // Requests for JaltaLorViewModel get a MibeTraPresenter bound to this fragment, with
            // its own MibeTraDao and CompanyRepository.
            return new MibeTraPresenter(fragment, new MibeTraDao(), new app.dao.CompanyRepository());
        }
    }
}
