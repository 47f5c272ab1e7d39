/*
 * Maps CompanySettings objects to and from a SQLite table named CompanySettings through DBFlow's
 * ModelAdapter contract: one typed Property per column, SQL text for create, insert, update and
 * delete, and binders that copy model fields into prepared statements or ContentValues and back
 * from cursors. The binders and SQL strings share one fixed column order, c_settings_id first and
 * isEnableDepartments last, so a binder's parameter positions line up with the placeholders of its
 * matching query. c_settings_id is an autoincrementing primary key. The auto-increment methods let
 * the framework read that key from the model and write a new row id back into it after an insert.
 */
package tech.branozo.atto.network.dbModels;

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

/**
 * Stateless apart from the database definition passed to the superclass, so one adapter serves
 * every CompanySettings row. All column knowledge lives in the static properties and string
 * literals below, and these must change together when a column is added or renamed.
 */
public final class CompanySettings_Table extends ModelAdapter<CompanySettings> {

    /**
     * Primary key column. It is the only column used in the primary condition clause, the delete
     * WHERE and the update WHERE, so every identity-based operation relies on it.
     */
    public static final Property<Integer> c_settings_id = new Property<>(CompanySettings.class, "c_settings_id");

    public static final Property<Integer> companyId = new Property<>(CompanySettings.class, "companyId");

    public static final Property<String> startDay = new Property<>(CompanySettings.class, "startDay");

    public static final Property<String> hInWeek = new Property<>(CompanySettings.class, "hInWeek");

    public static final Property<String> hInDay = new Property<>(CompanySettings.class, "hInDay");

    /**
     * Boolean columns such as this one are stored as INTEGER 0 or 1 by the binders and read back
     * through cursor.getBoolean, with absent or NULL values becoming false.
     */
    public static final Property<Boolean> isDailyOt = new Property<>(CompanySettings.class, "isDailyOt");

    public static final Property<Boolean> isWeeklyOt = new Property<>(CompanySettings.class, "isWeeklyOt");

    public static final Property<String> overtime = new Property<>(CompanySettings.class, "overtime");

    public static final Property<String> payroll = new Property<>(CompanySettings.class, "payroll");

    /**
     * firstPayroll and secondPayroll are the only text columns bound as SQL NULL when the field is
     * null. The other text fields are replaced with an empty string.
     */
    public static final Property<String> firstPayroll = new Property<>(CompanySettings.class, "firstPayroll");

    public static final Property<String> secondPayroll = new Property<>(CompanySettings.class, "secondPayroll");

    public static final Property<Boolean> isEmailReportEnabled = new Property<>(CompanySettings.class, "isEmailReportEnabled");

    public static final Property<Boolean> isAllowManualEntries = new Property<>(CompanySettings.class, "isAllowManualEntries");

    public static final Property<Boolean> isManageEntriesAdmin = new Property<>(CompanySettings.class, "isManageEntriesAdmin");

    public static final Property<Boolean> isManageEntriesManager = new Property<>(CompanySettings.class, "isManageEntriesManager");

    public static final Property<Boolean> isManageEntriesEmployee = new Property<>(CompanySettings.class, "isManageEntriesEmployee");

    public static final Property<Boolean> isEnableLocationTracking = new Property<>(CompanySettings.class, "isEnableLocationTracking");

    public static final Property<Boolean> isAllowSpecificPermission = new Property<>(CompanySettings.class, "isAllowSpecificPermission");

    public static final Property<Boolean> isRequireJobsOnClockIn = new Property<>(CompanySettings.class, "isRequireJobsOnClockIn");

    public static final Property<Boolean> isEnableDepartments = new Property<>(CompanySettings.class, "isEnableDepartments");

