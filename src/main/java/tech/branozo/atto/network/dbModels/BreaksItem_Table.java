/*
 * Maps BreaksItem objects to and from the SQLite table `BreaksItem` for DBFlow. The static
 * Property fields name each column for query building. The SQL-string methods supply fixed
 * statements, the bind methods fill those statements' placeholders from a model, and
 * loadFromCursor does the reverse. Column order is shared by the creation query, the insert and
 * update queries, the bind methods and ALL_COLUMN_PROPERTIES, so adding or moving a column means
 * changing all of them together. The id column is auto-incremented: the insert query without id
 * lets SQLite assign it, and updateAutoIncrement writes the new value back into the model.
 */
package tech.branozo.atto.network.dbModels;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BreaksItem_Table extends ModelAdapter<BreaksItem> {

    /**
     * Column handles like this one are used to build where clauses, for example id.eq(...) in
     * getPrimaryConditionClause; the string argument must match the SQL column name exactly.
     */
    public static final Property<Integer> id = new Property<Integer>(BreaksItem.class, "id");

    public static final Property<String> localId = new Property<String>(BreaksItem.class, "localId");

    public static final Property<String> timeSheetLocalId = new Property<String>(BreaksItem.class, "timeSheetLocalId");

    public static final Property<Boolean> isSynchronized = new Property<Boolean>(BreaksItem.class, "isSynchronized");

    public static final Property<String> startLocation = new Property<String>(BreaksItem.class, "startLocation");

    public static final Property<String> startLatitude = new Property<String>(BreaksItem.class, "startLatitude");

    public static final Property<String> startLongitude = new Property<String>(BreaksItem.class, "startLongitude");

    public static final Property<String> endLatitude = new Property<String>(BreaksItem.class, "endLatitude");

    public static final Property<String> endLongitude = new Property<String>(BreaksItem.class, "endLongitude");

    public static final Property<String> type = new Property<String>(BreaksItem.class, "type");

    /**
     * isDeleted is the only column stored through a converter. The getter looks up this table's
     * adapter instance from FlowManager on each call because the converter is an instance field,
     * available only once the adapter has been constructed, while this property is static.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isDeleted = new TypeConvertedProperty<Integer, Boolean>(BreaksItem.class, "isDeleted", true,
        new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                BreaksItem_Table adapter = (BreaksItem_Table)
                    FlowManager.getInstanceAdapter(modelClass);
                return adapter.global_typeConverterBooleanConverter;
            }
        });

    public static final Property<Integer> companyId = new Property<Integer>(BreaksItem.class, "companyId");

    public static final Property<String> updatedAt = new Property<String>(BreaksItem.class, "updatedAt");

    public static final Property<Integer> userId = new Property<Integer>(BreaksItem.class, "userId");

    public static final Property<String> start = new Property<String>(BreaksItem.class, "start");

    public static final Property<String> endLocation = new Property<String>(BreaksItem.class, "endLocation");

    public static final Property<String> createdAt = new Property<String>(BreaksItem.class, "createdAt");

    public static final Property<String> end = new Property<String>(BreaksItem.class, "end");

    public static final Property<Long> startTime = new Property<Long>(BreaksItem.class, "startTime");

    public static final Property<Long> endTime = new Property<Long>(BreaksItem.class, "endTime");

    public static final Property<Integer> breakCodeId = new Property<Integer>(BreaksItem.class, "breakCodeId");

    /**
     * Turns the nullable Boolean isDeleted into an integer column and back; every bind method and
     * loadFromCursor share this one instance.
     */
    private final BooleanConverter global_typeConverterBooleanConverter;

    public BreaksItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder returns whatever converter is registered for Boolean; the cast throws if that
        // is not a BooleanConverter.
        global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final Class<BreaksItem> getModelClass() {
        return BreaksItem.class;
    }

    @Override
    public final String getTableName() {
        return "`BreaksItem`";
    }

    /**
     * Called after an insert that let SQLite pick the id, so the model then carries its new row
     * id; intValue keeps only the low 32 bits of the Number.
     */
    @Override
    public final void updateAutoIncrement(BreaksItem model, Number id) {
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(BreaksItem model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Returns a saver for tables with an auto-incremented key, which relies on
     * getAutoIncrementingId and updateAutoIncrement above to read and store that key.
     */
    @Override
    public final ModelSaver<BreaksItem> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // Only id carries a constraint; every other column accepts NULL, and the column order
        // matches ALL_COLUMN_PROPERTIES.
        return "CREATE TABLE IF NOT EXISTS `BreaksItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` TEXT, `timeSheetLocalId` TEXT, `isSynchronized` INTEGER, `startLocation` TEXT, `startLatitude` TEXT, `startLongitude` TEXT, `endLatitude` TEXT, `endLongitude` TEXT, `type` TEXT, `isDeleted` INTEGER, `companyId` INTEGER, `updatedAt` TEXT, `userId` INTEGER, `start` TEXT, `endLocation` TEXT, `createdAt` TEXT, `end` TEXT, `startTime` INTEGER, `endTime` INTEGER, `breakCodeId` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns it. The 20 placeholders are filled by
        // bindToInsertStatement with start 0: localId at 1 through breakCodeId at 20.
        return "INSERT INTO `BreaksItem`(`localId`,`timeSheetLocalId`,`isSynchronized`,`startLocation`,`startLatitude`,`startLongitude`,`endLatitude`,`endLongitude`,`type`,`isDeleted`,`companyId`,`updatedAt`,`userId`,`start`,`endLocation`,`createdAt`,`end`,`startTime`,`endTime`,`breakCodeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The same insert with id first and 21 placeholders, filled by bindToStatement, which
        // binds id at 1 and shifts the rest by one.
        return "INSERT INTO `BreaksItem`(`id`,`localId`,`timeSheetLocalId`,`isSynchronized`,`startLocation`,`startLatitude`,`startLongitude`,`endLatitude`,`endLongitude`,`type`,`isDeleted`,`companyId`,`updatedAt`,`userId`,`start`,`endLocation`,`createdAt`,`end`,`startTime`,`endTime`,`breakCodeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 22 placeholders: the 21 SET values, then id again for the WHERE clause, matching
        // bindToUpdateStatement.
        return "UPDATE `BreaksItem` SET `id`=?,`localId`=?,`timeSheetLocalId`=?,`isSynchronized`=?,`startLocation`=?,`startLatitude`=?,`startLongitude`=?,`endLatitude`=?,`endLongitude`=?,`type`=?,`isDeleted`=?,`companyId`=?,`updatedAt`=?,`userId`=?,`start`=?,`endLocation`=?,`createdAt`=?,`end`=?,`startTime`=?,`endTime`=?,`breakCodeId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BreaksItem` WHERE `id`=?";
    }

    @Override
    public final void bindToContentValues(ContentValues values, BreaksItem model) {
        // id is put first, then the other 20 columns come from bindToInsertValues, so the keys
        // mirror the compiled insert.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BreaksItem model,
            int start) {
        // A null localId is stored as an empty string instead of NULL, and loadFromCursor reads a
        // missing value back as "", so localId never comes back null from this table.
        if (model.getLocalId() != null) {
            statement.bindString(1 + start, model.getLocalId());
        } else {
            statement.bindString(1 + start, "");
        }
        statement.bindStringOrNull(2 + start, model.getTimeSheetLocalId());
        // isSynchronized is a plain boolean written directly as 1 or 0, not through the converter
        // used for isDeleted.
        statement.bindLong(3 + start, model.isSynchronized()? 1L : 0L);
        statement.bindStringOrNull(4 + start, model.getStartLocation());
        statement.bindStringOrNull(5 + start, model.getStartLatitude());
        statement.bindStringOrNull(6 + start, model.getStartLongitude());
        statement.bindStringOrNull(7 + start, model.getEndLatitude());
        statement.bindStringOrNull(8 + start, model.getEndLongitude());
        statement.bindStringOrNull(9 + start, model.getType());
        // A null isDeleted is bound as SQL NULL; otherwise the converter supplies its integer
        // value.
        statement.bindNumberOrNull(10 + start, model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
        statement.bindNumberOrNull(11 + start, model.getCompanyId());
        statement.bindStringOrNull(12 + start, model.getUpdatedAt());
        statement.bindNumberOrNull(13 + start, model.getUserId());
        statement.bindStringOrNull(14 + start, model.getStart());
        statement.bindStringOrNull(15 + start, model.getEndLocation());
        statement.bindStringOrNull(16 + start, model.getCreatedAt());
        statement.bindStringOrNull(17 + start, model.getEnd());
        // startTime and endTime are bound as longs with no null branch, unlike the nullable Number
        // columns around them.
        statement.bindLong(18 + start, model.getStartTime());
        statement.bindLong(19 + start, model.getEndTime());
        statement.bindNumberOrNull(20 + start, model.getBreakCodeId());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BreaksItem model) {
        // Mirrors bindToInsertStatement column for column for the ContentValues path, including
        // the empty string for a null localId; keys are backtick-quoted like the SQL.
        if (model.getLocalId() != null) {
            values.put("`localId`", model.getLocalId());
        } else {
            values.put("`localId`", "");
        }
        values.put("`timeSheetLocalId`", model.getTimeSheetLocalId());
        values.put("`isSynchronized`", model.isSynchronized() ? 1 : 0);
        values.put("`startLocation`", model.getStartLocation());
        values.put("`startLatitude`", model.getStartLatitude());
        values.put("`startLongitude`", model.getStartLongitude());
        values.put("`endLatitude`", model.getEndLatitude());
        values.put("`endLongitude`", model.getEndLongitude());
        values.put("`type`", model.getType());
        values.put("`isDeleted`", model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
        values.put("`companyId`", model.getCompanyId());
        values.put("`updatedAt`", model.getUpdatedAt());
        values.put("`userId`", model.getUserId());
        values.put("`start`", model.getStart());
        values.put("`endLocation`", model.getEndLocation());
        values.put("`createdAt`", model.getCreatedAt());
        values.put("`end`", model.getEnd());
        values.put("`startTime`", model.getStartTime());
        values.put("`endTime`", model.getEndTime());
        values.put("`breakCodeId`", model.getBreakCodeId());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BreaksItem model) {
        // Example: id 7 goes to index 1, then start 1 moves localId to 2 and breakCodeId to 21,
        // matching the 21 placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BreaksItem model) {
        // Index 1 rewrites id in the SET list and the same id is bound again at 22 for WHERE, so
        // the row's key does not change; the other bindings follow bindToInsertStatement shifted
        // by one.
        statement.bindLong(1, model.getId());
        if (model.getLocalId() != null) {
            statement.bindString(2, model.getLocalId());
        } else {
            statement.bindString(2, "");
        }
        statement.bindStringOrNull(3, model.getTimeSheetLocalId());
        statement.bindLong(4, model.isSynchronized()? 1L : 0L);
        statement.bindStringOrNull(5, model.getStartLocation());
        statement.bindStringOrNull(6, model.getStartLatitude());
        statement.bindStringOrNull(7, model.getStartLongitude());
        statement.bindStringOrNull(8, model.getEndLatitude());
        statement.bindStringOrNull(9, model.getEndLongitude());
        statement.bindStringOrNull(10, model.getType());
        statement.bindNumberOrNull(11, model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
        statement.bindNumberOrNull(12, model.getCompanyId());
        statement.bindStringOrNull(13, model.getUpdatedAt());
        statement.bindNumberOrNull(14, model.getUserId());
        statement.bindStringOrNull(15, model.getStart());
        statement.bindStringOrNull(16, model.getEndLocation());
        statement.bindStringOrNull(17, model.getCreatedAt());
        statement.bindStringOrNull(18, model.getEnd());
        statement.bindLong(19, model.getStartTime());
        statement.bindLong(20, model.getEndTime());
        statement.bindNumberOrNull(21, model.getBreakCodeId());
        statement.bindLong(22, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BreaksItem model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final boolean exists(BreaksItem model, DatabaseWrapper wrapper) {
        // An id of 0 or less means the model has no stored row, so the method returns false
        // without querying; otherwise it checks whether any row has that id.
        return model.getId() > 0 && SQLite.selectCountOf()
        .from(BreaksItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BreaksItem model) {
        // The row is identified by id alone, which update, delete and exists all rely on.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" reach the same case;
        // any other name, including a column of another table, throws.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`" :
            return id;
            case "`localId`" :
            return localId;
            case "`timeSheetLocalId`" :
            return timeSheetLocalId;
            case "`isSynchronized`" :
            return isSynchronized;
            case "`startLocation`" :
            return startLocation;
            case "`startLatitude`" :
            return startLatitude;
            case "`startLongitude`" :
            return startLongitude;
            case "`endLatitude`" :
            return endLatitude;
            case "`endLongitude`" :
            return endLongitude;
            case "`type`" :
            return type;
            case "`isDeleted`" :
            return isDeleted;
            case "`companyId`" :
            return companyId;
            case "`updatedAt`" :
            return updatedAt;
            case "`userId`" :
            return userId;
            case "`start`" :
            return start;
            case "`endLocation`" :
            return endLocation;
            case "`createdAt`" :
            return createdAt;
            case "`end`" :
            return end;
            case "`startTime`" :
            return startTime;
            case "`endTime`" :
            return endTime;
            case "`breakCodeId`" :
            return breakCodeId;
            default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BreaksItem model) {
        // getIntOrDefault without a default yields 0 when the column is absent or NULL, leaving id
        // at 0, the value exists treats as not yet stored.
        model.setId(cursor.getIntOrDefault("id"));
        // Reads a missing or NULL localId as "", matching the empty string written on insert.
        model.setLocalId(cursor.getStringOrDefault("localId", ""));
        model.setTimeSheetLocalId(cursor.getStringOrDefault("timeSheetLocalId"));
        // getColumnIndex returns -1 when the cursor lacks the column, as in a partial projection;
        // both that case and NULL fall back to false.
        int index_isSynchronized = cursor.getColumnIndex("isSynchronized");
        if (index_isSynchronized != -1 && !cursor.isNull(index_isSynchronized)) {
            model.setSynchronized(cursor.getBoolean(index_isSynchronized));
        } else {
            model.setSynchronized(false);
        }
        model.setStartLocation(cursor.getStringOrDefault("startLocation"));
        model.setStartLatitude(cursor.getStringOrDefault("startLatitude"));
        model.setStartLongitude(cursor.getStringOrDefault("startLongitude"));
        model.setEndLatitude(cursor.getStringOrDefault("endLatitude"));
        model.setEndLongitude(cursor.getStringOrDefault("endLongitude"));
        model.setType(cursor.getStringOrDefault("type"));
        int index_isDeleted = cursor.getColumnIndex("isDeleted");
        if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
            // A NULL or absent isDeleted is passed to the converter as null, leaving the model's
            // value null rather than false.
            model.setDeleted(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isDeleted)));
        } else {
            model.setDeleted(global_typeConverterBooleanConverter.getModelValue((Integer) null));
        }
        // Nullable Integer columns pass null as the default, so an absent value stays null instead
        // of becoming 0.
        model.setCompanyId(cursor.getIntOrDefault("companyId",null));
        model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
        model.setUserId(cursor.getIntOrDefault("userId",null));
        model.setStart(cursor.getStringOrDefault("start"));
        model.setEndLocation(cursor.getStringOrDefault("endLocation"));
        model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
        model.setEnd(cursor.getStringOrDefault("end"));
        // A NULL or absent startTime or endTime becomes 0.
        model.setStartTime(cursor.getLongOrDefault("startTime"));
        model.setEndTime(cursor.getLongOrDefault("endTime"));
        model.setBreakCodeId(cursor.getIntOrDefault("breakCodeId",null));
    }

    @Override
    public final BreaksItem newInstance() {
        return new BreaksItem();
    }

    /**
     * The order matches the creation query's columns; getAllColumnProperties returns this same
     * array rather than a copy, so callers must not modify it.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, localId, timeSheetLocalId, isSynchronized, startLocation, startLatitude, startLongitude, endLatitude, endLongitude, type, isDeleted, companyId, updatedAt, userId, start, endLocation, createdAt, end, startTime, endTime, breakCodeId};
}
