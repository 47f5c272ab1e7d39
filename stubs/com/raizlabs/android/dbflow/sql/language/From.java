// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** The table part of a query; conditions are added through where(). */
public class From<T> implements ModelQueriable<T> {
    private final Class<T> table;
    private final String head;

    From(Class<T> table, String head) {
        this.table = table;
        this.head = head;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    String head() {
        return head;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    @Override
    public List<T> queryList() {
        return where().queryList();
    }

    @Override
    public List<T> queryList(DatabaseWrapper wrapper) {
        return where().queryList(wrapper);
    }

    @Override
    public T querySingle() {
        return where().querySingle();
    }

    @Override
    public T querySingle(DatabaseWrapper wrapper) {
        return where().querySingle(wrapper);
    }

    public long count() {
        return where().count();
    }

    public boolean hasData() {
        return where().hasData();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return where().hasData(wrapper);
    }

    public void execute() {
        where().execute();
    }

    public AsyncQuery<T> async() {
        return where().async();
    }
}
