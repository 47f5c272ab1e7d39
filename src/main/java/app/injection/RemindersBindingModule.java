package app.injection;

import app.shifts.repository.UpcomingShiftsRepository;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tech.branozo.atto.shiftsalarms.broadcastreceivers.ShiftAlarmReceiver;
import tech.branozo.atto.shiftsalarms.workers.ShiftAlarmWorker;

@Module
public abstract class RemindersBindingModule {

    @ContributesAndroidInjector
    abstract ShiftAlarmReceiver shiftAlarmReceiver();

    @Provides @IntoMap @ClassKey(ShiftAlarmWorker.class)
    static factory.WorkerFactory shiftAlarmWorker(UpcomingShiftsRepository upcomingShifts) {
        return new ShiftAlarmWorker.AlarmWorkerFactory(upcomingShifts);
    }
}
