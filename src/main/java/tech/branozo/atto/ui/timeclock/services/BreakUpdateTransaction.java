/*
 * Saves each BreaksItem in the given collection back to its table in one DBFlow transaction.
 * SyncTimeSheetIntentService builds it from the breaks it has just given coordinates.
 */
package tech.branozo.atto.ui.timeClock.services;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.Collection;

import tech.branozo.atto.network.dbModels.BreaksItem;

public final class BreakUpdateTransaction implements ITransaction {
    final Collection items;

    public BreakUpdateTransaction(Collection collection) {
        this.items = collection;
    }

    @Override
    public final void execute(DatabaseWrapper databaseWrapper) {
        // Every element must be a BreaksItem, or the cast throws ClassCastException. Each row is
        // updated through the writable database looked up for the BreaksItem table.
        for (Object item : this.items) {
            BreaksItem breaksItem = (BreaksItem) item;
            DatabaseWrapper writableDatabaseForTable = FlowManager.getWritableDatabaseForTable(BreaksItem.class);
            FlowManager.getModelAdapter(BreaksItem.class).update(breaksItem, writableDatabaseForTable);
        }
    }
}
