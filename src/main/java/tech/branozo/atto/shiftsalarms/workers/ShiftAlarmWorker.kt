/*
 * Advances the earliest upcoming shift through a chain of alarm stages in the background,
 * scheduling one alarm per stage. enqueue starts a single delayed unique run with a flag saying
 * whether an alarm has just fired. doWork shows that alarm if so, then refreshPeltaTor finds the
 * earliest shift, resets every other shift to NO_ALARM and passes the earliest to
 * scheduleAlarmStage. That method moves the shift one status forward, times the next alarm from
 * its start or end using user settings, and saves it.
 */
package tech.branozo.atto.shiftsalarms.workers

import peltator.ShiftAlarmScheduler
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.dao.UserSettingsStore
import utils.DateConverter
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shift.upcoming.NextShiftFinder
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import app.shifts.repository.AlarmStatus
import app.shifts.repository.UpcomingShiftTable
import app.shifts.repository.UpcomingShiftsRepository
import factory.WorkerFactory

class ShiftAlarmWorker(
    context: Context,
    workerParams: WorkerParameters,
    upcomingShiftsRepository: UpcomingShiftsRepository
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * The unique name with REPLACE means a new request replaces any pending run, so at most
         * one run waits at a time; the three-second delay applies to every request.
         */
        fun enqueue(context: Context, isOnAlarmTrigger: Boolean) {
            val inputData = workDataOf("isOnAlarmTrigger" to isOnAlarmTrigger)

            val request = OneTimeWorkRequestBuilder<ShiftAlarmWorker>()
                .setInputData(inputData)
                .addTag(ShiftAlarmWorker::class.java.name)
                .setInitialDelay(3, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(context)
                .beginUniqueWork(
                    "shift-alarm-worker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                .enqueue()
        }

        /** Off cancels the pending run; on starts a run now. */
        fun setWorkerEnabled(context: Context, enabled: Boolean) {
            // Enabling passes false, so the run only reschedules and shows no alarm.
            if (enabled) enqueue(context, false)
            else WorkManager.getInstance(context).cancelUniqueWork("shift-alarm-worker")
        }
    }

    private val repository: UpcomingShiftsRepository = upcomingShiftsRepository
    private val userSettingsStore: UserSettingsStore = UserSettingsStore()
    /**
     * Settings are read once, when the worker is built. If they are null, no stage schedules an
     * alarm, but the status still advances and is saved.
     */
    private val userSettings: UserSettingsResponse? = userSettingsStore.getUserSettings()

    /**
     * Exceptions from the steps below turn the run into a failure. refreshPeltaTor catches its
     * own errors, though, so a failed refresh still ends in success.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val isOnAlarmTrigger = inputData.getBoolean("isOnAlarmTrigger", false)

            // This runs before the refresh, so the shift is read before its stage is changed.
            if (isOnAlarmTrigger) dispatchCurrentAlarm()
            refreshPeltaTor(isOnAlarmTrigger)

            Result.success()

        } catch (e: Exception) {
            e.printStackTrace()
            // A failed result ends this run without a retry, and no later alarm is scheduled by
            // it.
            Result.failure()
        }
    }

    /**
     * Hands the shared repository to each worker it builds, since the worker's constructor takes
     * an extra argument.
     */
    class AlarmWorkerFactory(
        private val upcomingShiftsRepository: UpcomingShiftsRepository
    ) : WorkerFactory {
        override fun create(
            context: Context,
            params: WorkerParameters
        ): CoroutineWorker {
            return ShiftAlarmWorker(context, params, upcomingShiftsRepository)
        }
    }

    private suspend fun dispatchCurrentAlarm() {
        val shift = repository.getNextShift()

        withContext(Dispatchers.Main) {
            ShiftAlarmScheduler.showAlarm(applicationContext, shift)
        }
    }

    private suspend fun refreshPeltaTor(isOnAlarmTrigger: Boolean) {
        try {
            // This is null when there are no upcoming shifts; then every shift is only reset and
            // nothing is scheduled.
            val nextShift = NextShiftFinder.findEarliestShift(repository.getUpcomingShifts())

            // Update all other shifts to reset alarms
            val shifts = repository.getUpcomingShifts()
                .filter { it.id != nextShift?.id }
                .map { shift ->
                    shift.copy(
                        alarmStatus = AlarmStatus.NO_ALARM
                    )
                }

            // The earliest shift is left out of this batch, so it keeps its current stage. A shift
            // that was midway through its stages drops back to NO_ALARM once an earlier shift
            // appears.
            repository.updateShifts(shifts)

            // Schedule for the earliest shift
            nextShift?.let {
                scheduleAlarmStage(it, isOnAlarmTrigger)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Moves the shift to its next alarm stage and schedules that alarm.
    private suspend fun scheduleAlarmStage(
        shift: UpcomingShiftTable,
        isOnAlarmTrigger: Boolean
    ) {
        var nextShift = shift

        when (shift.alarmStatus) {
            AlarmStatus.NO_ALARM -> {
                nextShift = shift.copy(alarmStatus = AlarmStatus.FIRST_ALARM)
                // The offset is negated so the alarm comes before the start. For example, if
                // toMinutes gives 15 and the start is 09:00, the alarm is set for 08:45.
                userSettings?.shiftBeforeStartTime?.let { DateConverter.toMinutes(it) * -1 }
                    ?.let { minutes ->
                        DateConverter.addToDate(nextShift.startTime, minutes, Calendar.MINUTE)
                            ?.let { DateConverter.toMillis(it) }
                            ?.let { ShiftAlarmScheduler.scheduleAlarm(applicationContext, nextShift, it.toLong()) }
                    }
            }

            AlarmStatus.FIRST_ALARM -> {
                // Without an alarm trigger, stages from FIRST_ALARM on stay as they are, so
                // re-enabling the worker does not skip a pending alarm.
                if (isOnAlarmTrigger) {
                    // This is added to the start time, giving the missed clock-in reminder after
                    // the shift has begun.
                    val minutes = userSettings?.shiftAfterMissedClockIn?.let { DateConverter.toMinutes(it) }
                    nextShift = shift.copy(
                        alarmStatus = AlarmStatus.SECOND_ALARM
                    )
                    minutes?.let {
                        DateConverter.addToDate(nextShift.startTime, it, Calendar.MINUTE)
                            ?.let { date -> DateConverter.toMillis(date) }
                            ?.let { time ->
                                ShiftAlarmScheduler.scheduleAlarm(applicationContext, nextShift, time.toLong())
                            }
                    }
                }
            }

            AlarmStatus.SECOND_ALARM -> {
                if (isOnAlarmTrigger) {
                    // Negated, so the alarm falls before the end time.
                    val minutes = userSettings?.shiftBeforeEndTime?.let { DateConverter.toMinutes(it) * -1 }
                    nextShift = shift.copy(
                        alarmStatus = AlarmStatus.THIRD_ALARM
                    )
                    minutes?.let {
                        DateConverter.addToDate(nextShift.endTime, it, Calendar.MINUTE)
                            ?.let { date -> DateConverter.toMillis(date) }
                            ?.let { time ->
                                ShiftAlarmScheduler.scheduleAlarm(applicationContext, nextShift, time.toLong())
                            }
                    }
                }
            }

            AlarmStatus.THIRD_ALARM -> {
                if (isOnAlarmTrigger) {
                    // Added to the end time, so the missed clock-out reminder comes after the
                    // shift ends.
                    val minutes = userSettings?.shiftAfterMissedClockOut?.let { DateConverter.toMinutes(it) }
                    nextShift = shift.copy(
                        alarmStatus = AlarmStatus.FOURTH_ALARM
                    )
                    minutes?.let {
                        DateConverter.addToDate(nextShift.endTime, it, Calendar.MINUTE)
                            ?.let { date -> DateConverter.toMillis(date) }
                            ?.let { time ->
                                ShiftAlarmScheduler.scheduleAlarm(applicationContext, nextShift, time.toLong())
                            }
                    }
                }
            }
            AlarmStatus.FOURTH_ALARM -> {
                if (isOnAlarmTrigger) {
                    repository.clearAlarm(shift.id)
                    // The refresh runs with false, so whichever shift is then earliest can only
                    // receive its NO_ALARM step and no later stage is forced forward.
                    refreshPeltaTor(false)
                }
                // Returning skips the save below, so the old copy of this shift does not overwrite
                // what clearAlarm stored.
                return
            }
        }

        // When no branch advanced the status, this saves the shift unchanged.
        repository.updateShift(nextShift)
    }
}
