// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.structure.database.transaction;

/** A unit of database work run off the main thread, with its callbacks. */
public class Transaction {
    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }
}
