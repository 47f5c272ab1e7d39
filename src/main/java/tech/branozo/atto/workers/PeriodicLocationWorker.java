/*
 * Asks LocationReporter for a fresh location report when the timestamp passed in under "time" is
 * more than a minute old. The work ends in success either way.
 */
package tech.branozo.atto.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import tech.branozo.atto.utils.LocationReporter;

public final class PeriodicLocationWorker extends Worker {

    private final Context context;

    public PeriodicLocationWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParameters) {
        super(context, workerParameters);

        this.context = context;

    }

    @NonNull
    @Override
    public Result doWork() {
        // The timestamp is in milliseconds, compared against Calendar's current time. A missing
        // key gives 0, which always counts as stale.
        final long latestLocationTimestamp = getInputData().getLong("time", 0);
        // Report again only when the last known location is older than a minute
        if (Calendar.getInstance().getTimeInMillis() - latestLocationTimestamp > TimeUnit.MINUTES.toMillis(1)) {
           // For example, a timestamp 90 s old gives 90000 > 60000, so a report is made, while one
           // exactly 60000 ms old is skipped by the strict comparison.
           LocationReporter.INSTANCE.report();
        }
        final Result result = Result.success();
        return result;
    }
}
