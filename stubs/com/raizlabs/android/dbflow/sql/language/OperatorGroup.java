// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND / OR, written in parentheses. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final boolean grouped;

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        OperatorGroup group = clause();
        for (SQLOperator operator : condition) group.and(operator);
        return group;
    }

    protected OperatorGroup(boolean grouped) {
        this.grouped = grouped;
    }

    public OperatorGroup and(SQLOperator operator) {
        return add(" AND ", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add(" OR ", operator);
    }

    public OperatorGroup andAll(SQLOperator... condition) {
        for (SQLOperator operator : condition) and(operator);
        return this;
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        if (operator != null) {
            separators.add(separator);
            operators.add(operator);
        }
        return this;
    }

    public int size() {
        return operators.size();
    }

    /**
     * In this stub each condition adds its values to args for binding, whereas DBFlow's own
     * appendConditionToQuery takes a QueryBuilder and writes the values straight into the SQL
     * text.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (operators.isEmpty()) return;
        if (grouped) query.append("(");
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) query.append(separators.get(i));
            operators.get(i).appendConditionToQuery(query, args);
        }
        if (grouped) query.append(")");
    }
}
