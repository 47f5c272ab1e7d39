// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A SELECT, UPDATE or DELETE with its WHERE, ORDER BY and LIMIT; values go in as parameters. */
public class Where<T> implements ModelQueriable<T> {
    private final From<T> from;
    private final Set<T> set;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<OrderBy> orderBys = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from) {
        this(from, null);
    }

    Where(From<T> from, Set<T> set) {
        this.from = from;
        this.set = set;
    }

    @Override
    public Class<T> getTable() {
        return from.getTable();
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... condition) {
        if (condition != null) {
            for (SQLOperator operator : condition) conditions.and(operator);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public Where<T> offset(int count) {
        offset = count;
        return this;
    }

    private String tableName() {
        return FlowManager.getTableName(getTable());
    }

    /** Writes the statement into query and its values into args. */
    String build(List<Object> args, int forcedLimit) {
        StringBuilder query = new StringBuilder();
        if (set != null) {
            query.append("UPDATE ").append(tableName()).append(" SET ");
            for (int i = 0; i < set.assignments.length; i++) {
                if (i > 0) query.append(",");
                set.assignments[i].appendConditionToQuery(query, args);
            }
        } else {
            query.append(from.head()).append(tableName());
        }
        if (conditions.size() > 0) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!orderBys.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBys.size(); i++) {
                if (i > 0) query.append(",");
                query.append(orderBys.get(i).getQuery());
            }
        }
        int theLimit = limit >= 0 ? limit : forcedLimit;
        if (theLimit >= 0) query.append(" LIMIT ").append(theLimit);
        if (offset >= 0) query.append(" OFFSET ").append(offset);
        return query.toString();
    }

    /**
     * Every value shows as a ? placeholder in this text and goes to args instead, whereas DBFlow
     * writes the values into the SQL it returns.
     */
    public String getQuery() {
        return build(new ArrayList<>(), -1);
    }

    private DatabaseWrapper defaultWrapper() {
        return FlowManager.getWritableDatabaseForTable(getTable());
    }

    private static String[] stringArgs(List<Object> args) {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(args.get(i));
        return out;
    }

    private FlowCursor query(DatabaseWrapper wrapper, int forcedLimit) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, forcedLimit);
        return wrapper.rawQuery(sql, stringArgs(args));
    }

    @Override
    public List<T> queryList() {
        return queryList(defaultWrapper());
    }

    @Override
    public List<T> queryList(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(getTable());
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(wrapper, -1);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public T querySingle() {
        return querySingle(defaultWrapper());
    }

    @Override
    public T querySingle(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(getTable());
        FlowCursor cursor = query(wrapper, 1);
        try {
            if (cursor.moveToFirst()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public long count() {
        return count(defaultWrapper());
    }

    /** For SELECT COUNT the counted value, otherwise the number of rows. */
    public long count(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, -1);
        try {
            if (from.head() != null && from.head().startsWith("SELECT COUNT(")) {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            }
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        execute(defaultWrapper());
    }

    /** Runs an UPDATE or DELETE with its values bound by type. */
    public long execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, -1);
        DatabaseStatement statement = wrapper.compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof Float || value instanceof Double) {
                    statement.bindDouble(i + 1, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    statement.bindString(i + 1, value.toString());
                }
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
