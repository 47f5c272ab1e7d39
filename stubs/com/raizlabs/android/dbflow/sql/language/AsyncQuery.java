// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

/** Runs a query on the database's transaction thread and reports on the main thread. */
public class AsyncQuery<T> {
    private final ModelQueriable<T> queriable;
    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;
    private QueryTransaction.QueryResultListCallback<T> listCallback;
    private Transaction.Success success;
    private Transaction.Error error;

    AsyncQuery(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        singleCallback = callback;
        return this;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        listCallback = callback;
        return this;
    }

    public AsyncQuery<T> success(Transaction.Success success) {
        this.success = success;
        return this;
    }

    public AsyncQuery<T> error(Transaction.Error error) {
        this.error = error;
        return this;
    }

    /**
     * DBFlow runs the query once and feeds both the list and the single callback from that one
     * cursor, but this stub runs querySingle and queryList as two separate queries when both
     * callbacks are set, so the two results can differ.
     */
    public void execute() {
        final QueryTransaction transaction = new QueryTransaction();
        final Handler main = new Handler(Looper.getMainLooper());
        FlowManager.getDatabaseForTable(queriable.getTable()).getTransactionExecutor().execute(() -> {
            try {
                final T single = singleCallback != null ? queriable.querySingle() : null;
                final List<T> list = listCallback != null ? queriable.queryList() : null;
                main.post(() -> {
                    if (singleCallback != null) singleCallback.onSingleQueryResult(transaction, single);
                    if (listCallback != null) listCallback.onListQueryResult(transaction, list);
                    if (success != null) success.onSuccess(transaction);
                });
            } catch (final Throwable t) {
                main.post(() -> {
                    if (error != null) error.onError(transaction, t);
                    else throw new RuntimeException(t);
                });
            }
        });
    }
}