    /**
     * Holds the twenty columns in the same order as the CREATE TABLE and compiled insert
     * statements. It is returned without a copy by getAllColumnProperties, so callers share this
     * single array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {c_settings_id, companyId, startDay, hInWeek, hInDay, isDailyOt, isWeeklyOt, overtime, payroll, firstPayroll, secondPayroll, isEmailReportEnabled, isAllowManualEntries, isManageEntriesAdmin, isManageEntriesManager, isManageEntriesEmployee, isEnableLocationTracking, isAllowSpecificPermission, isRequireJobsOnClockIn, isEnableDepartments};

    /**
     * The DatabaseDefinition is handed straight to ModelAdapter, which associates this table with
     * that database.
     */
    public CompanySettings_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CompanySettings model) {
        // Builds a WHERE clause of just c_settings_id = model id. exists() reuses it for its count
        // query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(c_settings_id.eq(model.getC_settings_id()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<CompanySettings> getModelClass() {
        return CompanySettings.class;
    }

    @Override
    public final String getTableName() {
        return "`CompanySettings`";
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so "companyId" and "`companyId`" both
        // reach the same case below. Matching is exact and case-sensitive against the backticked
        // column names.
        final String formattedName = QueryBuilder.quoteIfNeeded(name);
        switch (formattedName) {
            case "`c_settings_id`": {
                return c_settings_id;
            }
            case "`companyId`": {
                return companyId;
            }
            case "`startDay`": {
                return startDay;
            }
            case "`hInWeek`": {
                return hInWeek;
            }
            case "`hInDay`": {
                return hInDay;
            }
            case "`isDailyOt`": {
                return isDailyOt;
            }
            case "`isWeeklyOt`": {
                return isWeeklyOt;
            }
            case "`overtime`": {
                return overtime;
            }
            case "`payroll`": {
                return payroll;
            }
            case "`firstPayroll`": {
                return firstPayroll;
            }
            case "`secondPayroll`": {
                return secondPayroll;
            }
            case "`isEmailReportEnabled`": {
                return isEmailReportEnabled;
            }
            case "`isAllowManualEntries`": {
                return isAllowManualEntries;
            }
            case "`isManageEntriesAdmin`": {
                return isManageEntriesAdmin;
            }
            case "`isManageEntriesManager`": {
                return isManageEntriesManager;
            }
            case "`isManageEntriesEmployee`": {
                return isManageEntriesEmployee;
            }
            case "`isEnableLocationTracking`": {
                return isEnableLocationTracking;
            }
            case "`isAllowSpecificPermission`": {
                return isAllowSpecificPermission;
            }
            case "`isRequireJobsOnClockIn`": {
                return isRequireJobsOnClockIn;
            }
            case "`isEnableDepartments`": {
                return isEnableDepartments;
            }
            // Any name that is not one of the twenty columns, including a column from another
            // table, fails fast instead of returning null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Called after an insert with the new row id. intValue() narrows it to the int the model
     * stores, so a row id above Integer.MAX_VALUE would not round-trip.
     */
    @Override
    public final void updateAutoIncrement(CompanySettings model, Number id) {
        model.setC_settings_id(id.intValue());
    }

    /**
     * Must match the primary key name in the CREATE TABLE text and the c_settings_id property.
     * Neither of those is derived from this string.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "c_settings_id";
    }

    /**
     * Supplies the saver that handles this model's autoincrement key. It relies on
     * getAutoIncrementingId and updateAutoIncrement below to read the key before a save and to
     * store the assigned one afterwards.
     */
    @Override
    public final ModelSaver<CompanySettings> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Returns the boxed id as is. A model that has never been saved can yield null here, which the
     * null-aware binders and exists() accept.
     */
    @Override
    public final Number getAutoIncrementingId(CompanySettings model) {
        return model.getC_settings_id();
    }

    /**
     * IF NOT EXISTS makes this safe to run on every open without touching an existing table.
     * Boolean columns are declared INTEGER because SQLite has no boolean type.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CompanySettings`(`c_settings_id` INTEGER PRIMARY KEY AUTOINCREMENT, `companyId` INTEGER, `startDay` TEXT, `hInWeek` TEXT, `hInDay` TEXT, `isDailyOt` INTEGER, `isWeeklyOt` INTEGER, `overtime` TEXT, `payroll` TEXT, `firstPayroll` TEXT, `secondPayroll` TEXT, `isEmailReportEnabled` INTEGER, `isAllowManualEntries` INTEGER, `isManageEntriesAdmin` INTEGER, `isManageEntriesManager` INTEGER, `isManageEntriesEmployee` INTEGER, `isEnableLocationTracking` INTEGER, `isAllowSpecificPermission` INTEGER, `isRequireJobsOnClockIn` INTEGER, `isEnableDepartments` INTEGER)";
    }

    /**
     * Fills the 19 placeholders of getInsertStatementQuery, which omits c_settings_id, at 1-based
     * positions shifted by start. With start 0, companyId goes to 1 and isEnableDepartments to 19.
     * bindToStatement passes start 1 so the same code fills positions 2 to 20 after the id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CompanySettings model, int start) {
        // companyId is always bound as a number. No null branch is offered here, unlike the text
        // fields that follow.
        statement.bindLong(1 + start, model.getCompanyId());
        // A null text field is stored as an empty string rather than SQL NULL, so a null set on
        // the model comes back from loadFromCursor as "" and not as null.
        if (model.getStartDay() != null) {
            statement.bindString(2 + start, model.getStartDay());
        } else {
            statement.bindString(2 + start, "");
        }

        if (model.getHInWeek() != null) {
            statement.bindString(3 + start, model.getHInWeek());
        } else {
            statement.bindString(3 + start, "");
        }

        if (model.getHInDay() != null) {
            statement.bindString(4 + start, model.getHInDay());
        } else {
            statement.bindString(4 + start, "");
        }

        // Booleans become 1 or 0. loadFromCursor turns them back into true or false.
        statement.bindLong(5 + start, model.isDailyOt() ? 1L : 0L);
        statement.bindLong(6 + start, model.isWeeklyOt() ? 1L : 0L);
        if (model.getOvertime() != null) {
            statement.bindString(7 + start, model.getOvertime());
        } else {
            statement.bindString(7 + start, "");
        }

        if (model.getPayroll() != null) {
            statement.bindString(8 + start, model.getPayroll());
        } else {
            statement.bindString(8 + start, "");
        }

        // Unlike the text fields above, these two keep null as SQL NULL. loadFromCursor reads them
        // back with the single-argument default instead of "".
        statement.bindStringOrNull(9 + start, model.getFirstPayroll());
        statement.bindStringOrNull(10 + start, model.getSecondPayroll());
        statement.bindLong(11 + start, model.isEmailReportEnabled() ? 1L : 0L);
        statement.bindLong(12 + start, model.isAllowManualEntries() ? 1L : 0L);
        statement.bindLong(13 + start, model.isManageEntriesAdmin() ? 1L : 0L);
        statement.bindLong(14 + start, model.isManageEntriesManager() ? 1L : 0L);
        statement.bindLong(15 + start, model.isManageEntriesEmployee() ? 1L : 0L);
        statement.bindLong(16 + start, model.isEnableLocationTracking() ? 1L : 0L);
        statement.bindLong(17 + start, model.isAllowSpecificPermission() ? 1L : 0L);
        statement.bindLong(18 + start, model.isRequireJobsOnClockIn() ? 1L : 0L);
        statement.bindLong(19 + start, model.isEnableDepartments() ? 1L : 0L);
    }

    /**
     * Fills the 21 placeholders of getUpdateStatementQuery with fixed positions and no offset.
     * Positions 1 to 20 are the SET list in table order, and 21 is the WHERE key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CompanySettings model) {
        // The id is bound into the SET list as well, so an update rewrites the key with its own
        // value.
        statement.bindNumberOrNull(1, model.getC_settings_id());
        statement.bindLong(2, model.getCompanyId());
        if (model.getStartDay() != null) {
            statement.bindString(3, model.getStartDay());
        } else {
            statement.bindString(3, "");
        }

        if (model.getHInWeek() != null) {
            statement.bindString(4, model.getHInWeek());
        } else {
            statement.bindString(4, "");
        }

        if (model.getHInDay() != null) {
            statement.bindString(5, model.getHInDay());
        } else {
            statement.bindString(5, "");
        }

        statement.bindLong(6, model.isDailyOt() ? 1L : 0L);
        statement.bindLong(7, model.isWeeklyOt() ? 1L : 0L);
        if (model.getOvertime() != null) {
            statement.bindString(8, model.getOvertime());
        } else {
            statement.bindString(8, "");
        }

        if (model.getPayroll() != null) {
            statement.bindString(9, model.getPayroll());
        } else {
            statement.bindString(9, "");
        }

        statement.bindStringOrNull(10, model.getFirstPayroll());
        statement.bindStringOrNull(11, model.getSecondPayroll());
        statement.bindLong(12, model.isEmailReportEnabled() ? 1L : 0L);
        statement.bindLong(13, model.isAllowManualEntries() ? 1L : 0L);
        statement.bindLong(14, model.isManageEntriesAdmin() ? 1L : 0L);
        statement.bindLong(15, model.isManageEntriesManager() ? 1L : 0L);
        statement.bindLong(16, model.isManageEntriesEmployee() ? 1L : 0L);
        statement.bindLong(17, model.isEnableLocationTracking() ? 1L : 0L);
        statement.bindLong(18, model.isAllowSpecificPermission() ? 1L : 0L);
        statement.bindLong(19, model.isRequireJobsOnClockIn() ? 1L : 0L);
        statement.bindLong(20, model.isEnableDepartments() ? 1L : 0L);
        // Second binding of the same id, this time for WHERE c_settings_id=?. Dropping it would
        // leave the WHERE placeholder unbound and the update would match no row.
        statement.bindNumberOrNull(21, model.getC_settings_id());
    }

    /**
     * Binds only the key, for the single placeholder in getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CompanySettings model) {
        statement.bindNumberOrNull(1, model.getC_settings_id());
    }

    /**
     * Full-row variant: it puts the key first and then reuses bindToInsertValues for the other
     * nineteen columns, so both methods stay in step on column names and null handling.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, CompanySettings model) {
        // A null id is put as a null value under the key column.
        contentValues.put("`c_settings_id`", model.getC_settings_id());
        bindToInsertValues(contentValues, model);
    }

    /**
     * Keys are backticked column names that match the quoting of the SQL strings. The
     * null-to-empty rules match bindToInsertStatement, so rows written either way read back the
     * same.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, CompanySettings model) {
        contentValues.put("`companyId`", model.getCompanyId());
        if (model.getStartDay() != null) {
            contentValues.put("`startDay`", model.getStartDay());
        } else {
            contentValues.put("`startDay`", "");
        }

        if (model.getHInWeek() != null) {
            contentValues.put("`hInWeek`", model.getHInWeek());
        } else {
            contentValues.put("`hInWeek`", "");
        }

        if (model.getHInDay() != null) {
            contentValues.put("`hInDay`", model.getHInDay());
        } else {
            contentValues.put("`hInDay`", "");
        }

        // ContentValues receives the ints 1 or 0 here, where the statement binders use longs. Both
        // are stored as SQLite INTEGER.
        contentValues.put("`isDailyOt`", model.isDailyOt() ? 1 : 0);
        contentValues.put("`isWeeklyOt`", model.isWeeklyOt() ? 1 : 0);
        if (model.getOvertime() != null) {
            contentValues.put("`overtime`", model.getOvertime());
        } else {
            contentValues.put("`overtime`", "");
        }

        if (model.getPayroll() != null) {
            contentValues.put("`payroll`", model.getPayroll());
        } else {
            contentValues.put("`payroll`", "");
        }

        // Put as is, so a null first or second payroll ends up as SQL NULL, consistent with
        // bindStringOrNull in the statement binders.
        contentValues.put("`firstPayroll`", model.getFirstPayroll());
        contentValues.put("`secondPayroll`", model.getSecondPayroll());
        contentValues.put("`isEmailReportEnabled`", model.isEmailReportEnabled() ? 1 : 0);
        contentValues.put("`isAllowManualEntries`", model.isAllowManualEntries() ? 1 : 0);
        contentValues.put("`isManageEntriesAdmin`", model.isManageEntriesAdmin() ? 1 : 0);
        contentValues.put("`isManageEntriesManager`", model.isManageEntriesManager() ? 1 : 0);
        contentValues.put("`isManageEntriesEmployee`", model.isManageEntriesEmployee() ? 1 : 0);
        contentValues.put("`isEnableLocationTracking`", model.isEnableLocationTracking() ? 1 : 0);
        contentValues.put("`isAllowSpecificPermission`", model.isAllowSpecificPermission() ? 1 : 0);
        contentValues.put("`isRequireJobsOnClockIn`", model.isRequireJobsOnClockIn() ? 1 : 0);
        contentValues.put("`isEnableDepartments`", model.isEnableDepartments() ? 1 : 0);
    }

    /**
     * Pairs with getCompiledStatementQuery: the id takes position 1, and the offset of 1 shifts
     * the insert binders to positions 2 to 20, so all twenty placeholders are covered.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, CompanySettings model) {
        statement.bindNumberOrNull(1, model.getC_settings_id());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Copies one cursor row into an existing model. The model is filled in place rather than
     * created here, so callers supply it, for example from newInstance.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, CompanySettings model) {
        // A missing column or a NULL key gives a null id rather than 0. That is the state exists()
        // and the key binders treat as not yet assigned.
        model.setC_settings_id(cursor.getIntOrDefault("c_settings_id", null));
        // Uses the cursor's single-argument default for companyId when the column is absent or
        // NULL.
        model.setCompanyId(cursor.getIntOrDefault("companyId"));
        // Text columns fall back to "", which mirrors the empty strings the binders write for null
        // fields.
        model.setStartDay(cursor.getStringOrDefault("startDay", ""));
        model.setHInWeek(cursor.getStringOrDefault("hInWeek", ""));
        model.setHInDay(cursor.getStringOrDefault("hInDay", ""));
        // getColumnIndex returns -1 when the query did not select this column. That case and a
        // NULL value both leave the flag false instead of throwing.
        int index_isDailyOt = cursor.getColumnIndex("isDailyOt");
        if (index_isDailyOt != -1 && !cursor.isNull(index_isDailyOt)) {
            model.setDailyOt(cursor.getBoolean(index_isDailyOt));
        } else {
            model.setDailyOt(false);
        }

        int index_isWeeklyOt = cursor.getColumnIndex("isWeeklyOt");
        if (index_isWeeklyOt != -1 && !cursor.isNull(index_isWeeklyOt)) {
            model.setWeeklyOt(cursor.getBoolean(index_isWeeklyOt));
        } else {
            model.setWeeklyOt(false);
        }

        // overtime and payroll follow the same "" fallback as the other text columns written with
        // empty-string defaults.
        model.setOvertime(cursor.getStringOrDefault("overtime", ""));
        model.setPayroll(cursor.getStringOrDefault("payroll", ""));
        // No explicit fallback is passed, matching the binders that keep these two payroll columns
        // nullable.
        model.setFirstPayroll(cursor.getStringOrDefault("firstPayroll"));
        model.setSecondPayroll(cursor.getStringOrDefault("secondPayroll"));
        // The remaining flags repeat the isDailyOt pattern: read only when the column is present
        // and non-NULL, otherwise false. A partial projection therefore yields false for every
        // unselected flag.
        int index_isEmailReportEnabled = cursor.getColumnIndex("isEmailReportEnabled");
        if (index_isEmailReportEnabled != -1 && !cursor.isNull(index_isEmailReportEnabled)) {
            model.setEmailReportEnabled(cursor.getBoolean(index_isEmailReportEnabled));
        } else {
            model.setEmailReportEnabled(false);
        }

        int index_isAllowManualEntries = cursor.getColumnIndex("isAllowManualEntries");
        if (index_isAllowManualEntries != -1 && !cursor.isNull(index_isAllowManualEntries)) {
            model.setAllowManualEntries(cursor.getBoolean(index_isAllowManualEntries));
        } else {
            model.setAllowManualEntries(false);
        }

        int index_isManageEntriesAdmin = cursor.getColumnIndex("isManageEntriesAdmin");
        if (index_isManageEntriesAdmin != -1 && !cursor.isNull(index_isManageEntriesAdmin)) {
            model.setManageEntriesAdmin(cursor.getBoolean(index_isManageEntriesAdmin));
        } else {
            model.setManageEntriesAdmin(false);
        }

        int index_isManageEntriesManager = cursor.getColumnIndex("isManageEntriesManager");
        if (index_isManageEntriesManager != -1 && !cursor.isNull(index_isManageEntriesManager)) {
            model.setManageEntriesManager(cursor.getBoolean(index_isManageEntriesManager));
        } else {
            model.setManageEntriesManager(false);
        }

        int index_isManageEntriesEmployee = cursor.getColumnIndex("isManageEntriesEmployee");
        if (index_isManageEntriesEmployee != -1 && !cursor.isNull(index_isManageEntriesEmployee)) {
            model.setManageEntriesEmployee(cursor.getBoolean(index_isManageEntriesEmployee));
        } else {
            model.setManageEntriesEmployee(false);
        }

        int index_isEnableLocationTracking = cursor.getColumnIndex("isEnableLocationTracking");
        if (index_isEnableLocationTracking != -1 && !cursor.isNull(index_isEnableLocationTracking)) {
            model.setEnableLocationTracking(cursor.getBoolean(index_isEnableLocationTracking));
        } else {
            model.setEnableLocationTracking(false);
        }

        int index_isAllowSpecificPermission = cursor.getColumnIndex("isAllowSpecificPermission");
        if (index_isAllowSpecificPermission != -1 && !cursor.isNull(index_isAllowSpecificPermission)) {
            model.setAllowSpecificPermission(cursor.getBoolean(index_isAllowSpecificPermission));
        } else {
            model.setAllowSpecificPermission(false);
        }

        int index_isRequireJobsOnClockIn = cursor.getColumnIndex("isRequireJobsOnClockIn");
        if (index_isRequireJobsOnClockIn != -1 && !cursor.isNull(index_isRequireJobsOnClockIn)) {
            model.setRequireJobsOnClockIn(cursor.getBoolean(index_isRequireJobsOnClockIn));
        } else {
            model.setRequireJobsOnClockIn(false);
        }

        // isEnableDepartments is the last column in table order and the last field read, which
        // closes the mapping that every binder follows.
        int index_isEnableDepartments = cursor.getColumnIndex("isEnableDepartments");
        if (index_isEnableDepartments != -1 && !cursor.isNull(index_isEnableDepartments)) {
            model.setEnableDepartments(cursor.getBoolean(index_isEnableDepartments));
        } else {
            model.setEnableDepartments(false);
        }
    }

    /**
     * Checks whether a row with the model's key is present.
     */
    @Override
    public final boolean exists(CompanySettings model, DatabaseWrapper wrapper) {
        // An id of zero or below short-circuits to false without querying, for example id 0 gives
        // false at once. A null or positive id runs a count query filtered by
        // getPrimaryConditionClause and returns true only if it finds data.
        return ((model.getC_settings_id() != null && model.getC_settings_id() > 0) || model.getC_settings_id() == null)
            && SQLite.selectCountOf()
            .from(CompanySettings.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Omits c_settings_id so SQLite assigns the key. There are 19 placeholders, bound by
     * bindToInsertStatement with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CompanySettings`(`companyId`,`startDay`,`hInWeek`,`hInDay`,`isDailyOt`,`isWeeklyOt`,`overtime`,`payroll`,`firstPayroll`,`secondPayroll`,`isEmailReportEnabled`,`isAllowManualEntries`,`isManageEntriesAdmin`,`isManageEntriesManager`,`isManageEntriesEmployee`,`isEnableLocationTracking`,`isAllowSpecificPermission`,`isRequireJobsOnClockIn`,`isEnableDepartments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Includes the key as the first of 20 columns so a model's existing id can be inserted
     * explicitly. It is bound through bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CompanySettings`(`c_settings_id`,`companyId`,`startDay`,`hInWeek`,`hInDay`,`isDailyOt`,`isWeeklyOt`,`overtime`,`payroll`,`firstPayroll`,`secondPayroll`,`isEmailReportEnabled`,`isAllowManualEntries`,`isManageEntriesAdmin`,`isManageEntriesManager`,`isManageEntriesEmployee`,`isEnableLocationTracking`,`isAllowSpecificPermission`,`isRequireJobsOnClockIn`,`isEnableDepartments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * SET lists all twenty columns in table order, followed by the key in WHERE, for 21
     * placeholders that bindToUpdateStatement fills by position.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CompanySettings` SET `c_settings_id`=?,`companyId`=?,`startDay`=?,`hInWeek`=?,`hInDay`=?,`isDailyOt`=?,`isWeeklyOt`=?,`overtime`=?,`payroll`=?,`firstPayroll`=?,`secondPayroll`=?,`isEmailReportEnabled`=?,`isAllowManualEntries`=?,`isManageEntriesAdmin`=?,`isManageEntriesManager`=?,`isManageEntriesEmployee`=?,`isEnableLocationTracking`=?,`isAllowSpecificPermission`=?,`isRequireJobsOnClockIn`=?,`isEnableDepartments`=? WHERE `c_settings_id`=?";
    }

    /**
     * Deletes by primary key only. The single placeholder is filled by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CompanySettings` WHERE `c_settings_id`=?";
    }

    /**
     * Produces an empty model through the no-argument constructor, ready for loadFromCursor to
     * populate.
     */
    @Override
    public final CompanySettings newInstance() {
        return new CompanySettings();
    }
}
