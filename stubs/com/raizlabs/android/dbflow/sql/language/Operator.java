// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;
import java.util.List;

/** One column condition or assignment: column, operation and its values. */
public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final String operation;
    private final Object[] values;

    public Operator(String columnName, String operation, Object... values) {
        this.columnName = columnName;
        this.operation = operation;
        this.values = values;
    }

    public String columnName() {
        return columnName;
    }

    /** Booleans are stored as 1 or 0. */
    static Object toArgument(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        // Values are bound here as ? arguments, where DBFlow writes them into the SQL text as
        // escaped literals.
        query.append(columnName).append(operation);
        if (" IN ".equals(operation) || " NOT IN ".equals(operation)) {
            query.append("(");
            for (int i = 0; i < values.length; i++) {
                if (i > 0) query.append(",");
                query.append("?");
                args.add(toArgument(values[i]));
            }
            query.append(")");
        } else if (values.length == 1) {
            // A null value becomes IS NULL or IS NOT NULL here, where DBFlow writes the operation
            // followed by NULL, for example `name`=NULL.
            if (values[0] == null) {
                // "= NULL" never matches in SQL.
                query.setLength(query.length() - operation.length());
                query.append("=".equals(operation) ? " IS NULL" : "!=".equals(operation) ? " IS NOT NULL" : operation + "NULL");
            } else {
                query.append("?");
                args.add(toArgument(values[0]));
            }
        }
    }

    static Object[] asArray(Collection<?> values) {
        return values.toArray(new Object[0]);
    }
}
