/*
 * Maps RegionData objects to and from the `RegionData` SQLite table through DBFlow's ModelAdapter
 * contract. Each row holds a time sheet id, a clocked-in flag, a status, a position with accuracy,
 * a time and a sync flag, keyed by an auto-incremented integer id. Writes go through bound
 * statements or ContentValues, and reads come back through loadFromCursor. The id ties these
 * together: the saver inserts without it and receives the new row id, and later updates, deletes
 * and existence checks match on it. Positional bindings must stay in step with the column order of
 * the insert queries.
 */
package tech.branozo.atto.database.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RegionData_Table extends ModelAdapter<RegionData> {

    /**
     * Column handles used to build typed queries against this table, such as
     * RegionData_Table.status.eq(1); each name must match a column in getCreationQuery.
     */
    public static final Property<String> timeSheetLocalId = new Property(RegionData.class, "timeSheetLocalId");

    public static final Property<Boolean> isClockedIn = new Property(RegionData.class, "isClockedIn");

    public static final Property<Integer> status = new Property(RegionData.class, "status");

    public static final Property<Double> latitude = new Property(RegionData.class, "latitude");

    public static final Property<Double> longitude = new Property(RegionData.class, "longitude");

    public static final Property<Float> accuracy = new Property(RegionData.class, "accuracy");

    public static final Property<Long> time = new Property(RegionData.class, "time");

    public static final Property<Boolean> isSynchronized = new Property(RegionData.class, "isSynchronized");

    public static final Property<Integer> id = new Property(RegionData.class, "id");

    /**
     * Same order as the table definition, with id last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{timeSheetLocalId, isClockedIn, status, latitude, longitude, accuracy, time, isSynchronized, id};

    public RegionData_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RegionData> getModelClass() {
        return RegionData.class;
    }

    @Override
    public final String getTableName() {
        return "`RegionData`";
    }

    @Override
    public final RegionData newInstance() {
        return new RegionData();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks, so both "status" and "`status`" reach the same case; any
        // other name, including a column of another table, throws IllegalArgumentException.
        String columnLower = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnLower) {
            case "`timeSheetLocalId`":
                return timeSheetLocalId;
            case "`isClockedIn`":
                return isClockedIn;
            case "`status`":
                return status;
            case "`latitude`":
                return latitude;
            case "`longitude`":
                return longitude;
            case "`accuracy`":
                return accuracy;
            case "`time`":
                return time;
            case "`isSynchronized`":
                return isSynchronized;
            case "`id`":
                return id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(RegionData model, Number id) {
        // The database row id arrives as a Number and is narrowed with intValue, so the model
        // keeps an int; a row id above Integer.MAX_VALUE would wrap.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(RegionData model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // id is declared last, matching ALL_COLUMN_PROPERTIES and the compiled insert; booleans
        // are stored as INTEGER 0 or 1.
        return "CREATE TABLE IF NOT EXISTS `RegionData`(`timeSheetLocalId` TEXT, `isClockedIn` INTEGER, `status` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `time` INTEGER, `isSynchronized` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RegionData model, int start) {
        // A null time sheet id is stored as an empty string rather than SQL NULL, the same default
        // loadFromCursor uses on read.
        if (model.getTimeSheetLocalId() != null) {
            statement.bindString(start + 1, model.getTimeSheetLocalId());
        } else {
            statement.bindString(start + 1, "");
        }
        // true is bound as 1 and false as 0.
        statement.bindLong(start + 2, model.isClockedIn() ? 1L : 0L);
        statement.bindLong(start + 3, model.getStatus());
        statement.bindDouble(start + 4, model.getLatitude());
        statement.bindDouble(start + 5, model.getLongitude());
        statement.bindDouble(start + 6, model.getAccuracy());
        statement.bindLong(start + 7, model.getTime());
        statement.bindLong(start + 8, model.isSynchronized() ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RegionData model) {
        // Keys are backtick-quoted column names; id is left out so the database assigns it, and
        // bindToContentValues adds it when needed.
        values.put("`timeSheetLocalId`", model.getTimeSheetLocalId() != null ? model.getTimeSheetLocalId() : "");
        values.put("`isClockedIn`", model.isClockedIn() ? 1 : 0);
        values.put("`status`", model.getStatus());
        values.put("`latitude`", model.getLatitude());
        values.put("`longitude`", model.getLongitude());
        values.put("`accuracy`", model.getAccuracy());
        values.put("`time`", model.getTime());
        values.put("`isSynchronized`", model.isSynchronized() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, RegionData model) {
        // The compiled insert lists id last, after the eight data columns.
        bindToInsertStatement(statement, model, 0);
        statement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, RegionData model) {
        if (model.getTimeSheetLocalId() != null) {
            statement.bindString(1, model.getTimeSheetLocalId());
        } else {
            statement.bindString(1, "");
        }
        statement.bindLong(2, model.isClockedIn() ? 1L : 0L);
        statement.bindLong(3, model.getStatus());
        statement.bindDouble(4, model.getLatitude());
        statement.bindDouble(5, model.getLongitude());
        statement.bindDouble(6, model.getAccuracy());
        statement.bindLong(7, model.getTime());
        statement.bindLong(8, model.isSynchronized() ? 1L : 0L);
        statement.bindLong(9, model.getId());
        statement.bindLong(10, model.getId());
    }

    @Override
    public final void bindToContentValues(ContentValues values, RegionData model) {
        // id goes in first, then bindToInsertValues adds the other eight keys.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, RegionData model) {
        // Deletes match on id alone, the single primary key.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite's AUTOINCREMENT picks it.
        return "INSERT INTO `RegionData`(`timeSheetLocalId`,`isClockedIn`,`status`,`latitude`,`longitude`,`accuracy`,`time`,`isSynchronized`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists every column including id; bindToStatement fills it.
        return "INSERT INTO `RegionData`(`timeSheetLocalId`,`isClockedIn`,`status`,`latitude`,`longitude`,`accuracy`,`time`,`isSynchronized`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RegionData model) {
        // Each column falls back to a default when absent from the cursor or NULL; a missing time
        // sheet id becomes an empty string, as on write.
        model.setTimeSheetLocalId(cursor.getStringOrDefault("timeSheetLocalId", ""));
        // Booleans are read by index with an explicit check: -1 means the query did not select the
        // column, and both that case and a NULL cell give false.
        int index_isClockedIn = cursor.getColumnIndex("isClockedIn");
        if (index_isClockedIn != -1 && !cursor.isNull(index_isClockedIn)) {
            model.setClockedIn(cursor.getBoolean(index_isClockedIn));
        } else {
            model.setClockedIn(false);
        }

        model.setStatus(cursor.getIntOrDefault("status"));
        model.setLatitude(cursor.getDoubleOrDefault("latitude"));
        model.setLongitude(cursor.getDoubleOrDefault("longitude"));
        model.setAccuracy(cursor.getFloatOrDefault("accuracy"));
        model.setTime(cursor.getLongOrDefault("time"));
        int index_isSynchronized = cursor.getColumnIndex("isSynchronized");
        if (index_isSynchronized != -1 && !cursor.isNull(index_isSynchronized)) {
            model.setSynchronized(cursor.getBoolean(index_isSynchronized));
        } else {
            model.setSynchronized(false);
        }

        model.setId(cursor.getIntOrDefault("id"));
    }

    @Override
    public final boolean exists(RegionData model, DatabaseWrapper wrapper) {
        // The id test runs first and short-circuits, so a model never saved, with id 0 or below,
        // gives false without touching the database; otherwise it checks for a row whose id equals
        // the model's.
        return model.getId() > 0 && SQLite.selectCountOf().from(RegionData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RegionData model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final ModelSaver<RegionData> createSingleModelSaver() {
        // The saver picks the id-less or the full insert depending on whether the model already
        // has an id, and writes the new row id back through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }
}
