/*
 * Maps the Company model to the SQLite table `Company` for the DBFlow library. Each static
 * Property names one of its 32 columns for use in queries. The adapter methods turn a Company into
 * statement bindings or ContentValues, and turn cursor rows back into a Company. One column order
 * is shared by ALL_COLUMN_PROPERTIES, the SQL strings and every bind method, so adding or moving a
 * column means changing all of them together. Rows are keyed and saved through the auto-increment
 * `id`. Nullable Boolean fields go through one BooleanConverter fetched in the constructor, while
 * the other flags are written as 1 or 0 directly.
 */
package tech.branozo.atto.database.models;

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

/**
 * The only per-instance state is the Boolean converter. The static Property fields are how queries
 * elsewhere name columns, for example Company_Table.companyId.eq(5) inside a where clause, the
 * same eq call that getPrimaryConditionClause makes on id.
 */
public final class Company_Table extends ModelAdapter<Company> {

    /**
     * Model identifier
     */
    public static final Property<Integer> id = new Property<>(Company.class, "id");

    /**
     * Company identifier
     */
    public static final Property<Integer> companyId = new Property<>(Company.class, "companyId");

    /**
     * User identifier
     */
    public static final Property<Integer> userId = new Property<>(Company.class, "userId");

    /**
     * Company name
     */
    public static final Property<String> name = new Property<>(Company.class, "name");

    /**
     * startDay, weekHours and dayHours are TEXT columns. They are bound with bindStringOrNull, so
     * a null string is stored as SQL NULL rather than an empty value.
     */
    public static final Property<String> startDay = new Property<>(Company.class, "startDay");

    public static final Property<String> weekHours = new Property<>(Company.class, "weekHours");

    public static final Property<String> dayHours = new Property<>(Company.class, "dayHours");

    /**
     * weeklyOvertime, dailyOvertime and emailPayrol are INTEGER columns bound with bindLong, with
     * no null branch, and read back through getIntOrDefault.
     */
    public static final Property<Integer> weeklyOvertime = new Property<>(Company.class, "weeklyOvertime");

    public static final Property<Integer> dailyOvertime = new Property<>(Company.class, "dailyOvertime");

    public static final Property<Integer> emailPayrol = new Property<>(Company.class, "emailPayrol");

    /**
     * Pay period
     */
    public static final Property<String> payPeriod = new Property<>(Company.class, "payPeriod");

    public static final Property<Integer> firstPeriod = new Property<>(Company.class, "firstPeriod");

    public static final Property<String> secondPeriod = new Property<>(Company.class, "secondPeriod");

    /**
     * Typed as Integer in the database and Boolean in the model. The converter is not held in a
     * static field; the getter fetches it on demand from the adapter instance that FlowManager
     * holds for the model class.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isClockInReminderCheck = new TypeConvertedProperty<>(Company.class, "isClockInReminderCheck", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // The cast assumes FlowManager returns a Company_Table for the class it is
                    // given; any other adapter type would raise ClassCastException here.
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * Uses the same converter lookup as isClockInReminderCheck. Both reminder flags may be null in
     * the model, as the null checks in the bind methods show, so they are converted rather than
     * bound as a plain 1 or 0.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isClockOutReminderCheck = new TypeConvertedProperty<>(Company.class, "isClockOutReminderCheck", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final Property<String> clockInReminder = new Property<>(Company.class, "clockInReminder");

    public static final Property<String> clockOutReminder = new Property<>(Company.class, "clockOutReminder");

    /**
     * The seven weekday flags, isMonday through isSunday, each use this same lookup and converter.
     * Each one is bound as SQL NULL when its model value is null.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isMonday = new TypeConvertedProperty<>(Company.class, "isMonday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> isTuesday = new TypeConvertedProperty<>(Company.class, "isTuesday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> isWednesday = new TypeConvertedProperty<>(Company.class, "isWednesday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> isThursday = new TypeConvertedProperty<>(Company.class, "isThursday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> isFriday = new TypeConvertedProperty<>(Company.class, "isFriday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> isSaturday = new TypeConvertedProperty<>(Company.class, "isSaturday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> isSunday = new TypeConvertedProperty<>(Company.class, "isSunday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Company_Table adapter = (Company_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * date of when the company was updated.
     */
    public static final Property<String> updatedAt = new Property<>(Company.class, "updatedAt");

