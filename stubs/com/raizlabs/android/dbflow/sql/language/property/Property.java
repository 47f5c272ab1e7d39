// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A typed column; its conditions bind their values as parameters. */
public class Property<T> implements IProperty {
    public static final Property<String> ALL_PROPERTY = new Property<String>(null, "*") {
        @Override
        public String getQuery() {
            return "*";
        }
    };

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public String getColumnName() {
        return QueryBuilder.stripQuotes(columnName);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** The value as written to the database; TypeConvertedProperty converts it first. */
    protected Object toDatabaseValue(Object value) {
        return value;
    }

    private Operator<T> op(String operation, Object value) {
        return new Operator<T>(getQuery(), operation, toDatabaseValue(value));
    }

    public Operator<T> eq(T value) {
        return op("=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return op("!=", value);
    }

    public Operator<T> isNot(T value) {
        return notEq(value);
    }

    public Operator<T> greaterThan(T value) {
        return op(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return op("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op("<=", value);
    }

    public Operator<T> like(String value) {
        return new Operator<T>(getQuery(), " LIKE ", value);
    }

    public Operator<T> isNull() {
        return new Operator<T>(getQuery(), " IS NULL");
    }

    public Operator<T> isNotNull() {
        return new Operator<T>(getQuery(), " IS NOT NULL");
    }

    @SafeVarargs
    public final Operator<T> in(T firstValue, T... values) {
        List<T> all = new ArrayList<>();
        all.add(firstValue);
        Collections.addAll(all, values);
        return in(all);
    }

    public Operator<T> in(Collection<T> values) {
        return new Operator<T>(getQuery(), " IN ", converted(values));
    }

    public Operator<T> notIn(Collection<T> values) {
        return new Operator<T>(getQuery(), " NOT IN ", converted(values));
    }

    private Object[] converted(Collection<T> values) {
        Object[] out = new Object[values.size()];
        int i = 0;
        for (T value : values) out[i++] = toDatabaseValue(value);
        return out;
    }
}
