/*
 * Registers injectors for the shift alarm receiver and two account-creation fragments. It also
 * adds the account details view model and the shift alarm worker factory to their class-keyed
 * maps. Only the worker factory needs a graph dependency, the upcoming shifts repository, which it
 * carries to the worker it creates.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.shifts.repository.UpcomingShiftsRepository;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tech.branozo.atto.shiftsalarms.broadcastreceivers.ShiftAlarmReceiver;
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.AccountDetailsFragment;
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.AccountDetailsViewModel;
import tech.branozo.atto.shiftsalarms.workers.ShiftAlarmWorker;

@Module
public abstract class RemindersBindingModule {

    @ContributesAndroidInjector
    abstract ShiftAlarmReceiver shiftAlarmReceiver();

    /**
     * This CreateAccountFragment is a different class from ui.createaccount.CreateAccountFragment
     * in MileageBindingModule, so their injectors have distinct keys.
     */
    @ContributesAndroidInjector
    abstract tech.branozo.atto.ui.auth.createaccount.presentation.createaccount.CreateAccountFragment shortCreateAccountFragment();

    @ContributesAndroidInjector
    abstract AccountDetailsFragment accountDetailsFragment();

    @Provides @IntoMap @ClassKey(AccountDetailsViewModel.class)
    static ViewModel accountDetailsViewModel() {
        // Built with no arguments, afresh on each request.
        return new AccountDetailsViewModel();
    }

    @Provides @IntoMap @ClassKey(ShiftAlarmWorker.class)
    static factory.WorkerFactory shiftAlarmWorker(UpcomingShiftsRepository upcomingShifts) {
        return new ShiftAlarmWorker.AlarmWorkerFactory(upcomingShifts);
    }
}
