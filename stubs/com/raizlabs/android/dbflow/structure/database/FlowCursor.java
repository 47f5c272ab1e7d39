// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A cursor that reads columns by name, giving a default when the column is absent or NULL. */
public class FlowCursor extends CursorWrapper {
    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = present(columnName);
        return index != -1 ? getString(index) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = present(columnName);
        return index != -1 ? Integer.valueOf(getInt(index)) : defValue;
    }

    public long getLongOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : 0L;
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = present(columnName);
        return index != -1 ? Long.valueOf(getLong(index)) : defValue;
    }

    public float getFloatOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getFloat(index) : 0f;
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int index = present(columnName);
        return index != -1 ? Float.valueOf(getFloat(index)) : defValue;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getDouble(index) : 0d;
    }

    public Double getDoubleOrDefault(String columnName, Double defValue) {
        int index = present(columnName);
        return index != -1 ? Double.valueOf(getDouble(index)) : defValue;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }

    public boolean getBooleanOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 && getBoolean(index);
    }
}
