// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT with its columns (all when none are given) or COUNT. */
public class Select {
    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty[] properties) {
        this.count = count;
        this.properties = properties;
    }

    String columns() {
        StringBuilder sb = new StringBuilder();
        if (properties == null || properties.length == 0) {
            sb.append("*");
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) sb.append(",");
                sb.append(properties[i].getQuery());
            }
        }
        return count ? "COUNT(" + sb + ")" : sb.toString();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "SELECT " + columns() + " FROM ");
    }
}
