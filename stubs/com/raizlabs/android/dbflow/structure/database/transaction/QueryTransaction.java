// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.List;

/** An asynchronous query; its results go to these callbacks. */
public class QueryTransaction extends Transaction {
    public interface QueryResultSingleCallback<T> {
        void onSingleQueryResult(QueryTransaction transaction, T tResult);
    }

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }
}
