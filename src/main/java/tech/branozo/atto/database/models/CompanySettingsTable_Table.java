/*
 * Maps CompanySettingsTable model objects to and from rows of a SQLite table of the same name,
 * under DBFlow's ModelAdapter contract. Static Property objects name each of the 49 columns for
 * typed queries and getProperty lookups. Writes go through the statement binders or the
 * ContentValues binders, and reads go through loadFromCursor. All of these, plus
 * ALL_COLUMN_PROPERTIES and the SQL strings at the end, list the columns in one fixed order, so a
 * column added or moved in one place must move in every place. Twelve flags are nullable and go
 * through a BooleanConverter held by the adapter instance. The others are written directly as 1 or
 * 0. The id column autoincrements, and the saver writes the new key back into the model.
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

public final class CompanySettingsTable_Table extends ModelAdapter<CompanySettingsTable> {
    /**
     * Autoincrementing primary key. It is the only column in the WHERE clauses of update, delete
     * and exists. After an insert, updateAutoIncrement copies the key SQLite assigned back into
     * the model.
     */
    public static final Property<Integer> id;

    /**
     * Bound with bindLong and no null branch, so the model getter must yield a value. On read, a
     * null or missing column becomes 0 through getIntOrDefault.
     */
    public static final Property<Integer> companyId;

    /**
     * First of twelve plain Boolean properties. The binders write it as 1 or 0 with no null
     * branch, and loadFromCursor turns a NULL or absent column into false rather than null.
     */
    public static final Property<Boolean> isWeeklyOvertime;

    /**
     * Nullable integer. bindNumberOrNull writes SQL NULL for a null getter result, and
     * loadFromCursor passes null as the default, so a NULL reads back as null rather than 0.
     */
    public static final Property<Integer> payrollSecondClose;

    public static final Property<Boolean> isDailyDoubleOvertime;

    public static final Property<Integer> breakType;

    public static final Property<Integer> breakRule;

    /**
     * Text column where the writers replace a null model value with an empty string. A null
     * therefore comes back as "" after a save and reload, never as null.
     */
    public static final Property<String> weeklyCalculateAfter;

    public static final Property<Boolean> isDailyOvertime;

    public static final Property<Boolean> isManageEntriesEmployee;

    public static final Property<Boolean> isPayrollEmail;

    public static final Property<Integer> payrollSchedule;

    /**
     * Float in the model, but stored in a REAL column through bindDouble. A value such as 0.1f
     * widens to 0.10000000149011612 on the way in, and getFloatOrDefault narrows it back to the
     * same 0.1f on read.
     */
    public static final Property<Float> dailyPayRate;

    public static final Property<Boolean> isEnableDepartments;

    public static final Property<Integer> locationTracking;

    public static final Property<Boolean> isClockInRestrict;

    public static final Property<Boolean> isManageEntriesAdmin;

    public static final Property<Boolean> isRequireJobsOnClockIn;

    public static final Property<Integer> payrollFirstClose;

    public static final Property<Boolean> isAllowSpecificPermission;

    public static final Property<Integer> startDay;

    public static final Property<String> dailyCalculateAfter;

    public static final Property<Float> weeklyPayRate;

    public static final Property<Boolean> isManageEntriesManager;

    public static final Property<Float> dailyDoublePayRate;

    public static final Property<Boolean> isAllowManualEntries;

    public static final Property<String> breakLength;

    public static final Property<String> dailyDoubleCalculateAfter;

    public static final Property<Integer> currencyId;

    /**
     * First of twelve TypeConvertedProperty flags: Integer in the column, Boolean in the model.
     * Unlike the plain flags, these can hold null both in the model and in the row, so they carry
     * three states.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isMileageTrackingEnabled;

    public static final Property<Integer> publicHolidayCountryId;

    /**
     * Nullable text written with bindStringOrNull. Unlike the four columns that fall back to "", a
     * null here stays NULL in the row and reads back as null.
     */
    public static final Property<String> publicHolidayCountryName;

    public static final TypeConvertedProperty<Integer, Boolean> isPublicHolidays;

    /**
     * Nullable Double bound with bindDoubleOrNull, so SQL NULL and a real 0.0 stay distinct after
     * a round trip.
     */
    public static final Property<Double> publicHolidaysPayRate;

    public static final TypeConvertedProperty<Integer, Boolean> isSeventhDayOvertime;

    public static final TypeConvertedProperty<Integer, Boolean> isSaturdays;

    public static final Property<Double> saturdaysPayRate;

    public static final TypeConvertedProperty<Integer, Boolean> isSundays;

    public static final Property<Double> sundaysPayRate;

    public static final TypeConvertedProperty<Integer, Boolean> isNightShifts;

    public static final Property<String> nightShiftCalculateFrom;

    public static final Property<String> nightShiftCalculateTill;

    public static final Property<Double> nightShiftPayRate;

    public static final TypeConvertedProperty<Integer, Boolean> isTeamScheduleEmployeeAccess;

    public static final TypeConvertedProperty<Integer, Boolean> isTimeOffRequests;

    public static final TypeConvertedProperty<Integer, Boolean> isTimeOffRequireManagerApproval;

    public static final TypeConvertedProperty<Integer, Boolean> isTradeShiftRequests;

    public static final TypeConvertedProperty<Integer, Boolean> isCoverShiftRequests;

    public static final TypeConvertedProperty<Integer, Boolean> isDropShifts;

    /**
     * Converter between Boolean model values and Integer column values for the twelve
     * type-converted flags. It lives on the instance because the static properties reach it only
     * through the registered adapter.
     */
    private final BooleanConverter booleanConverter;

    static {
        // Builds every column Property once, when the class loads. Each takes the model class and
        // the bare column name, and that name is what getProperty's switch and the SQL strings use
        // in quoted form.
        id = new Property<Integer>(CompanySettingsTable.class, "id");
        companyId = new Property<Integer>(CompanySettingsTable.class, "companyId");
        isWeeklyOvertime = new Property<Boolean>(CompanySettingsTable.class, "isWeeklyOvertime");
        payrollSecondClose = new Property<Integer>(CompanySettingsTable.class, "payrollSecondClose");
        isDailyDoubleOvertime = new Property<Boolean>(CompanySettingsTable.class, "isDailyDoubleOvertime");
        breakType = new Property<Integer>(CompanySettingsTable.class, "breakType");
        breakRule = new Property<Integer>(CompanySettingsTable.class, "breakRule");
        weeklyCalculateAfter = new Property<String>(CompanySettingsTable.class, "weeklyCalculateAfter");
        isDailyOvertime = new Property<Boolean>(CompanySettingsTable.class, "isDailyOvertime");
        isManageEntriesEmployee = new Property<Boolean>(CompanySettingsTable.class, "isManageEntriesEmployee");
        isPayrollEmail = new Property<Boolean>(CompanySettingsTable.class, "isPayrollEmail");
        payrollSchedule = new Property<Integer>(CompanySettingsTable.class, "payrollSchedule");
        dailyPayRate = new Property<Float>(CompanySettingsTable.class, "dailyPayRate");
        isEnableDepartments = new Property<Boolean>(CompanySettingsTable.class, "isEnableDepartments");
        locationTracking = new Property<Integer>(CompanySettingsTable.class, "locationTracking");
        isClockInRestrict = new Property<Boolean>(CompanySettingsTable.class, "isClockInRestrict");
        isManageEntriesAdmin = new Property<Boolean>(CompanySettingsTable.class, "isManageEntriesAdmin");
        isRequireJobsOnClockIn = new Property<Boolean>(CompanySettingsTable.class, "isRequireJobsOnClockIn");
        payrollFirstClose = new Property<Integer>(CompanySettingsTable.class, "payrollFirstClose");
        isAllowSpecificPermission = new Property<Boolean>(CompanySettingsTable.class, "isAllowSpecificPermission");
        startDay = new Property<Integer>(CompanySettingsTable.class, "startDay");
        dailyCalculateAfter = new Property<String>(CompanySettingsTable.class, "dailyCalculateAfter");
        weeklyPayRate = new Property<Float>(CompanySettingsTable.class, "weeklyPayRate");
        isManageEntriesManager = new Property<Boolean>(CompanySettingsTable.class, "isManageEntriesManager");
        dailyDoublePayRate = new Property<Float>(CompanySettingsTable.class, "dailyDoublePayRate");
        isAllowManualEntries = new Property<Boolean>(CompanySettingsTable.class, "isAllowManualEntries");
        breakLength = new Property<String>(CompanySettingsTable.class, "breakLength");
        dailyDoubleCalculateAfter = new Property<String>(CompanySettingsTable.class, "dailyDoubleCalculateAfter");
        currencyId = new Property<Integer>(CompanySettingsTable.class, "currencyId");
        // The converter getter runs only when the property needs a converter, not at class load.
        // At that point it asks FlowManager for the registered adapter of the given class and
        // borrows its booleanConverter. This needs an adapter instance to exist, because
        // booleanConverter is only set in the constructor.
        isMileageTrackingEnabled = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isMileageTrackingEnabled",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  // The cast assumes FlowManager returns this adapter type for the class passed
                  // in. Any other adapter would raise ClassCastException here.
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        publicHolidayCountryId = new Property<Integer>(CompanySettingsTable.class, "publicHolidayCountryId");
        publicHolidayCountryName = new Property<String>(CompanySettingsTable.class, "publicHolidayCountryName");
        // isPublicHolidays takes insert slot 32 (with start 0) and update slot 33. The getter
        // below resolves its converter the same way as the mileage flag.
        isPublicHolidays = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isPublicHolidays",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        publicHolidaysPayRate = new Property<Double>(CompanySettingsTable.class, "publicHolidaysPayRate");
        // isSeventhDayOvertime binds at insert slot 34 and update slot 35. Null in the model is
        // written as SQL NULL through the converter.
        isSeventhDayOvertime = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isSeventhDayOvertime",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        // isSaturdays takes insert slot 35 and update slot 36. Its rate column saturdaysPayRate
        // follows at slots 36 and 37.
        isSaturdays = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isSaturdays",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        saturdaysPayRate = new Property<Double>(CompanySettingsTable.class, "saturdaysPayRate");
        // isSundays takes insert slot 37 and update slot 38. sundaysPayRate follows at 38 and 39.
        isSundays = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isSundays",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        sundaysPayRate = new Property<Double>(CompanySettingsTable.class, "sundaysPayRate");
        // isNightShifts takes insert slot 39 and update slot 40. The two text bounds and the night
        // rate that follow are all nullable, with no empty-string fallback.
        isNightShifts = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isNightShifts",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        nightShiftCalculateFrom = new Property<String>(CompanySettingsTable.class, "nightShiftCalculateFrom");
        nightShiftCalculateTill = new Property<String>(CompanySettingsTable.class, "nightShiftCalculateTill");
        nightShiftPayRate = new Property<Double>(CompanySettingsTable.class, "nightShiftPayRate");
        // isTeamScheduleEmployeeAccess takes insert slot 43 and update slot 44. It starts the run
        // of six converted flags that closes the column list.
        isTeamScheduleEmployeeAccess = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isTeamScheduleEmployeeAccess",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        // isTimeOffRequests takes insert slot 44 and update slot 45.
        isTimeOffRequests = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isTimeOffRequests",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        // isTimeOffRequireManagerApproval takes insert slot 45 and update slot 46.
        isTimeOffRequireManagerApproval = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isTimeOffRequireManagerApproval",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        // isTradeShiftRequests takes insert slot 46 and update slot 47.
        isTradeShiftRequests = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isTradeShiftRequests",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        // isCoverShiftRequests takes insert slot 47 and update slot 48.
        isCoverShiftRequests = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isCoverShiftRequests",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
        // isDropShifts is the last column: insert slot 48 and update slot 49, with slot 50 of the
        // update left for the WHERE id.
        isDropShifts = new TypeConvertedProperty<Integer, Boolean>(CompanySettingsTable.class, "isDropShifts",true, new TypeConvertedProperty.TypeConverterGetter() { 
            @Override
            public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                  return ((CompanySettingsTable_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
            }});
    }

    /**
     * Static initialisers run in source order, so this array is filled only after the static block
     * has assigned every property. Placed above that block, it would capture 49 nulls. Its order
     * matches the compiled INSERT, CREATE and UPDATE column order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,companyId,isWeeklyOvertime,payrollSecondClose,isDailyDoubleOvertime,breakType,breakRule,weeklyCalculateAfter,isDailyOvertime,isManageEntriesEmployee,isPayrollEmail,payrollSchedule,dailyPayRate,isEnableDepartments,locationTracking,isClockInRestrict,isManageEntriesAdmin,isRequireJobsOnClockIn,payrollFirstClose,isAllowSpecificPermission,startDay,dailyCalculateAfter,weeklyPayRate,isManageEntriesManager,dailyDoublePayRate,isAllowManualEntries,breakLength,dailyDoubleCalculateAfter,currencyId,isMileageTrackingEnabled,publicHolidayCountryId,publicHolidayCountryName,isPublicHolidays,publicHolidaysPayRate,isSeventhDayOvertime,isSaturdays,saturdaysPayRate,isSundays,sundaysPayRate,isNightShifts,nightShiftCalculateFrom,nightShiftCalculateTill,nightShiftPayRate,isTeamScheduleEmployeeAccess,isTimeOffRequests,isTimeOffRequireManagerApproval,isTradeShiftRequests,isCoverShiftRequests,isDropShifts};

    /**
     * Fetches the converter that the database holder registered for Boolean. The cast requires
     * that converter to be a BooleanConverter, and the type-converted properties and all the
     * converted-flag binders depend on this field being set.
     */
    public CompanySettingsTable_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        booleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
    }

    /**
     * Tells DBFlow which model class this adapter serves, which ties FlowManager lookups of
     * CompanySettingsTable to this instance.
     */
    @Override
    public final Class<CompanySettingsTable> getModelClass() {
        return CompanySettingsTable.class;
    }

    /**
     * Returned in backticks so it can be dropped straight into generated SQL. The hand-written SQL
     * strings below use the same quoted name.
     */
    @Override
    public final String getTableName() {
        return "`CompanySettingsTable`";
    }

    /**
     * Returns the shared static array itself, so callers must not change its elements.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds 48 values for the column list without id. start shifts every index: with start 0,
     * companyId lands in slot 1, matching getInsertStatementQuery. With start 1 (from
     * bindToStatement), everything moves up one so slot 1 is free for id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
            CompanySettingsTable model, int start) {
        // No null branch, so a null company id from the getter cannot be bound here.
        databaseStatement.bindLong(1 + start, model.getCompanyId());
        databaseStatement.bindLong(2 + start, model.isWeeklyOvertime() ? 1L : 0L);
        // bindNumberOrNull writes SQL NULL when the getter returns null, otherwise the long value
        // of the number.
        databaseStatement.bindNumberOrNull(3 + start, model.getPayrollSecondClose());
        databaseStatement.bindLong(4 + start, model.isDailyDoubleOvertime() ? 1L : 0L);
        databaseStatement.bindLong(5 + start, model.getBreakType());
        databaseStatement.bindLong(6 + start, model.getBreakRule());
        // A null string becomes "" instead of NULL. loadFromCursor uses "" as the default for the
        // same column, so both paths agree on the empty-string form.
        if (model.getWeeklyCalculateAfter() != null) {
            databaseStatement.bindString(7 + start, model.getWeeklyCalculateAfter());
        } else {
            databaseStatement.bindString(7 + start, "");
        }
        databaseStatement.bindLong(8 + start, model.isDailyOvertime() ? 1L : 0L);
        databaseStatement.bindLong(9 + start, model.isManageEntriesEmployee() ? 1L : 0L);
        databaseStatement.bindLong(10 + start, model.isPayrollEmail() ? 1L : 0L);
        databaseStatement.bindLong(11 + start, model.getPayrollSchedule());
        // The Float rate widens to double for the REAL column. There is no null branch, so the
        // getter must yield a number.
        databaseStatement.bindDouble(12 + start, model.getDailyPayRate());
        databaseStatement.bindLong(13 + start, model.isEnableDepartments() ? 1L : 0L);
        databaseStatement.bindLong(14 + start, model.getLocationTracking());
        databaseStatement.bindLong(15 + start, model.isClockInRestrict() ? 1L : 0L);
        databaseStatement.bindLong(16 + start, model.isManageEntriesAdmin() ? 1L : 0L);
        databaseStatement.bindLong(17 + start, model.isRequireJobsOnClockIn() ? 1L : 0L);
        databaseStatement.bindNumberOrNull(18 + start, model.getPayrollFirstClose());
        databaseStatement.bindLong(19 + start, model.isAllowSpecificPermission() ? 1L : 0L);
        databaseStatement.bindLong(20 + start, model.getStartDay());
        if (model.getDailyCalculateAfter() != null) {
            databaseStatement.bindString(21 + start, model.getDailyCalculateAfter());
        } else {
            databaseStatement.bindString(21 + start, "");
        }
        databaseStatement.bindDouble(22 + start, model.getWeeklyPayRate());
        databaseStatement.bindLong(23 + start, model.isManageEntriesManager() ? 1L : 0L);
        databaseStatement.bindDouble(24 + start, model.getDailyDoublePayRate());
        databaseStatement.bindLong(25 + start, model.isAllowManualEntries() ? 1L : 0L);
        if (model.getBreakLength() != null) {
            databaseStatement.bindString(26 + start, model.getBreakLength());
        } else {
            databaseStatement.bindString(26 + start, "");
        }
        if (model.getDailyDoubleCalculateAfter() != null) {
            databaseStatement.bindString(27 + start, model.getDailyDoubleCalculateAfter());
        } else {
            databaseStatement.bindString(27 + start, "");
        }
        databaseStatement.bindNumberOrNull(28 + start, model.getCurrencyId());
        // Null flags stay SQL NULL. A non-null Boolean goes through getDBValue, which yields 1 for
        // true and 0 for false, so true binds 1 at slot 29 + start.
        databaseStatement.bindNumberOrNull(29 + start, (model.isMileageTrackingEnabled() != null ? booleanConverter.getDBValue(model.isMileageTrackingEnabled()) : null));
        databaseStatement.bindNumberOrNull(30 + start, model.getPublicHolidayCountryId());
        // Text without the empty-string fallback: a null name is stored as NULL, unlike the four
        // columns that map null to "".
        databaseStatement.bindStringOrNull(31 + start, model.getPublicHolidayCountryName());
        databaseStatement.bindNumberOrNull(32 + start, (model.isPublicHolidays() != null ? booleanConverter.getDBValue(model.isPublicHolidays()) : null));
        // Nullable Double rate; a null getter result binds SQL NULL instead of 0.0.
        databaseStatement.bindDoubleOrNull(33 + start, model.getPublicHolidaysPayRate());
        databaseStatement.bindNumberOrNull(34 + start, (model.isSeventhDayOvertime() != null ? booleanConverter.getDBValue(model.isSeventhDayOvertime()) : null));
        databaseStatement.bindNumberOrNull(35 + start, (model.isSaturdays() != null ? booleanConverter.getDBValue(model.isSaturdays()) : null));
        databaseStatement.bindDoubleOrNull(36 + start, model.getSaturdaysPayRate());
        databaseStatement.bindNumberOrNull(37 + start, (model.isSundays() != null ? booleanConverter.getDBValue(model.isSundays()) : null));
        databaseStatement.bindDoubleOrNull(38 + start, model.getSundaysPayRate());
        databaseStatement.bindNumberOrNull(39 + start, (model.isNightShifts() != null ? booleanConverter.getDBValue(model.isNightShifts()) : null));
        databaseStatement.bindStringOrNull(40 + start, model.getNightShiftCalculateFrom());
        databaseStatement.bindStringOrNull(41 + start, model.getNightShiftCalculateTill());
        databaseStatement.bindDoubleOrNull(42 + start, model.getNightShiftPayRate());
        databaseStatement.bindNumberOrNull(43 + start, (model.isTeamScheduleEmployeeAccess() != null ? booleanConverter.getDBValue(model.isTeamScheduleEmployeeAccess()) : null));
        databaseStatement.bindNumberOrNull(44 + start, (model.isTimeOffRequests() != null ? booleanConverter.getDBValue(model.isTimeOffRequests()) : null));
        databaseStatement.bindNumberOrNull(45 + start, (model.isTimeOffRequireManagerApproval() != null ? booleanConverter.getDBValue(model.isTimeOffRequireManagerApproval()) : null));
        databaseStatement.bindNumberOrNull(46 + start, (model.isTradeShiftRequests() != null ? booleanConverter.getDBValue(model.isTradeShiftRequests()) : null));
        databaseStatement.bindNumberOrNull(47 + start, (model.isCoverShiftRequests() != null ? booleanConverter.getDBValue(model.isCoverShiftRequests()) : null));
        databaseStatement.bindNumberOrNull(48 + start, (model.isDropShifts() != null ? booleanConverter.getDBValue(model.isDropShifts()) : null));
    }

    /**
     * Fills getUpdateStatementQuery's 50 placeholders. Slot 1 sets id, slots 2 to 49 repeat the
     * insert values shifted up by one, and slot 50 feeds WHERE id=?. The same model id goes to
     * both ends, so the key is rewritten with its own value.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
            CompanySettingsTable model) {
        // Slot 1 is the SET id=? value, not the row selector. The selector is bound last.
        databaseStatement.bindLong(1, model.getId());
        databaseStatement.bindLong(2, model.getCompanyId());
        databaseStatement.bindLong(3, model.isWeeklyOvertime() ? 1L : 0L);
        databaseStatement.bindNumberOrNull(4, model.getPayrollSecondClose());
        databaseStatement.bindLong(5, model.isDailyDoubleOvertime() ? 1L : 0L);
        databaseStatement.bindLong(6, model.getBreakType());
        databaseStatement.bindLong(7, model.getBreakRule());
        if (model.getWeeklyCalculateAfter() != null) {
            databaseStatement.bindString(8, model.getWeeklyCalculateAfter());
        } else {
            databaseStatement.bindString(8, "");
        }
        databaseStatement.bindLong(9, model.isDailyOvertime() ? 1L : 0L);
        databaseStatement.bindLong(10, model.isManageEntriesEmployee() ? 1L : 0L);
        databaseStatement.bindLong(11, model.isPayrollEmail() ? 1L : 0L);
        databaseStatement.bindLong(12, model.getPayrollSchedule());
        databaseStatement.bindDouble(13, model.getDailyPayRate());
        databaseStatement.bindLong(14, model.isEnableDepartments() ? 1L : 0L);
        databaseStatement.bindLong(15, model.getLocationTracking());
        databaseStatement.bindLong(16, model.isClockInRestrict() ? 1L : 0L);
        databaseStatement.bindLong(17, model.isManageEntriesAdmin() ? 1L : 0L);
        databaseStatement.bindLong(18, model.isRequireJobsOnClockIn() ? 1L : 0L);
        databaseStatement.bindNumberOrNull(19, model.getPayrollFirstClose());
        databaseStatement.bindLong(20, model.isAllowSpecificPermission() ? 1L : 0L);
        databaseStatement.bindLong(21, model.getStartDay());
        if (model.getDailyCalculateAfter() != null) {
            databaseStatement.bindString(22, model.getDailyCalculateAfter());
        } else {
            databaseStatement.bindString(22, "");
        }
        databaseStatement.bindDouble(23, model.getWeeklyPayRate());
        databaseStatement.bindLong(24, model.isManageEntriesManager() ? 1L : 0L);
        databaseStatement.bindDouble(25, model.getDailyDoublePayRate());
        databaseStatement.bindLong(26, model.isAllowManualEntries() ? 1L : 0L);
        if (model.getBreakLength() != null) {
            databaseStatement.bindString(27, model.getBreakLength());
        } else {
            databaseStatement.bindString(27, "");
        }
        if (model.getDailyDoubleCalculateAfter() != null) {
            databaseStatement.bindString(28, model.getDailyDoubleCalculateAfter());
        } else {
            databaseStatement.bindString(28, "");
        }
        databaseStatement.bindNumberOrNull(29, model.getCurrencyId());
        databaseStatement.bindNumberOrNull(30, (model.isMileageTrackingEnabled() != null ? booleanConverter.getDBValue(model.isMileageTrackingEnabled()) : null));
        databaseStatement.bindNumberOrNull(31, model.getPublicHolidayCountryId());
        databaseStatement.bindStringOrNull(32, model.getPublicHolidayCountryName());
        databaseStatement.bindNumberOrNull(33, (model.isPublicHolidays() != null ? booleanConverter.getDBValue(model.isPublicHolidays()) : null));
        databaseStatement.bindDoubleOrNull(34, model.getPublicHolidaysPayRate());
        databaseStatement.bindNumberOrNull(35, (model.isSeventhDayOvertime() != null ? booleanConverter.getDBValue(model.isSeventhDayOvertime()) : null));
        databaseStatement.bindNumberOrNull(36, (model.isSaturdays() != null ? booleanConverter.getDBValue(model.isSaturdays()) : null));
        databaseStatement.bindDoubleOrNull(37, model.getSaturdaysPayRate());
        databaseStatement.bindNumberOrNull(38, (model.isSundays() != null ? booleanConverter.getDBValue(model.isSundays()) : null));
        databaseStatement.bindDoubleOrNull(39, model.getSundaysPayRate());
        databaseStatement.bindNumberOrNull(40, (model.isNightShifts() != null ? booleanConverter.getDBValue(model.isNightShifts()) : null));
        databaseStatement.bindStringOrNull(41, model.getNightShiftCalculateFrom());
        databaseStatement.bindStringOrNull(42, model.getNightShiftCalculateTill());
        databaseStatement.bindDoubleOrNull(43, model.getNightShiftPayRate());
        databaseStatement.bindNumberOrNull(44, (model.isTeamScheduleEmployeeAccess() != null ? booleanConverter.getDBValue(model.isTeamScheduleEmployeeAccess()) : null));
        databaseStatement.bindNumberOrNull(45, (model.isTimeOffRequests() != null ? booleanConverter.getDBValue(model.isTimeOffRequests()) : null));
        databaseStatement.bindNumberOrNull(46, (model.isTimeOffRequireManagerApproval() != null ? booleanConverter.getDBValue(model.isTimeOffRequireManagerApproval()) : null));
        databaseStatement.bindNumberOrNull(47, (model.isTradeShiftRequests() != null ? booleanConverter.getDBValue(model.isTradeShiftRequests()) : null));
        databaseStatement.bindNumberOrNull(48, (model.isCoverShiftRequests() != null ? booleanConverter.getDBValue(model.isCoverShiftRequests()) : null));
        databaseStatement.bindNumberOrNull(49, (model.isDropShifts() != null ? booleanConverter.getDBValue(model.isDropShifts()) : null));
        // Selects the row to update. If no row has this id, the statement changes nothing.
        databaseStatement.bindLong(50, model.getId());
    }

    /**
     * Binds only the key for getDeleteStatementQuery's single placeholder. The other fields of the
     * model play no part in which row is removed.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
            CompanySettingsTable model) {
        databaseStatement.bindLong(1, model.getId());
    }

    /**
     * Called after an insert with the key SQLite assigned. intValue narrows the Number, so the
     * model keeps the key as an int.
     */
    @Override
    public final void updateAutoIncrement(CompanySettingsTable model, Number id) {
        model.setId(id.intValue());
    }

    /**
     * Exposes the current key so the saver can tell whether the model already has one. A fresh
     * model that has not been saved carries whatever its id field holds before any insert.
     */
    @Override
    public final Number getAutoIncrementingId(CompanySettingsTable model) {
        return model.getId();
    }

    /**
     * Unquoted, unlike the column names in the SQL strings, and it must name the same column the
     * CREATE statement marks AUTOINCREMENT.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Writes the full row including id, then delegates the other 48 columns to bindToInsertValues.
     * Splitting it this way keeps one place that lists the non-key columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, CompanySettingsTable model) {
        // Placed first so the insert-values helper below adds every other column after it.
        values.put("`id`", model.getId());
        // Keys are backtick-quoted column names, and each value mirrors the statement binders'
        // null rules.
        bindToInsertValues(values, model);
    }

    /**
     * Builds ContentValues for an insert that leaves id to SQLite. Plain flags become 1 or 0,
     * converted flags go through getDBValue, and the four fallback strings become "" when null.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CompanySettingsTable model) {
        // Any null rule for companyId here depends on the getter's type, since ContentValues.put
        // accepts boxed values.
        values.put("`companyId`", model.getCompanyId());
        values.put("`isWeeklyOvertime`", model.isWeeklyOvertime() ? 1 : 0);
        values.put("`payrollSecondClose`", model.getPayrollSecondClose());
        values.put("`isDailyDoubleOvertime`", model.isDailyDoubleOvertime() ? 1 : 0);
        values.put("`breakType`", model.getBreakType());
        values.put("`breakRule`", model.getBreakRule());
        // Same empty-string fallback as in the statement binders, so a row written by either path
        // reads back alike.
        values.put("`weeklyCalculateAfter`", model.getWeeklyCalculateAfter() != null ? model.getWeeklyCalculateAfter() : "");
        values.put("`isDailyOvertime`", model.isDailyOvertime() ? 1 : 0);
        values.put("`isManageEntriesEmployee`", model.isManageEntriesEmployee() ? 1 : 0);
        values.put("`isPayrollEmail`", model.isPayrollEmail() ? 1 : 0);
        values.put("`payrollSchedule`", model.getPayrollSchedule());
        values.put("`dailyPayRate`", model.getDailyPayRate());
        values.put("`isEnableDepartments`", model.isEnableDepartments() ? 1 : 0);
        values.put("`locationTracking`", model.getLocationTracking());
        values.put("`isClockInRestrict`", model.isClockInRestrict() ? 1 : 0);
        values.put("`isManageEntriesAdmin`", model.isManageEntriesAdmin() ? 1 : 0);
        values.put("`isRequireJobsOnClockIn`", model.isRequireJobsOnClockIn() ? 1 : 0);
        values.put("`payrollFirstClose`", model.getPayrollFirstClose());
        values.put("`isAllowSpecificPermission`", model.isAllowSpecificPermission() ? 1 : 0);
        values.put("`startDay`", model.getStartDay());
        values.put("`dailyCalculateAfter`", model.getDailyCalculateAfter() != null ? model.getDailyCalculateAfter() : "");
        values.put("`weeklyPayRate`", model.getWeeklyPayRate());
        values.put("`isManageEntriesManager`", model.isManageEntriesManager() ? 1 : 0);
        values.put("`dailyDoublePayRate`", model.getDailyDoublePayRate());
        values.put("`isAllowManualEntries`", model.isAllowManualEntries() ? 1 : 0);
        values.put("`breakLength`", model.getBreakLength() != null ? model.getBreakLength() : "");
        values.put("`dailyDoubleCalculateAfter`", model.getDailyDoubleCalculateAfter() != null ? model.getDailyDoubleCalculateAfter() : "");
        values.put("`currencyId`", model.getCurrencyId());
        // The ternary keeps a null flag as a null Integer, which ContentValues stores as NULL.
        // true becomes 1 and false becomes 0.
        values.put("`isMileageTrackingEnabled`", (model.isMileageTrackingEnabled() != null ? booleanConverter.getDBValue(model.isMileageTrackingEnabled()) : null));
        values.put("`publicHolidayCountryId`", model.getPublicHolidayCountryId());
        values.put("`publicHolidayCountryName`", model.getPublicHolidayCountryName());
        values.put("`isPublicHolidays`", (model.isPublicHolidays() != null ? booleanConverter.getDBValue(model.isPublicHolidays()) : null));
        values.put("`publicHolidaysPayRate`", model.getPublicHolidaysPayRate());
        values.put("`isSeventhDayOvertime`", (model.isSeventhDayOvertime() != null ? booleanConverter.getDBValue(model.isSeventhDayOvertime()) : null));
        values.put("`isSaturdays`", (model.isSaturdays() != null ? booleanConverter.getDBValue(model.isSaturdays()) : null));
        values.put("`saturdaysPayRate`", model.getSaturdaysPayRate());
        values.put("`isSundays`", (model.isSundays() != null ? booleanConverter.getDBValue(model.isSundays()) : null));
        values.put("`sundaysPayRate`", model.getSundaysPayRate());
        values.put("`isNightShifts`", (model.isNightShifts() != null ? booleanConverter.getDBValue(model.isNightShifts()) : null));
        values.put("`nightShiftCalculateFrom`", model.getNightShiftCalculateFrom());
        values.put("`nightShiftCalculateTill`", model.getNightShiftCalculateTill());
        values.put("`nightShiftPayRate`", model.getNightShiftPayRate());
        values.put("`isTeamScheduleEmployeeAccess`", (model.isTeamScheduleEmployeeAccess() != null ? booleanConverter.getDBValue(model.isTeamScheduleEmployeeAccess()) : null));
        values.put("`isTimeOffRequests`", (model.isTimeOffRequests() != null ? booleanConverter.getDBValue(model.isTimeOffRequests()) : null));
        values.put("`isTimeOffRequireManagerApproval`", (model.isTimeOffRequireManagerApproval() != null ? booleanConverter.getDBValue(model.isTimeOffRequireManagerApproval()) : null));
        values.put("`isTradeShiftRequests`", (model.isTradeShiftRequests() != null ? booleanConverter.getDBValue(model.isTradeShiftRequests()) : null));
        values.put("`isCoverShiftRequests`", (model.isCoverShiftRequests() != null ? booleanConverter.getDBValue(model.isCoverShiftRequests()) : null));
        values.put("`isDropShifts`", (model.isDropShifts() != null ? booleanConverter.getDBValue(model.isDropShifts()) : null));
    }

    /**
     * Feeds getCompiledStatementQuery, which lists all 49 columns including id. id takes slot 1,
     * and the insert binder runs with start 1 so its 48 values fill slots 2 through 49.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
            CompanySettingsTable model) {
        // Bound before the delegate call, because the delegate assumes slot 1 is already taken.
        databaseStatement.bindLong(1, model.getId());
        // Offset 1 shifts every insert index by one: companyId goes to 1 + 1 = 2 and isDropShifts
        // to 48 + 1 = 49.
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Counts matching rows by primary key on the given connection. A model whose id is 0 or
     * negative is treated as absent without running any query.
     */
    @Override
    public final boolean exists(CompanySettingsTable model, DatabaseWrapper wrapper) {
        // The id > 0 test short-circuits: a new model with id 0 returns false at once. Otherwise a
        // SELECT COUNT with the id clause decides, and the result is true when the count is above
        // zero.
        return model.getId() > 0 && SQLite.selectCountOf()
    .from(CompanySettingsTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds the key-only condition, id equal to the model's id, that exists uses as its WHERE
     * clause.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(CompanySettingsTable model) {
        // Starts an empty group, so and() with a single condition yields just that condition.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * Maps a column name to its static Property, for example when building queries from column
     * names.
     */
    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps an unquoted name in backticks, so both companyId and `companyId`
        // reach the same case. The match is still case-sensitive, so CompanyId falls through to
        // the default.
        final String identifier= QueryBuilder.quoteIfNeeded(name);
        switch (identifier) {
            case "`id`": {
                return id;
            }
            case "`companyId`": {
                return companyId;
            }
            case "`isWeeklyOvertime`": {
                return isWeeklyOvertime;
            }
            case "`payrollSecondClose`": {
                return payrollSecondClose;
            }
            case "`isDailyDoubleOvertime`": {
                return isDailyDoubleOvertime;
            }
            case "`breakType`": {
                return breakType;
            }
            case "`breakRule`": {
                return breakRule;
            }
            case "`weeklyCalculateAfter`": {
                return weeklyCalculateAfter;
            }
            case "`isDailyOvertime`": {
                return isDailyOvertime;
            }
            case "`isManageEntriesEmployee`": {
                return isManageEntriesEmployee;
            }
            case "`isPayrollEmail`": {
                return isPayrollEmail;
            }
            case "`payrollSchedule`": {
                return payrollSchedule;
            }
            case "`dailyPayRate`": {
                return dailyPayRate;
            }
            case "`isEnableDepartments`": {
                return isEnableDepartments;
            }
            case "`locationTracking`": {
                return locationTracking;
            }
            case "`isClockInRestrict`": {
                return isClockInRestrict;
            }
            case "`isManageEntriesAdmin`": {
                return isManageEntriesAdmin;
            }
            case "`isRequireJobsOnClockIn`": {
                return isRequireJobsOnClockIn;
            }
            case "`payrollFirstClose`": {
                return payrollFirstClose;
            }
            case "`isAllowSpecificPermission`": {
                return isAllowSpecificPermission;
            }
            case "`startDay`": {
                return startDay;
            }
            case "`dailyCalculateAfter`": {
                return dailyCalculateAfter;
            }
            case "`weeklyPayRate`": {
                return weeklyPayRate;
            }
            case "`isManageEntriesManager`": {
                return isManageEntriesManager;
            }
            case "`dailyDoublePayRate`": {
                return dailyDoublePayRate;
            }
            case "`isAllowManualEntries`": {
                return isAllowManualEntries;
            }
            case "`breakLength`": {
                return breakLength;
            }
            case "`dailyDoubleCalculateAfter`": {
                return dailyDoubleCalculateAfter;
            }
            case "`currencyId`": {
                return currencyId;
            }
            case "`isMileageTrackingEnabled`": {
                return isMileageTrackingEnabled;
            }
            case "`publicHolidayCountryId`": {
                return publicHolidayCountryId;
            }
            case "`publicHolidayCountryName`": {
                return publicHolidayCountryName;
            }
            case "`isPublicHolidays`": {
                return isPublicHolidays;
            }
            case "`publicHolidaysPayRate`": {
                return publicHolidaysPayRate;
            }
            case "`isSeventhDayOvertime`": {
                return isSeventhDayOvertime;
            }
            case "`isSaturdays`": {
                return isSaturdays;
            }
            case "`saturdaysPayRate`": {
                return saturdaysPayRate;
            }
            case "`isSundays`": {
                return isSundays;
            }
            case "`sundaysPayRate`": {
                return sundaysPayRate;
            }
            case "`isNightShifts`": {
                return isNightShifts;
            }
            case "`nightShiftCalculateFrom`": {
                return nightShiftCalculateFrom;
            }
            case "`nightShiftCalculateTill`": {
                return nightShiftCalculateTill;
            }
            case "`nightShiftPayRate`": {
                return nightShiftPayRate;
            }
            case "`isTeamScheduleEmployeeAccess`": {
                return isTeamScheduleEmployeeAccess;
            }
            case "`isTimeOffRequests`": {
                return isTimeOffRequests;
            }
            case "`isTimeOffRequireManagerApproval`": {
                return isTimeOffRequireManagerApproval;
            }
            case "`isTradeShiftRequests`": {
                return isTradeShiftRequests;
            }
            case "`isCoverShiftRequests`": {
                return isCoverShiftRequests;
            }
            case "`isDropShifts`": {
                return isDropShifts;
            }
            // Any name outside the 49 columns, including one from another table, ends here.
            default: {
                // Throws rather than returning null, so a mistyped column name fails at the call
                // rather than later in the query.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Fills an existing model from the cursor's current row, looking each column up by name, so a
     * projection may omit columns. Missing or NULL values become defaults: 0 for plain numbers,
     * false for plain flags, "" for four text columns, and null for nullable numbers, text and
     * converted flags.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, CompanySettingsTable model) {
        // getIntOrDefault returns 0 when the column is absent or NULL, so a row read without id
        // leaves the model looking unsaved to exists.
        model.setId(cursor.getIntOrDefault("id"));
        model.setCompanyId(cursor.getIntOrDefault("companyId"));
        // The index is looked up once and reused for both the null test and the read. A result of
        // -1 means the projection lacks the column.
        int index_isWeeklyOvertime = cursor.getColumnIndex("isWeeklyOvertime");
        // Both checks are needed: getBoolean on index -1 or on a NULL cell would not give a
        // meaningful flag. Either case falls to the false branch.
        if(index_isWeeklyOvertime != -1 && !cursor.isNull(index_isWeeklyOvertime)) {
            model.setWeeklyOvertime(cursor.getBoolean(index_isWeeklyOvertime));
        } else {
            // A plain flag cannot carry null into the model. A NULL in the row reads as false,
            // just like a stored 0.
            model.setWeeklyOvertime(false);
        }
        // The explicit null default keeps a missing or NULL value as null instead of 0.
        model.setPayrollSecondClose(cursor.getIntOrDefault("payrollSecondClose", null));
        int index_isDailyDoubleOvertime = cursor.getColumnIndex("isDailyDoubleOvertime");
        if(index_isDailyDoubleOvertime != -1 && !cursor.isNull(index_isDailyDoubleOvertime)) {
            model.setDailyDoubleOvertime(cursor.getBoolean(index_isDailyDoubleOvertime));
        } else {
            model.setDailyDoubleOvertime(false);
        }
        model.setBreakType(cursor.getIntOrDefault("breakType"));
        model.setBreakRule(cursor.getIntOrDefault("breakRule"));
        // Defaults to "", mirroring the writers that turn null into "". After a save and reload,
        // null and "" cannot be told apart.
        model.setWeeklyCalculateAfter(cursor.getStringOrDefault("weeklyCalculateAfter", ""));
        int index_isDailyOvertime = cursor.getColumnIndex("isDailyOvertime");
        if(index_isDailyOvertime != -1 && !cursor.isNull(index_isDailyOvertime)) {
            model.setDailyOvertime(cursor.getBoolean(index_isDailyOvertime));
        } else {
            model.setDailyOvertime(false);
        }
        int index_isManageEntriesEmployee = cursor.getColumnIndex("isManageEntriesEmployee");
        if(index_isManageEntriesEmployee != -1 && !cursor.isNull(index_isManageEntriesEmployee)) {
            model.setManageEntriesEmployee(cursor.getBoolean(index_isManageEntriesEmployee));
        } else {
            model.setManageEntriesEmployee(false);
        }
        int index_isPayrollEmail = cursor.getColumnIndex("isPayrollEmail");
        if(index_isPayrollEmail != -1 && !cursor.isNull(index_isPayrollEmail)) {
            model.setPayrollEmail(cursor.getBoolean(index_isPayrollEmail));
        } else {
            model.setPayrollEmail(false);
        }
        model.setPayrollSchedule(cursor.getIntOrDefault("payrollSchedule"));
        // getFloatOrDefault yields 0 for a NULL or missing rate, so an absent rate reads as 0.
        model.setDailyPayRate(cursor.getFloatOrDefault("dailyPayRate"));
        int index_isEnableDepartments = cursor.getColumnIndex("isEnableDepartments");
        if(index_isEnableDepartments != -1 && !cursor.isNull(index_isEnableDepartments)) {
            model.setEnableDepartments(cursor.getBoolean(index_isEnableDepartments));
        } else {
            model.setEnableDepartments(false);
        }
        model.setLocationTracking(cursor.getIntOrDefault("locationTracking"));
        int index_isClockInRestrict = cursor.getColumnIndex("isClockInRestrict");
        if(index_isClockInRestrict != -1 && !cursor.isNull(index_isClockInRestrict)) {
            model.setClockInRestrict(cursor.getBoolean(index_isClockInRestrict));
        } else {
            model.setClockInRestrict(false);
        }
        int index_isManageEntriesAdmin = cursor.getColumnIndex("isManageEntriesAdmin");
        if(index_isManageEntriesAdmin != -1 && !cursor.isNull(index_isManageEntriesAdmin)) {
            model.setManageEntriesAdmin(cursor.getBoolean(index_isManageEntriesAdmin));
        } else {
            model.setManageEntriesAdmin(false);
        }
        int index_isRequireJobsOnClockIn = cursor.getColumnIndex("isRequireJobsOnClockIn");
        if(index_isRequireJobsOnClockIn != -1 && !cursor.isNull(index_isRequireJobsOnClockIn)) {
            model.setRequireJobsOnClockIn(cursor.getBoolean(index_isRequireJobsOnClockIn));
        } else {
            model.setRequireJobsOnClockIn(false);
        }
        model.setPayrollFirstClose(cursor.getIntOrDefault("payrollFirstClose", null));
        int index_isAllowSpecificPermission = cursor.getColumnIndex("isAllowSpecificPermission");
        if(index_isAllowSpecificPermission != -1 && !cursor.isNull(index_isAllowSpecificPermission)) {
            model.setAllowSpecificPermission(cursor.getBoolean(index_isAllowSpecificPermission));
        } else {
            model.setAllowSpecificPermission(false);
        }
        model.setStartDay(cursor.getIntOrDefault("startDay"));
        model.setDailyCalculateAfter(cursor.getStringOrDefault("dailyCalculateAfter", ""));
        model.setWeeklyPayRate(cursor.getFloatOrDefault("weeklyPayRate"));
        int index_isManageEntriesManager = cursor.getColumnIndex("isManageEntriesManager");
        if(index_isManageEntriesManager != -1 && !cursor.isNull(index_isManageEntriesManager)) {
            model.setManageEntriesManager(cursor.getBoolean(index_isManageEntriesManager));
        } else {
            model.setManageEntriesManager(false);
        }
        model.setDailyDoublePayRate(cursor.getFloatOrDefault("dailyDoublePayRate"));
        int index_isAllowManualEntries = cursor.getColumnIndex("isAllowManualEntries");
        if(index_isAllowManualEntries != -1 && !cursor.isNull(index_isAllowManualEntries)) {
            model.setAllowManualEntries(cursor.getBoolean(index_isAllowManualEntries));
        } else {
            model.setAllowManualEntries(false);
        }
        model.setBreakLength(cursor.getStringOrDefault("breakLength", ""));
        model.setDailyDoubleCalculateAfter(cursor.getStringOrDefault("dailyDoubleCalculateAfter", ""));
        model.setCurrencyId(cursor.getIntOrDefault("currencyId", null));
        // Converted flags keep three states. A stored 1 gives true, any other stored integer gives
        // false, and NULL or an absent column gives null through getModelValue.
        int index_isMileageTrackingEnabled = cursor.getColumnIndex("isMileageTrackingEnabled");
        if(index_isMileageTrackingEnabled != -1 && !cursor.isNull(index_isMileageTrackingEnabled)) {
            model.setMileageTrackingEnabled(booleanConverter.getModelValue(cursor.getInt(index_isMileageTrackingEnabled)));
        } else {
            // The (Integer) cast picks the Integer overload, and the converter maps the null input
            // to a null Boolean, so the flag is cleared rather than set to false.
            model.setMileageTrackingEnabled(booleanConverter.getModelValue((Integer) null));
        }
        model.setPublicHolidayCountryId(cursor.getIntOrDefault("publicHolidayCountryId", null));
        // The one-argument form defaults to null, unlike the "" default used for the four fallback
        // text columns above.
        model.setPublicHolidayCountryName(cursor.getStringOrDefault("publicHolidayCountryName"));
        int index_isPublicHolidays = cursor.getColumnIndex("isPublicHolidays");
        if(index_isPublicHolidays != -1 && !cursor.isNull(index_isPublicHolidays)) {
            model.setPublicHolidays(booleanConverter.getModelValue(cursor.getInt(index_isPublicHolidays)));
        } else {
            model.setPublicHolidays(booleanConverter.getModelValue((Integer) null));
        }
        model.setPublicHolidaysPayRate(cursor.getDoubleOrDefault("publicHolidaysPayRate", null));
        int index_isSeventhDayOvertime = cursor.getColumnIndex("isSeventhDayOvertime");
        if(index_isSeventhDayOvertime != -1 && !cursor.isNull(index_isSeventhDayOvertime)) {
            model.setSeventhDayOvertime(booleanConverter.getModelValue(cursor.getInt(index_isSeventhDayOvertime)));
        } else {
            model.setSeventhDayOvertime(booleanConverter.getModelValue((Integer) null));
        }
        int index_isSaturdays = cursor.getColumnIndex("isSaturdays");
        if(index_isSaturdays != -1 && !cursor.isNull(index_isSaturdays)) {
            model.setSaturdays(booleanConverter.getModelValue(cursor.getInt(index_isSaturdays)));
        } else {
            model.setSaturdays(booleanConverter.getModelValue((Integer) null));
        }
        model.setSaturdaysPayRate(cursor.getDoubleOrDefault("saturdaysPayRate", null));
        int index_isSundays = cursor.getColumnIndex("isSundays");
        if(index_isSundays != -1 && !cursor.isNull(index_isSundays)) {
            model.setSundays(booleanConverter.getModelValue(cursor.getInt(index_isSundays)));
        } else {
            model.setSundays(booleanConverter.getModelValue((Integer) null));
        }
        model.setSundaysPayRate(cursor.getDoubleOrDefault("sundaysPayRate", null));
        int index_isNightShifts = cursor.getColumnIndex("isNightShifts");
        if(index_isNightShifts != -1 && !cursor.isNull(index_isNightShifts)) {
            model.setNightShifts(booleanConverter.getModelValue(cursor.getInt(index_isNightShifts)));
        } else {
            model.setNightShifts(booleanConverter.getModelValue((Integer) null));
        }
        model.setNightShiftCalculateFrom(cursor.getStringOrDefault("nightShiftCalculateFrom"));
        model.setNightShiftCalculateTill(cursor.getStringOrDefault("nightShiftCalculateTill"));
        model.setNightShiftPayRate(cursor.getDoubleOrDefault("nightShiftPayRate", null));
        int index_isTeamScheduleEmployeeAccess = cursor.getColumnIndex("isTeamScheduleEmployeeAccess");
        if(index_isTeamScheduleEmployeeAccess != -1 && !cursor.isNull(index_isTeamScheduleEmployeeAccess)) {
            model.setTeamScheduleEmployeeAccess(booleanConverter.getModelValue(cursor.getInt(index_isTeamScheduleEmployeeAccess)));
        } else {
            model.setTeamScheduleEmployeeAccess(booleanConverter.getModelValue((Integer) null));
        }
        int index_isTimeOffRequests = cursor.getColumnIndex("isTimeOffRequests");
        if(index_isTimeOffRequests != -1 && !cursor.isNull(index_isTimeOffRequests)) {
            model.setTimeOffRequests(booleanConverter.getModelValue(cursor.getInt(index_isTimeOffRequests)));
        } else {
            model.setTimeOffRequests(booleanConverter.getModelValue((Integer) null));
        }
        int index_isTimeOffRequireManagerApproval = cursor.getColumnIndex("isTimeOffRequireManagerApproval");
        if(index_isTimeOffRequireManagerApproval != -1 && !cursor.isNull(index_isTimeOffRequireManagerApproval)) {
            model.setTimeOffRequireManagerApproval(booleanConverter.getModelValue(cursor.getInt(index_isTimeOffRequireManagerApproval)));
        } else {
            model.setTimeOffRequireManagerApproval(booleanConverter.getModelValue((Integer) null));
        }
        int index_isTradeShiftRequests = cursor.getColumnIndex("isTradeShiftRequests");
        if(index_isTradeShiftRequests != -1 && !cursor.isNull(index_isTradeShiftRequests)) {
            model.setTradeShiftRequests(booleanConverter.getModelValue(cursor.getInt(index_isTradeShiftRequests)));
        } else {
            model.setTradeShiftRequests(booleanConverter.getModelValue((Integer) null));
        }
        int index_isCoverShiftRequests = cursor.getColumnIndex("isCoverShiftRequests");
        if(index_isCoverShiftRequests != -1 && !cursor.isNull(index_isCoverShiftRequests)) {
            model.setCoverShiftRequests(booleanConverter.getModelValue(cursor.getInt(index_isCoverShiftRequests)));
        } else {
            model.setCoverShiftRequests(booleanConverter.getModelValue((Integer) null));
        }
        int index_isDropShifts = cursor.getColumnIndex("isDropShifts");
        if(index_isDropShifts != -1 && !cursor.isNull(index_isDropShifts)) {
            model.setDropShifts(booleanConverter.getModelValue(cursor.getInt(index_isDropShifts)));
        } else {
            model.setDropShifts(booleanConverter.getModelValue((Integer) null));
        }
    }

    /**
     * The auto-increment saver inserts the row and then passes the key SQLite assigned to
     * updateAutoIncrement, so the model has its id right after the first save.
     */
    @Override
    public final ModelSaver<CompanySettingsTable> createSingleModelSaver() {
        return new AutoIncrementModelSaver<CompanySettingsTable>();
    }

    /**
     * Full insert with id: 49 columns and 49 placeholders, filled by bindToStatement. The id being
     * explicit lets a known key be written back as is.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CompanySettingsTable`(`id`,`companyId`,`isWeeklyOvertime`,`payrollSecondClose`,`isDailyDoubleOvertime`,`breakType`,`breakRule`,`weeklyCalculateAfter`,`isDailyOvertime`,`isManageEntriesEmployee`,`isPayrollEmail`,`payrollSchedule`,`dailyPayRate`,`isEnableDepartments`,`locationTracking`,`isClockInRestrict`,`isManageEntriesAdmin`,`isRequireJobsOnClockIn`,`payrollFirstClose`,`isAllowSpecificPermission`,`startDay`,`dailyCalculateAfter`,`weeklyPayRate`,`isManageEntriesManager`,`dailyDoublePayRate`,`isAllowManualEntries`,`breakLength`,`dailyDoubleCalculateAfter`,`currencyId`,`isMileageTrackingEnabled`,`publicHolidayCountryId`,`publicHolidayCountryName`,`isPublicHolidays`,`publicHolidaysPayRate`,`isSeventhDayOvertime`,`isSaturdays`,`saturdaysPayRate`,`isSundays`,`sundaysPayRate`,`isNightShifts`,`nightShiftCalculateFrom`,`nightShiftCalculateTill`,`nightShiftPayRate`,`isTeamScheduleEmployeeAccess`,`isTimeOffRequests`,`isTimeOffRequireManagerApproval`,`isTradeShiftRequests`,`isCoverShiftRequests`,`isDropShifts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS leaves an existing table untouched, so a column added here does not reach an
     * existing database through this statement. The plain flags and the converted flags are all
     * declared INTEGER, and the Float and Double rates all REAL.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CompanySettingsTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `companyId` INTEGER, `isWeeklyOvertime` INTEGER, `payrollSecondClose` INTEGER, `isDailyDoubleOvertime` INTEGER, `breakType` INTEGER, `breakRule` INTEGER, `weeklyCalculateAfter` TEXT, `isDailyOvertime` INTEGER, `isManageEntriesEmployee` INTEGER, `isPayrollEmail` INTEGER, `payrollSchedule` INTEGER, `dailyPayRate` REAL, `isEnableDepartments` INTEGER, `locationTracking` INTEGER, `isClockInRestrict` INTEGER, `isManageEntriesAdmin` INTEGER, `isRequireJobsOnClockIn` INTEGER, `payrollFirstClose` INTEGER, `isAllowSpecificPermission` INTEGER, `startDay` INTEGER, `dailyCalculateAfter` TEXT, `weeklyPayRate` REAL, `isManageEntriesManager` INTEGER, `dailyDoublePayRate` REAL, `isAllowManualEntries` INTEGER, `breakLength` TEXT, `dailyDoubleCalculateAfter` TEXT, `currencyId` INTEGER, `isMileageTrackingEnabled` INTEGER, `publicHolidayCountryId` INTEGER, `publicHolidayCountryName` TEXT, `isPublicHolidays` INTEGER, `publicHolidaysPayRate` REAL, `isSeventhDayOvertime` INTEGER, `isSaturdays` INTEGER, `saturdaysPayRate` REAL, `isSundays` INTEGER, `sundaysPayRate` REAL, `isNightShifts` INTEGER, `nightShiftCalculateFrom` TEXT, `nightShiftCalculateTill` TEXT, `nightShiftPayRate` REAL, `isTeamScheduleEmployeeAccess` INTEGER, `isTimeOffRequests` INTEGER, `isTimeOffRequireManagerApproval` INTEGER, `isTradeShiftRequests` INTEGER, `isCoverShiftRequests` INTEGER, `isDropShifts` INTEGER)";
    }

    /**
     * Insert without id: 48 placeholders, filled by bindToInsertStatement with start 0, and SQLite
     * assigns the AUTOINCREMENT key.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CompanySettingsTable`(`companyId`,`isWeeklyOvertime`,`payrollSecondClose`,`isDailyDoubleOvertime`,`breakType`,`breakRule`,`weeklyCalculateAfter`,`isDailyOvertime`,`isManageEntriesEmployee`,`isPayrollEmail`,`payrollSchedule`,`dailyPayRate`,`isEnableDepartments`,`locationTracking`,`isClockInRestrict`,`isManageEntriesAdmin`,`isRequireJobsOnClockIn`,`payrollFirstClose`,`isAllowSpecificPermission`,`startDay`,`dailyCalculateAfter`,`weeklyPayRate`,`isManageEntriesManager`,`dailyDoublePayRate`,`isAllowManualEntries`,`breakLength`,`dailyDoubleCalculateAfter`,`currencyId`,`isMileageTrackingEnabled`,`publicHolidayCountryId`,`publicHolidayCountryName`,`isPublicHolidays`,`publicHolidaysPayRate`,`isSeventhDayOvertime`,`isSaturdays`,`saturdaysPayRate`,`isSundays`,`sundaysPayRate`,`isNightShifts`,`nightShiftCalculateFrom`,`nightShiftCalculateTill`,`nightShiftPayRate`,`isTeamScheduleEmployeeAccess`,`isTimeOffRequests`,`isTimeOffRequireManagerApproval`,`isTradeShiftRequests`,`isCoverShiftRequests`,`isDropShifts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * 49 SET placeholders plus the WHERE id placeholder, 50 in all, matching bindToUpdateStatement
     * slot for slot.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CompanySettingsTable` SET `id`=?,`companyId`=?,`isWeeklyOvertime`=?,`payrollSecondClose`=?,`isDailyDoubleOvertime`=?,`breakType`=?,`breakRule`=?,`weeklyCalculateAfter`=?,`isDailyOvertime`=?,`isManageEntriesEmployee`=?,`isPayrollEmail`=?,`payrollSchedule`=?,`dailyPayRate`=?,`isEnableDepartments`=?,`locationTracking`=?,`isClockInRestrict`=?,`isManageEntriesAdmin`=?,`isRequireJobsOnClockIn`=?,`payrollFirstClose`=?,`isAllowSpecificPermission`=?,`startDay`=?,`dailyCalculateAfter`=?,`weeklyPayRate`=?,`isManageEntriesManager`=?,`dailyDoublePayRate`=?,`isAllowManualEntries`=?,`breakLength`=?,`dailyDoubleCalculateAfter`=?,`currencyId`=?,`isMileageTrackingEnabled`=?,`publicHolidayCountryId`=?,`publicHolidayCountryName`=?,`isPublicHolidays`=?,`publicHolidaysPayRate`=?,`isSeventhDayOvertime`=?,`isSaturdays`=?,`saturdaysPayRate`=?,`isSundays`=?,`sundaysPayRate`=?,`isNightShifts`=?,`nightShiftCalculateFrom`=?,`nightShiftCalculateTill`=?,`nightShiftPayRate`=?,`isTeamScheduleEmployeeAccess`=?,`isTimeOffRequests`=?,`isTimeOffRequireManagerApproval`=?,`isTradeShiftRequests`=?,`isCoverShiftRequests`=?,`isDropShifts`=? WHERE `id`=?";
    }

    /**
     * One placeholder, the primary key, filled by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CompanySettingsTable` WHERE `id`=?";
    }

    /**
     * Returns a blank model for DBFlow to fill through loadFromCursor when it reads rows.
     */
    @Override
    public final CompanySettingsTable newInstance() {
        return new CompanySettingsTable();
    }
}
