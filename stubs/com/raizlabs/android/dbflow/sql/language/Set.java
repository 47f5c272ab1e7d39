// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

/** The SET part of an UPDATE. */
public class Set<T> {
    private final From<T> from;

    Set(Class<T> table, SQLOperator[] assignments) {
        this.from = new From<>(table, null);
        this.assignments = assignments;
    }

    final SQLOperator[] assignments;

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(from, this).andAll(conditions);
    }

    public void execute() {
        where().execute();
    }
}