    public static final Property<String> trialEnds = new Property<>(Company.class, "trialEnds");

    public static final Property<Integer> synchronize = new Property<>(Company.class, "synchronize");

    /**
     * A plain Boolean property with no converter. The bind methods write it as 1 or 0 with no null
     * branch, and loadFromCursor reads it back as false when the column is NULL or absent.
     * isAdmin, isManager and isEmployee follow the same rule.
     */
    public static final Property<Boolean> isSubscribed = new Property<>(Company.class, "isSubscribed");

    public static final Property<String> mapTile = new Property<>(Company.class, "mapTile");

    /**
     * If the user is an administrator or not
     */
    public static final Property<Boolean> isAdmin = new Property<>(Company.class, "isAdmin");

    /**
     * If the user is a manager or not
     */
    public static final Property<Boolean> isManager = new Property<>(Company.class, "isManager");

    /**
     * If the user is an employee or not
     */
    public static final Property<Boolean> isEmployee = new Property<>(Company.class, "isEmployee");

    /**
     * Lists all 32 columns in table order, with id first. The order matches
     * getCompiledStatementQuery and the CREATE TABLE statement, so a new column needs a matching
     * entry here, in both SQL strings and in every bind method.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, companyId, userId, name, startDay, weekHours, dayHours, weeklyOvertime, dailyOvertime, emailPayrol, payPeriod, firstPeriod, secondPeriod, isClockInReminderCheck, isClockOutReminderCheck, clockInReminder, clockOutReminder, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, isSunday, updatedAt, trialEnds, synchronize, isSubscribed, mapTile, isAdmin, isManager, isEmployee};

    /**
     * Shared by the nine nullable Boolean columns, when binding and when loading. The static
     * property getters reach it through the registered adapter instance.
     */
    private final BooleanConverter global_typeConverterBooleanConverter;

    /**
     * Must run before any bind or load, because every converted flag dereferences the converter
     * set here.
     */
    public Company_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Takes whatever converter the database holder has registered for Boolean.class; the cast
        // presumes that registration is a BooleanConverter.
        global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final Class<Company> getModelClass() {
        return Company.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted to match the quoting used in all the SQL strings below.
        return "`Company`";
    }

