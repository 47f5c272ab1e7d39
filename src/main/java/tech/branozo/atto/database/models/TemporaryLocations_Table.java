/*
 * Maps TemporaryLocations objects to and from the `TemporaryLocations` SQLite table under DBFlow's
 * ModelAdapter contract. Each row holds a time sheet id, a position with accuracy, a time, a speed
 * and an integer type, keyed by an auto-incremented integer id. Here id is the first column, so
 * every full binding puts it at position 1 and shifts the data columns one place right. Inserts,
 * updates, deletes and existence checks all rely on that id, which the saver writes back after an
 * insert.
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

public final class TemporaryLocations_Table extends ModelAdapter<TemporaryLocations> {

    public static final Property<Integer> id = new Property(TemporaryLocations.class, "id");

    public static final Property<String> timeSheetLocalId = new Property(TemporaryLocations.class, "timeSheetLocalId");

    public static final Property<Double> latitude = new Property(TemporaryLocations.class, "latitude");

    public static final Property<Double> longitude = new Property(TemporaryLocations.class, "longitude");

    public static final Property<Float> accuracy = new Property(TemporaryLocations.class, "accuracy");

    public static final Property<Long> time = new Property(TemporaryLocations.class, "time");

    public static final Property<Float> speed = new Property(TemporaryLocations.class, "speed");

    public static final Property<Integer> type = new Property(TemporaryLocations.class, "type");

    /**
     * Follows the table definition, with id first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, timeSheetLocalId, latitude, longitude, accuracy, time, speed, type};

    public TemporaryLocations_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TemporaryLocations> getModelClass() {
        return TemporaryLocations.class;
    }

    @Override
    public final String getTableName() {
        return "`TemporaryLocations`";
    }

    @Override
    public final TemporaryLocations newInstance() {
        return new TemporaryLocations();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // "speed" and "`speed`" both reach the speed case; unknown names throw
        // IllegalArgumentException.
        String columnLower = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnLower) {
            case "`id`":
                return id;
            case "`timeSheetLocalId`":
                return timeSheetLocalId;
            case "`latitude`":
                return latitude;
            case "`longitude`":
                return longitude;
            case "`accuracy`":
                return accuracy;
            case "`time`":
                return time;
            case "`speed`":
                return speed;
            case "`type`":
                return type;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(TemporaryLocations model, Number id) {
        // Narrowed to int with intValue, so an id beyond the int range would wrap.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(TemporaryLocations model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // Accuracy and speed are floats stored as REAL, and type is stored as INTEGER.
        return "CREATE TABLE IF NOT EXISTS `TemporaryLocations`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeSheetLocalId` TEXT, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `time` INTEGER, `speed` REAL, `type` INTEGER)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TemporaryLocations model, int start) {
        // Null time sheet ids are written as empty strings, the same default loadFromCursor uses.
        if (model.getTimeSheetLocalId() != null) {
            statement.bindString(start + 1, model.getTimeSheetLocalId());
        } else {
            statement.bindString(start + 1, "");
        }
        statement.bindDouble(start + 2, model.getLatitude());
        statement.bindDouble(start + 3, model.getLongitude());
        statement.bindDouble(start + 4, model.getAccuracy());
        statement.bindLong(start + 5, model.getTime());
        // The float speed is widened to double for binding, as accuracy is.
        statement.bindDouble(start + 6, model.getSpeed());
        statement.bindLong(start + 7, model.getType());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TemporaryLocations model) {
        // id is omitted; bindToContentValues puts it ahead of these seven keys.
        values.put("`timeSheetLocalId`", model.getTimeSheetLocalId() != null ? model.getTimeSheetLocalId() : "");
        values.put("`latitude`", model.getLatitude());
        values.put("`longitude`", model.getLongitude());
        values.put("`accuracy`", model.getAccuracy());
        values.put("`time`", model.getTime());
        values.put("`speed`", model.getSpeed());
        values.put("`type`", model.getType());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TemporaryLocations model) {
        // With start = 1, the data columns land at 2 to 8 after the id, matching the column order
        // of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TemporaryLocations model) {
        statement.bindLong(1, model.getId());
        if (model.getTimeSheetLocalId() != null) {
            statement.bindString(2, model.getTimeSheetLocalId());
        } else {
            statement.bindString(2, "");
        }
        statement.bindDouble(3, model.getLatitude());
        statement.bindDouble(4, model.getLongitude());
        statement.bindDouble(5, model.getAccuracy());
        statement.bindLong(6, model.getTime());
        statement.bindDouble(7, model.getSpeed());
        statement.bindLong(8, model.getType());
        statement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToContentValues(ContentValues values, TemporaryLocations model) {
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TemporaryLocations model) {
        // Deletes match on id alone.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is omitted so AUTOINCREMENT assigns it.
        return "INSERT INTO `TemporaryLocations`(`timeSheetLocalId`,`latitude`,`longitude`,`accuracy`,`time`,`speed`,`type`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TemporaryLocations`(`id`,`timeSheetLocalId`,`latitude`,`longitude`,`accuracy`,`time`,`speed`,`type`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TemporaryLocations model) {
        // Every column falls back to a default when missing from the cursor or NULL; the time
        // sheet id defaults to an empty string.
        model.setId(cursor.getIntOrDefault("id"));
        model.setTimeSheetLocalId(cursor.getStringOrDefault("timeSheetLocalId", ""));
        model.setLatitude(cursor.getDoubleOrDefault("latitude"));
        model.setLongitude(cursor.getDoubleOrDefault("longitude"));
        model.setAccuracy(cursor.getFloatOrDefault("accuracy"));
        model.setTime(cursor.getLongOrDefault("time"));
        model.setSpeed(cursor.getFloatOrDefault("speed"));
        model.setType(cursor.getIntOrDefault("type"));
    }

    @Override
    public final boolean exists(TemporaryLocations model, DatabaseWrapper wrapper) {
        // The id > 0 test short-circuits, so an unsaved model gives false without a query;
        // otherwise the database is asked whether a row with that id exists.
        return model.getId() > 0 && SQLite.selectCountOf().from(TemporaryLocations.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TemporaryLocations model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final ModelSaver<TemporaryLocations> createSingleModelSaver() {
        // After an insert, the saver writes the new row id back through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }
}
