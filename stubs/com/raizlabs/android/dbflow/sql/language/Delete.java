// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

/** DELETE FROM one table. */
public class Delete<T> {
    private final From<T> from;

    Delete(Class<T> table) {
        this.from = new From<>(table, "DELETE FROM ");
    }

    public Where<T> where(SQLOperator... conditions) {
        return from.where(conditions);
    }

    public void execute() {
        from.where().execute();
    }
}