    /**
     * Quotes the name with backticks first, so "isMonday" and "`isMonday`" both return isMonday.
     * The switch on String is case-sensitive, so "ISMONDAY" falls to the default and throws
     * IllegalArgumentException, as does a column from another table.
     */
    @Override
    public final Property getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`id`": {
                return id;
            }
            case "`companyId`": {
                return companyId;
            }
            case "`userId`": {
                return userId;
            }
            case "`name`": {
                return name;
            }
            case "`startDay`": {
                return startDay;
            }
            case "`weekHours`": {
                return weekHours;
            }
            case "`dayHours`": {
                return dayHours;
            }
            case "`weeklyOvertime`": {
                return weeklyOvertime;
            }
            case "`dailyOvertime`": {
                return dailyOvertime;
            }
            case "`emailPayrol`": {
                return emailPayrol;
            }
            case "`payPeriod`": {
                return payPeriod;
            }
            case "`firstPeriod`": {
                return firstPeriod;
            }
            case "`secondPeriod`": {
                return secondPeriod;
            }
            case "`isClockInReminderCheck`": {
                return isClockInReminderCheck;
            }
            case "`isClockOutReminderCheck`": {
                return isClockOutReminderCheck;
            }
            case "`clockInReminder`": {
                return clockInReminder;
            }
            case "`clockOutReminder`": {
                return clockOutReminder;
            }
            case "`isMonday`": {
                return isMonday;
            }
            case "`isTuesday`": {
                return isTuesday;
            }
            case "`isWednesday`": {
                return isWednesday;
            }
            case "`isThursday`": {
                return isThursday;
            }
            case "`isFriday`": {
                return isFriday;
            }
            case "`isSaturday`": {
                return isSaturday;
            }
            case "`isSunday`": {
                return isSunday;
            }
            case "`updatedAt`": {
                return updatedAt;
            }
            case "`trialEnds`": {
                return trialEnds;
            }
            case "`synchronize`": {
                return synchronize;
            }
            case "`isSubscribed`": {
                return isSubscribed;
            }
            case "`mapTile`": {
                return mapTile;
            }
            case "`isAdmin`": {
                return isAdmin;
            }
            case "`isManager`": {
                return isManager;
            }
            case "`isEmployee`": {
                return isEmployee;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Names the key column without backticks, unlike the ContentValues keys. It is the column
     * SQLite numbers on insert, given the AUTOINCREMENT in getCreationQuery.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Returns the static array itself rather than a copy, so callers must treat it as read-only.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds the 31 non-key columns at positions start+1 through start+31 and leaves id to the
     * caller. With start 0 it fills getInsertStatementQuery, where companyId is parameter 1 and
     * isEmployee is 31. With start 1, as bindToStatement calls it, companyId lands on 2 and
     * isEmployee on 32, after id in getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Company model, int start) {
        statement.bindLong(1 + start, model.getCompanyId());
        statement.bindLong(2 + start, model.getUserId());
        statement.bindStringOrNull(3 + start, model.getName());
        statement.bindStringOrNull(4 + start, model.getStartDay());
        statement.bindStringOrNull(5 + start, model.getWeekHours());
        statement.bindStringOrNull(6 + start, model.getDayHours());
        statement.bindLong(7 + start, model.getWeeklyOvertime());
        statement.bindLong(8 + start, model.getDailyOvertime());
        statement.bindLong(9 + start, model.getEmailPayrol());
        statement.bindStringOrNull(10 + start, model.getPayPeriod());
        statement.bindLong(11 + start, model.getFirstPeriod());
        statement.bindStringOrNull(12 + start, model.getSecondPeriod());
        // A converted flag goes through the converter only when it is non-null. A null model value
        // is bound as SQL NULL instead of being forced to 0, so an unset flag stays distinct from
        // false.
        statement.bindNumberOrNull(13 + start, model.isClockInReminderCheck() != null ? global_typeConverterBooleanConverter.getDBValue(model.isClockInReminderCheck()) : null);
        statement.bindNumberOrNull(14 + start, model.isClockOutReminderCheck() != null ? global_typeConverterBooleanConverter.getDBValue(model.isClockOutReminderCheck()) : null);
        statement.bindStringOrNull(15 + start, model.getClockInReminder());
        statement.bindStringOrNull(16 + start, model.getClockOutReminder());
        statement.bindNumberOrNull(17 + start, model.isMonday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isMonday()) : null);
        statement.bindNumberOrNull(18 + start, model.isTuesday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isTuesday()) : null);
        statement.bindNumberOrNull(19 + start, model.isWednesday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isWednesday()) : null);
        statement.bindNumberOrNull(20 + start, model.isThursday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isThursday()) : null);
        statement.bindNumberOrNull(21 + start, model.isFriday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFriday()) : null);
        statement.bindNumberOrNull(22 + start, model.isSaturday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isSaturday()) : null);
        statement.bindNumberOrNull(23 + start, model.isSunday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isSunday()) : null);
        statement.bindStringOrNull(24 + start, model.getUpdatedAt());
        statement.bindStringOrNull(25 + start, model.getTrialEnds());
        statement.bindLong(26 + start, model.getSynchronize());
        // These four flags have no null branch: true binds 1 and false binds 0.
        statement.bindLong(27 + start, model.isSubscribed() ? 1L : 0L);
        statement.bindStringOrNull(28 + start, model.getMapTile());
        statement.bindLong(29 + start, model.isAdmin() ? 1L : 0L);
        statement.bindLong(30 + start, model.isManager() ? 1L : 0L);
        statement.bindLong(31 + start, model.isEmployee() ? 1L : 0L);
    }

    /**
     * Writes id plus every other column, for writes that must carry the existing key. The keys are
     * backtick-quoted column names, matching the SQL strings.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Company model) {
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    /**
     * Leaves id out, mirroring getInsertStatementQuery. Converted flags put null when the model
     * value is null, and the four plain flags put Integer 1 or 0.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Company model) {
        values.put("`companyId`", model.getCompanyId());
        values.put("`userId`", model.getUserId());
        values.put("`name`", model.getName());
        values.put("`startDay`", model.getStartDay());
        values.put("`weekHours`", model.getWeekHours());
        values.put("`dayHours`", model.getDayHours());
        values.put("`weeklyOvertime`", model.getWeeklyOvertime());
        values.put("`dailyOvertime`", model.getDailyOvertime());
        values.put("`emailPayrol`", model.getEmailPayrol());
        values.put("`payPeriod`", model.getPayPeriod());
        values.put("`firstPeriod`", model.getFirstPeriod());
        values.put("`secondPeriod`", model.getSecondPeriod());
        values.put("`isClockInReminderCheck`", model.isClockInReminderCheck() != null ?global_typeConverterBooleanConverter.getDBValue(model.isClockInReminderCheck()) : null);
        values.put("`isClockOutReminderCheck`", model.isClockOutReminderCheck() != null ?global_typeConverterBooleanConverter.getDBValue(model.isClockOutReminderCheck()) : null);
        values.put("`clockInReminder`", model.getClockInReminder());
        values.put("`clockOutReminder`", model.getClockOutReminder());
        values.put("`isMonday`", model.isMonday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isMonday()) : null);
        values.put("`isTuesday`", model.isTuesday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isTuesday()) : null);
        values.put("`isWednesday`", model.isWednesday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isWednesday()) : null);
        values.put("`isThursday`", model.isThursday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isThursday()) : null);
        values.put("`isFriday`", model.isFriday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isFriday()) : null);
        values.put("`isSaturday`", model.isSaturday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isSaturday()) : null);
        values.put("`isSunday`", model.isSunday() != null ?global_typeConverterBooleanConverter.getDBValue(model.isSunday()) : null);
        values.put("`updatedAt`", model.getUpdatedAt());
        values.put("`trialEnds`", model.getTrialEnds());
        values.put("`synchronize`", model.getSynchronize());
        values.put("`isSubscribed`", model.isSubscribed() ? 1 : 0);
        values.put("`mapTile`", model.getMapTile());
        values.put("`isAdmin`", model.isAdmin() ? 1 : 0);
        values.put("`isManager`", model.isManager() ? 1 : 0);
        values.put("`isEmployee`", model.isEmployee() ? 1 : 0);
    }

    /**
     * Binds id at position 1 and shifts the remaining 31 columns up by one. This yields the 32
     * parameters of getCompiledStatementQuery in its column order.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, Company model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fills the 33 placeholders of getUpdateStatementQuery: id at 1 for SET, the 31 other columns
     * at 2 to 32, and id again at 33 for WHERE. Both id bindings read the same model value, so an
     * update rewrites the row under its own key and never moves it. The column order is repeated
     * here by hand, so it must change together with bindToInsertStatement.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Company model) {
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getCompanyId());
        statement.bindLong(3, model.getUserId());
        statement.bindStringOrNull(4, model.getName());
        statement.bindStringOrNull(5, model.getStartDay());
        statement.bindStringOrNull(6, model.getWeekHours());
        statement.bindStringOrNull(7, model.getDayHours());
        statement.bindLong(8, model.getWeeklyOvertime());
        statement.bindLong(9, model.getDailyOvertime());
        statement.bindLong(10, model.getEmailPayrol());
        statement.bindStringOrNull(11, model.getPayPeriod());
        statement.bindLong(12, model.getFirstPeriod());
        statement.bindStringOrNull(13, model.getSecondPeriod());
        statement.bindNumberOrNull(14, model.isClockInReminderCheck() != null ? global_typeConverterBooleanConverter.getDBValue(model.isClockInReminderCheck()) : null);
        statement.bindNumberOrNull(15, model.isClockOutReminderCheck() != null ? global_typeConverterBooleanConverter.getDBValue(model.isClockOutReminderCheck()) : null);
        statement.bindStringOrNull(16, model.getClockInReminder());
        statement.bindStringOrNull(17, model.getClockOutReminder());
        statement.bindNumberOrNull(18, model.isMonday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isMonday()) : null);
        statement.bindNumberOrNull(19, model.isTuesday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isTuesday()) : null);
        statement.bindNumberOrNull(20, model.isWednesday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isWednesday()) : null);
        statement.bindNumberOrNull(21, model.isThursday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isThursday()) : null);
        statement.bindNumberOrNull(22, model.isFriday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFriday()) : null);
        statement.bindNumberOrNull(23, model.isSaturday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isSaturday()) : null);
        statement.bindNumberOrNull(24, model.isSunday() != null ? global_typeConverterBooleanConverter.getDBValue(model.isSunday()) : null);
        statement.bindStringOrNull(25, model.getUpdatedAt());
        statement.bindStringOrNull(26, model.getTrialEnds());
        statement.bindLong(27, model.getSynchronize());
        statement.bindLong(28, model.isSubscribed() ? 1L : 0L);
        statement.bindStringOrNull(29, model.getMapTile());
        statement.bindLong(30, model.isAdmin() ? 1L : 0L);
        statement.bindLong(31, model.isManager() ? 1L : 0L);
        statement.bindLong(32, model.isEmployee() ? 1L : 0L);
        statement.bindLong(33, model.getId());
    }

    /**
     * Binds the single WHERE parameter of getDeleteStatementQuery. Only id identifies the row, and
     * SQLite AUTOINCREMENT keys start at 1, so a model with id 0 deletes nothing.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Company model) {
        statement.bindLong(1, model.getId());
    }

    /**
     * Stores the key the database assigned after an insert. intValue narrows the number to int: a
     * row id of 42 stays 42, while 2147483648 would become -2147483648.
     */
    @Override
    public final void updateAutoIncrement(Company model, Number id) {
        model.setId(id.intValue());
    }

    /**
     * Boxes the int id; exists treats 0 or below as not stored.
     */
    @Override
    public final Number getAutoIncrementingId(Company model) {
        return model.getId();
    }

    /**
     * Insert covering all 32 columns, id included, for when the key is already known. Its
     * placeholders are filled by bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Company`(`id`,`companyId`,`userId`,`name`,`startDay`,`weekHours`,`dayHours`,`weeklyOvertime`,`dailyOvertime`,`emailPayrol`,`payPeriod`,`firstPeriod`,`secondPeriod`,`isClockInReminderCheck`,`isClockOutReminderCheck`,`clockInReminder`,`clockOutReminder`,`isMonday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isSaturday`,`isSunday`,`updatedAt`,`trialEnds`,`synchronize`,`isSubscribed`,`mapTile`,`isAdmin`,`isManager`,`isEmployee`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Because id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns increasing keys and does not
     * reuse keys of deleted rows. Every Boolean field is stored as INTEGER. IF NOT EXISTS leaves
     * an existing table untouched even when its columns differ from this list.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Company`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `companyId` INTEGER, `userId` INTEGER, `name` TEXT, `startDay` TEXT, `weekHours` TEXT, `dayHours` TEXT, `weeklyOvertime` INTEGER, `dailyOvertime` INTEGER, `emailPayrol` INTEGER, `payPeriod` TEXT, `firstPeriod` INTEGER, `secondPeriod` TEXT, `isClockInReminderCheck` INTEGER, `isClockOutReminderCheck` INTEGER, `clockInReminder` TEXT, `clockOutReminder` TEXT, `isMonday` INTEGER, `isTuesday` INTEGER, `isWednesday` INTEGER, `isThursday` INTEGER, `isFriday` INTEGER, `isSaturday` INTEGER, `isSunday` INTEGER, `updatedAt` TEXT, `trialEnds` TEXT, `synchronize` INTEGER, `isSubscribed` INTEGER, `mapTile` TEXT, `isAdmin` INTEGER, `isManager` INTEGER, `isEmployee` INTEGER)";
    }

    /**
     * Has 31 placeholders and no id; bindToInsertStatement fills them with start 0, and the
     * database picks the key.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Company`(`companyId`,`userId`,`name`,`startDay`,`weekHours`,`dayHours`,`weeklyOvertime`,`dailyOvertime`,`emailPayrol`,`payPeriod`,`firstPeriod`,`secondPeriod`,`isClockInReminderCheck`,`isClockOutReminderCheck`,`clockInReminder`,`clockOutReminder`,`isMonday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isSaturday`,`isSunday`,`updatedAt`,`trialEnds`,`synchronize`,`isSubscribed`,`mapTile`,`isAdmin`,`isManager`,`isEmployee`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Has 33 placeholders, with id both set and matched; bindToUpdateStatement binds them.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Company` SET `id`=?,`companyId`=?,`userId`=?,`name`=?,`startDay`=?,`weekHours`=?,`dayHours`=?,`weeklyOvertime`=?,`dailyOvertime`=?,`emailPayrol`=?,`payPeriod`=?,`firstPeriod`=?,`secondPeriod`=?,`isClockInReminderCheck`=?,`isClockOutReminderCheck`=?,`clockInReminder`=?,`clockOutReminder`=?,`isMonday`=?,`isTuesday`=?,`isWednesday`=?,`isThursday`=?,`isFriday`=?,`isSaturday`=?,`isSunday`=?,`updatedAt`=?,`trialEnds`=?,`synchronize`=?,`isSubscribed`=?,`mapTile`=?,`isAdmin`=?,`isManager`=?,`isEmployee`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Company` WHERE `id`=?";
    }

    /**
     * Copies one cursor row into the model, looking columns up by name rather than position, so a
     * projection without some columns still loads. Plain int and String columns use the cursor's
     * OrDefault getters. Each flag checks its index for -1 (column absent) and calls isNull before
     * reading.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Company model) {
        model.setId(cursor.getIntOrDefault("id"));
        model.setCompanyId(cursor.getIntOrDefault("companyId"));
        model.setUserId(cursor.getIntOrDefault("userId"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setStartDay(cursor.getStringOrDefault("startDay"));
        model.setWeekHours(cursor.getStringOrDefault("weekHours"));
        model.setDayHours(cursor.getStringOrDefault("dayHours"));
        model.setWeeklyOvertime(cursor.getIntOrDefault("weeklyOvertime"));
        model.setDailyOvertime(cursor.getIntOrDefault("dailyOvertime"));
        model.setEmailPayrol(cursor.getIntOrDefault("emailPayrol"));
        model.setPayPeriod(cursor.getStringOrDefault("payPeriod"));
        model.setFirstPeriod(cursor.getIntOrDefault("firstPeriod"));
        model.setSecondPeriod(cursor.getStringOrDefault("secondPeriod"));
        // The stored integer is mapped through the converter. When the column is absent or NULL,
        // the converter is asked for the model value of null instead, so a flag stored as NULL is
        // not silently read as false here.
        int index_isClockInReminderCheck = cursor.getColumnIndex("isClockInReminderCheck");
        if (index_isClockInReminderCheck != -1 && !cursor.isNull(index_isClockInReminderCheck)) {
            model.setClockInReminderCheck(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isClockInReminderCheck))));
        } else {
            model.setClockInReminderCheck(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isClockOutReminderCheck = cursor.getColumnIndex("isClockOutReminderCheck");
        if (index_isClockOutReminderCheck != -1 && !cursor.isNull(index_isClockOutReminderCheck)) {
            model.setClockOutReminderCheck(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isClockOutReminderCheck))));
        } else {
            model.setClockOutReminderCheck(global_typeConverterBooleanConverter.getModelValue(null));
        }
        model.setClockInReminder(cursor.getStringOrDefault("clockInReminder"));
        model.setClockOutReminder(cursor.getStringOrDefault("clockOutReminder"));
        int index_isMonday = cursor.getColumnIndex("isMonday");
        if (index_isMonday != -1 && !cursor.isNull(index_isMonday)) {
            model.setMonday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isMonday))));
        } else {
            model.setMonday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isTuesday = cursor.getColumnIndex("isTuesday");
        if (index_isTuesday != -1 && !cursor.isNull(index_isTuesday)) {
            model.setTuesday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isTuesday))));
        } else {
            model.setTuesday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isWednesday = cursor.getColumnIndex("isWednesday");
        if (index_isWednesday != -1 && !cursor.isNull(index_isWednesday)) {
            model.setWednesday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isWednesday))));
        } else {
            model.setWednesday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isThursday = cursor.getColumnIndex("isThursday");
        if (index_isThursday != -1 && !cursor.isNull(index_isThursday)) {
            model.setThursday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isThursday))));
        } else {
            model.setThursday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isFriday = cursor.getColumnIndex("isFriday");
        if (index_isFriday != -1 && !cursor.isNull(index_isFriday)) {
            model.setFriday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isFriday))));
        } else {
            model.setFriday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isSaturday = cursor.getColumnIndex("isSaturday");
        if (index_isSaturday != -1 && !cursor.isNull(index_isSaturday)) {
            model.setSaturday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isSaturday))));
        } else {
            model.setSaturday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_isSunday = cursor.getColumnIndex("isSunday");
        if (index_isSunday != -1 && !cursor.isNull(index_isSunday)) {
            model.setSunday(global_typeConverterBooleanConverter.getModelValue((cursor.getInt(index_isSunday))));
        } else {
            model.setSunday(global_typeConverterBooleanConverter.getModelValue(null));
        }
        model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
        model.setTrialEnds(cursor.getStringOrDefault("trialEnds"));
        model.setSynchronize(cursor.getIntOrDefault("synchronize"));
        // These flags cannot stay unset, so an absent or NULL column becomes false. Otherwise
        // cursor.getBoolean reads the stored integer that the bind methods wrote as 1 or 0.
        int index_isSubscribed = cursor.getColumnIndex("isSubscribed");
        if (index_isSubscribed != -1 && !cursor.isNull(index_isSubscribed)) {
            model.setSubscribed(cursor.getBoolean(index_isSubscribed));
        } else {
            model.setSubscribed(false);
        }
        model.setMapTile(cursor.getStringOrDefault("mapTile"));
        int index_isAdmin = cursor.getColumnIndex("isAdmin");
        if (index_isAdmin != -1 && !cursor.isNull(index_isAdmin)) {
            model.setAdmin(cursor.getBoolean(index_isAdmin));
        } else {
            model.setAdmin(false);
        }
        int index_isManager = cursor.getColumnIndex("isManager");
        if (index_isManager != -1 && !cursor.isNull(index_isManager)) {
            model.setManager(cursor.getBoolean(index_isManager));
        } else {
            model.setManager(false);
        }
        int index_isEmployee = cursor.getColumnIndex("isEmployee");
        if (index_isEmployee != -1 && !cursor.isNull(index_isEmployee)) {
            model.setEmployee(cursor.getBoolean(index_isEmployee));
        } else {
            model.setEmployee(false);
        }
    }

    /**
     * Answers false without querying when id is 0 or negative, so a model whose id is still 0
     * counts as absent. Otherwise it counts rows matching getPrimaryConditionClause and returns
     * whether any exist; for id 7 that is a count over rows where id = 7.
     */
    @Override
    public final boolean exists(Company model, DatabaseWrapper wrapper) {
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(Company.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * Builds the one-condition clause id = model id. Since that is the whole key, two models with
     * the same id refer to the same row.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Company model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * Returns a new saver on each call. The auto-increment saver inserts with the key through
     * getCompiledStatementQuery when getAutoIncrementingId is positive, and without it otherwise,
     * then stores the new row id through updateAutoIncrement.
     */
    @Override
    public final ModelSaver<Company> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Supplies the blank Company that loadFromCursor then fills column by column.
     */
    @Override
    public final Company newInstance() {
        return new Company();
    }
}
