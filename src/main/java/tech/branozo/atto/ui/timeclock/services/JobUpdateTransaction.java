/*
 * Saves each JobsItem in the given collection back to its table in one DBFlow transaction.
 * SyncTimeSheetIntentService builds it from the unsynchronized jobs it has just given coordinates.
 */
package tech.branozo.atto.ui.timeClock.services;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.Collection;

import tech.branozo.atto.network.dbModels.JobsItem;

public final class JobUpdateTransaction implements ITransaction {
    final Collection items;

    public JobUpdateTransaction(Collection collection) {
        this.items = collection;
    }

    @Override
    public final void execute(DatabaseWrapper databaseWrapper) {
        // Every element must be a JobsItem, or the cast throws ClassCastException. An empty
        // collection runs the transaction with no updates.
        for (Object item : this.items) {
            JobsItem jobsItem = (JobsItem) item;
            DatabaseWrapper writableDatabaseForTable = FlowManager.getWritableDatabaseForTable(JobsItem.class);
            FlowManager.getModelAdapter(JobsItem.class).update(jobsItem, writableDatabaseForTable);
        }
    }
}
