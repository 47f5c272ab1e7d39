/*
 * Maps UserSettingsResponse objects to rows of a SQLite table for DBFlow, and rows back to
 * objects. The Property constants name each column for building queries, and the SQL strings
 * define the table and the insert, update and delete statements. The bind methods fill those
 * statements' placeholders strictly by position, so every list of columns must keep one order. New
 * rows are inserted without an id so SQLite assigns one; the key is written back to the model, and
 * updates, deletes and existence checks then find the row by that id. loadFromCursor reads columns
 * by name, so it alone does not depend on that order.
 */
package tech.branozo.atto.network.dbModels;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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
 * DBFlow adapter mapping UserSettingsResponse to the `UserSettingsResponse` table with an
 * auto-increment id. Reminders are kept as their JSON text; nullable flags go through the shared
 * BooleanConverter so null stays NULL.
 */
public final class UserSettingsResponse_Table extends ModelAdapter<UserSettingsResponse> {
  /**
   * Turns the Reminders object into the TEXT stored in its column and back again. It uses Gson's
   * default settings, like the instance the model uses for Parcels, so both produce the same JSON
   * for Reminders.
   */
  private static final Gson GSON = new Gson();

  /**
   * Typed column handles for building query conditions such as id.eq(5). Each string must equal a
   * column name in getCreationQuery, and getProperty returns each handle for its backquoted name.
   */
  public static final Property<Integer> id = new Property<>(UserSettingsResponse.class, "id");

  /**
   * Each column takes the model's field name, not its JSON SerializedName. For example, the table
   * uses userId while the network JSON uses user_id.
   */
  public static final Property<Integer> userId = new Property<>(UserSettingsResponse.class, "userId");
  public static final Property<Integer> companyId = new Property<>(UserSettingsResponse.class, "companyId");
  public static final Property<String> type = new Property<>(UserSettingsResponse.class, "type");
  public static final Property<Boolean> isShowRating = new Property<>(UserSettingsResponse.class, "isShowRating");
  public static final Property<String> ratingDate = new Property<>(UserSettingsResponse.class, "ratingDate");
  public static final Property<Boolean> isClockIn = new Property<>(UserSettingsResponse.class, "isClockIn");
  public static final Property<Boolean> isClockOut = new Property<>(UserSettingsResponse.class, "isClockOut");
  public static final Property<Boolean> isManualEntry = new Property<>(UserSettingsResponse.class, "isManualEntry");
  public static final Property<Boolean> isOvertimePassed = new Property<>(UserSettingsResponse.class, "isOvertimePassed");
  public static final Property<Boolean> isEmployeesTakeBreak = new Property<>(UserSettingsResponse.class, "isEmployeesTakeBreak");
  public static final Property<Boolean> isEmployeesLeaveBreak = new Property<>(UserSettingsResponse.class, "isEmployeesLeaveBreak");
  public static final Property<Boolean> isLocationTrackingEnabled = new Property<>(UserSettingsResponse.class, "isLocationTrackingEnabled");
  public static final Property<Boolean> isEnabledLocationPermission = new Property<>(UserSettingsResponse.class, "isEnabledLocationPermission");
  public static final Property<Boolean> isEnabledStoragePermission = new Property<>(UserSettingsResponse.class, "isEnabledStoragePermission");
  public static final Property<Boolean> isAmPmTimeFormat = new Property<>(UserSettingsResponse.class, "isAmPmTimeFormat");
  public static final Property<Boolean> isEnterJobSite = new Property<>(UserSettingsResponse.class, "isEnterJobSite");
  public static final Property<Boolean> isLeaveJobSite = new Property<>(UserSettingsResponse.class, "isLeaveJobSite");
  public static final Property<Boolean> payRateEnabled = new Property<>(UserSettingsResponse.class, "payRateEnabled");
  /**
   * Typed as Reminders, while the column itself holds the JSON text written by the bind methods.
   */
  public static final Property<Reminders> reminders = new Property<>(UserSettingsResponse.class, "reminders");
  public static final Property<String> shiftBeforeStartTime = new Property<>(UserSettingsResponse.class, "shiftBeforeStartTime");
  public static final Property<String> shiftAfterMissedClockIn = new Property<>(UserSettingsResponse.class, "shiftAfterMissedClockIn");
  public static final Property<String> shiftBeforeEndTime = new Property<>(UserSettingsResponse.class, "shiftBeforeEndTime");
  public static final Property<String> shiftAfterMissedClockOut = new Property<>(UserSettingsResponse.class, "shiftAfterMissedClockOut");
  public static final Property<Boolean> isWeeklyOvertime = new Property<>(UserSettingsResponse.class, "isWeeklyOvertime");
  public static final Property<String> weeklyCalculateAfter = new Property<>(UserSettingsResponse.class, "weeklyCalculateAfter");
  /**
   * Float fields are stored in REAL columns; the round trip is shown at the weeklyPayRate binding.
   */
  public static final Property<Float> weeklyPayRate = new Property<>(UserSettingsResponse.class, "weeklyPayRate");
  public static final Property<Boolean> isDailyOvertime = new Property<>(UserSettingsResponse.class, "isDailyOvertime");
  public static final Property<String> dailyCalculateAfter = new Property<>(UserSettingsResponse.class, "dailyCalculateAfter");
  public static final Property<Float> dailyPayRate = new Property<>(UserSettingsResponse.class, "dailyPayRate");
  public static final Property<Boolean> isDailyDoubleOvertime = new Property<>(UserSettingsResponse.class, "isDailyDoubleOvertime");
  public static final Property<String> dailyDoubleCalculateAfter = new Property<>(UserSettingsResponse.class, "dailyDoubleCalculateAfter");
  public static final Property<Float> dailyDoublePayRate = new Property<>(UserSettingsResponse.class, "dailyDoublePayRate");
  /**
   * From here to nightShiftPayRate the columns back nullable Kotlin fields. A read can give null
   * here, whereas the flags and Float rates above always come back as a value.
   */
  public static final Property<Boolean> isSeventhDayOvertime = new Property<>(UserSettingsResponse.class, "isSeventhDayOvertime");
  public static final Property<Boolean> isSaturdays = new Property<>(UserSettingsResponse.class, "isSaturdays");
  public static final Property<Double> saturdaysPayRate = new Property<>(UserSettingsResponse.class, "saturdaysPayRate");
  public static final Property<Boolean> isSundays = new Property<>(UserSettingsResponse.class, "isSundays");
  public static final Property<Double> sundaysPayRate = new Property<>(UserSettingsResponse.class, "sundaysPayRate");
  public static final Property<Boolean> isPublicHolidays = new Property<>(UserSettingsResponse.class, "isPublicHolidays");
  public static final Property<Integer> publicHolidayCountryId = new Property<>(UserSettingsResponse.class, "publicHolidayCountryId");
  public static final Property<String> publicHolidayCountryName = new Property<>(UserSettingsResponse.class, "publicHolidayCountryName");
  public static final Property<Double> publicHolidaysPayRate = new Property<>(UserSettingsResponse.class, "publicHolidaysPayRate");
  public static final Property<Boolean> isNightShifts = new Property<>(UserSettingsResponse.class, "isNightShifts");
  public static final Property<String> nightShiftCalculateFrom = new Property<>(UserSettingsResponse.class, "nightShiftCalculateFrom");
  public static final Property<String> nightShiftCalculateTill = new Property<>(UserSettingsResponse.class, "nightShiftCalculateTill");
  public static final Property<Double> nightShiftPayRate = new Property<>(UserSettingsResponse.class, "nightShiftPayRate");

  /**
   * Backs the property declared in the model's class body. It is the last column in every list:
   * position 46 in the id-less insert, 47 in the full insert and in the update's SET.
   */
  public static final Property<Boolean> isShiftStartTime = new Property<>(UserSettingsResponse.class, "isShiftStartTime");

  /**
   * All 47 columns in the same order as getCreationQuery, with id first and isShiftStartTime last.
   * getAllColumnProperties returns this array, so a new column must be added here as well as to
   * the SQL strings and bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,companyId,type,isShowRating,ratingDate,isClockIn,isClockOut,isManualEntry,isOvertimePassed,isEmployeesTakeBreak,isEmployeesLeaveBreak,isLocationTrackingEnabled,isEnabledLocationPermission,isEnabledStoragePermission,isAmPmTimeFormat,isEnterJobSite,isLeaveJobSite,payRateEnabled,reminders,shiftBeforeStartTime,shiftAfterMissedClockIn,shiftBeforeEndTime,shiftAfterMissedClockOut,isWeeklyOvertime,weeklyCalculateAfter,weeklyPayRate,isDailyOvertime,dailyCalculateAfter,dailyPayRate,isDailyDoubleOvertime,dailyDoubleCalculateAfter,dailyDoublePayRate,isSeventhDayOvertime,isSaturdays,saturdaysPayRate,isSundays,sundaysPayRate,isPublicHolidays,publicHolidayCountryId,publicHolidayCountryName,publicHolidaysPayRate,isNightShifts,nightShiftCalculateFrom,nightShiftCalculateTill,nightShiftPayRate,isShiftStartTime};

  /**
   * Converter for the nullable Boolean columns, fetched once rather than on every bind or load.
   */
  private final BooleanConverter booleanConverter;

  public UserSettingsResponse_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must already have a converter registered for Boolean.class. The cast throws
    // ClassCastException if that converter is not a BooleanConverter.
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<UserSettingsResponse> getModelClass() {
    return UserSettingsResponse.class;
  }

  @Override
  public final String getTableName() {
    // Returned in backquotes so the name can be placed straight into SQL text, matching the quoted
    // name in the statements below.
    return "`UserSettingsResponse`";
  }

  @Override
  public final UserSettingsResponse newInstance() {
    // Gives a model with every constructor default, including a fresh Reminders. loadFromCursor
    // then overwrites it column by column, and a NULL reminders column leaves that default in
    // place.
    return new UserSettingsResponse();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so a caller that writes into it changes it for every
    // later call.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backquotes only when the name lacks them, so both userId and `userId` reach the same
    // case. The switch compares strings exactly, so a differently cased name such as USERID falls
    // through to the exception.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`userId`":
        return userId;
      case "`companyId`":
        return companyId;
      case "`type`":
        return type;
      case "`isShowRating`":
        return isShowRating;
      case "`ratingDate`":
        return ratingDate;
      case "`isClockIn`":
        return isClockIn;
      case "`isClockOut`":
        return isClockOut;
      case "`isManualEntry`":
        return isManualEntry;
      case "`isOvertimePassed`":
        return isOvertimePassed;
      case "`isEmployeesTakeBreak`":
        return isEmployeesTakeBreak;
      case "`isEmployeesLeaveBreak`":
        return isEmployeesLeaveBreak;
      case "`isLocationTrackingEnabled`":
        return isLocationTrackingEnabled;
      case "`isEnabledLocationPermission`":
        return isEnabledLocationPermission;
      case "`isEnabledStoragePermission`":
        return isEnabledStoragePermission;
      case "`isAmPmTimeFormat`":
        return isAmPmTimeFormat;
      case "`isEnterJobSite`":
        return isEnterJobSite;
      case "`isLeaveJobSite`":
        return isLeaveJobSite;
      case "`payRateEnabled`":
        return payRateEnabled;
      case "`reminders`":
        return reminders;
      case "`shiftBeforeStartTime`":
        return shiftBeforeStartTime;
      case "`shiftAfterMissedClockIn`":
        return shiftAfterMissedClockIn;
      case "`shiftBeforeEndTime`":
        return shiftBeforeEndTime;
      case "`shiftAfterMissedClockOut`":
        return shiftAfterMissedClockOut;
      case "`isWeeklyOvertime`":
        return isWeeklyOvertime;
      case "`weeklyCalculateAfter`":
        return weeklyCalculateAfter;
      case "`weeklyPayRate`":
        return weeklyPayRate;
      case "`isDailyOvertime`":
        return isDailyOvertime;
      case "`dailyCalculateAfter`":
        return dailyCalculateAfter;
      case "`dailyPayRate`":
        return dailyPayRate;
      case "`isDailyDoubleOvertime`":
        return isDailyDoubleOvertime;
      case "`dailyDoubleCalculateAfter`":
        return dailyDoubleCalculateAfter;
      case "`dailyDoublePayRate`":
        return dailyDoublePayRate;
      case "`isSeventhDayOvertime`":
        return isSeventhDayOvertime;
      case "`isSaturdays`":
        return isSaturdays;
      case "`saturdaysPayRate`":
        return saturdaysPayRate;
      case "`isSundays`":
        return isSundays;
      case "`sundaysPayRate`":
        return sundaysPayRate;
      case "`isPublicHolidays`":
        return isPublicHolidays;
      case "`publicHolidayCountryId`":
        return publicHolidayCountryId;
      case "`publicHolidayCountryName`":
        return publicHolidayCountryName;
      case "`publicHolidaysPayRate`":
        return publicHolidaysPayRate;
      case "`isNightShifts`":
        return isNightShifts;
      case "`nightShiftCalculateFrom`":
        return nightShiftCalculateFrom;
      case "`nightShiftCalculateTill`":
        return nightShiftCalculateTill;
      case "`nightShiftPayRate`":
        return nightShiftPayRate;
      case "`isShiftStartTime`":
        return isShiftStartTime;
      default:
        // An unknown name throws instead of returning null, so a wrong column cannot slip silently
        // into a query.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final ModelSaver<UserSettingsResponse> createSingleModelSaver() {
    // Sends inserts through DBFlow's auto-increment path, which leaves the id column for SQLite to
    // fill and records the new key through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // A bare name without backquotes. It is the column SQLite fills on insert, since the creation
    // query declares it INTEGER PRIMARY KEY AUTOINCREMENT.
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(UserSettingsResponse model) {
    // A model that still has the constructor default 0 has not received a key from SQLite, and
    // exists treats it as absent.
    return model.getId();
  }

  @Override
  public final void updateAutoIncrement(UserSettingsResponse model, Number id) {
    // Narrows the key SQLite returns to the model's Int field; for example, a returned 12L sets id
    // to 12.
    model.setId(id.intValue());
  }

  @Override
  public final String getCreationQuery() {
    // Non-null and nullable Kotlin Booleans both become INTEGER columns, Float and Double rates
    // become REAL, and reminders becomes TEXT. IF NOT EXISTS lets this run against an existing
    // table without error, but it never alters that table, so a table created with fewer columns
    // keeps only those columns.
    return "CREATE TABLE IF NOT EXISTS `UserSettingsResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `companyId` INTEGER, `type` TEXT, `isShowRating` INTEGER, `ratingDate` TEXT, `isClockIn` INTEGER, `isClockOut` INTEGER, `isManualEntry` INTEGER, `isOvertimePassed` INTEGER, `isEmployeesTakeBreak` INTEGER, `isEmployeesLeaveBreak` INTEGER, `isLocationTrackingEnabled` INTEGER, `isEnabledLocationPermission` INTEGER, `isEnabledStoragePermission` INTEGER, `isAmPmTimeFormat` INTEGER, `isEnterJobSite` INTEGER, `isLeaveJobSite` INTEGER, `payRateEnabled` INTEGER, `reminders` TEXT, `shiftBeforeStartTime` TEXT, `shiftAfterMissedClockIn` TEXT, `shiftBeforeEndTime` TEXT, `shiftAfterMissedClockOut` TEXT, `isWeeklyOvertime` INTEGER, `weeklyCalculateAfter` TEXT, `weeklyPayRate` REAL, `isDailyOvertime` INTEGER, `dailyCalculateAfter` TEXT, `dailyPayRate` REAL, `isDailyDoubleOvertime` INTEGER, `dailyDoubleCalculateAfter` TEXT, `dailyDoublePayRate` REAL, `isSeventhDayOvertime` INTEGER, `isSaturdays` INTEGER, `saturdaysPayRate` REAL, `isSundays` INTEGER, `sundaysPayRate` REAL, `isPublicHolidays` INTEGER, `publicHolidayCountryId` INTEGER, `publicHolidayCountryName` TEXT, `publicHolidaysPayRate` REAL, `isNightShifts` INTEGER, `nightShiftCalculateFrom` TEXT, `nightShiftCalculateTill` TEXT, `nightShiftPayRate` REAL, `isShiftStartTime` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists the 46 columns other than id, so SQLite assigns the key. bindToInsertStatement fills
    // the placeholders with start 0.
    return "INSERT INTO `UserSettingsResponse`(`userId`,`companyId`,`type`,`isShowRating`,`ratingDate`,`isClockIn`,`isClockOut`,`isManualEntry`,`isOvertimePassed`,`isEmployeesTakeBreak`,`isEmployeesLeaveBreak`,`isLocationTrackingEnabled`,`isEnabledLocationPermission`,`isEnabledStoragePermission`,`isAmPmTimeFormat`,`isEnterJobSite`,`isLeaveJobSite`,`payRateEnabled`,`reminders`,`shiftBeforeStartTime`,`shiftAfterMissedClockIn`,`shiftBeforeEndTime`,`shiftAfterMissedClockOut`,`isWeeklyOvertime`,`weeklyCalculateAfter`,`weeklyPayRate`,`isDailyOvertime`,`dailyCalculateAfter`,`dailyPayRate`,`isDailyDoubleOvertime`,`dailyDoubleCalculateAfter`,`dailyDoublePayRate`,`isSeventhDayOvertime`,`isSaturdays`,`saturdaysPayRate`,`isSundays`,`sundaysPayRate`,`isPublicHolidays`,`publicHolidayCountryId`,`publicHolidayCountryName`,`publicHolidaysPayRate`,`isNightShifts`,`nightShiftCalculateFrom`,`nightShiftCalculateTill`,`nightShiftPayRate`,`isShiftStartTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same statement as the id-less insert but with id first and 47 placeholders, so an
    // existing key is written as given; bindToStatement fills it.
    return "INSERT INTO `UserSettingsResponse`(`id`,`userId`,`companyId`,`type`,`isShowRating`,`ratingDate`,`isClockIn`,`isClockOut`,`isManualEntry`,`isOvertimePassed`,`isEmployeesTakeBreak`,`isEmployeesLeaveBreak`,`isLocationTrackingEnabled`,`isEnabledLocationPermission`,`isEnabledStoragePermission`,`isAmPmTimeFormat`,`isEnterJobSite`,`isLeaveJobSite`,`payRateEnabled`,`reminders`,`shiftBeforeStartTime`,`shiftAfterMissedClockIn`,`shiftBeforeEndTime`,`shiftAfterMissedClockOut`,`isWeeklyOvertime`,`weeklyCalculateAfter`,`weeklyPayRate`,`isDailyOvertime`,`dailyCalculateAfter`,`dailyPayRate`,`isDailyDoubleOvertime`,`dailyDoubleCalculateAfter`,`dailyDoublePayRate`,`isSeventhDayOvertime`,`isSaturdays`,`saturdaysPayRate`,`isSundays`,`sundaysPayRate`,`isPublicHolidays`,`publicHolidayCountryId`,`publicHolidayCountryName`,`publicHolidaysPayRate`,`isNightShifts`,`nightShiftCalculateFrom`,`nightShiftCalculateTill`,`nightShiftPayRate`,`isShiftStartTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets all 47 columns, id included, and selects the row by id in a 48th placeholder.
    // bindToUpdateStatement binds the same id to both, so an update never changes the key.
    return "UPDATE `UserSettingsResponse` SET `id`=?,`userId`=?,`companyId`=?,`type`=?,`isShowRating`=?,`ratingDate`=?,`isClockIn`=?,`isClockOut`=?,`isManualEntry`=?,`isOvertimePassed`=?,`isEmployeesTakeBreak`=?,`isEmployeesLeaveBreak`=?,`isLocationTrackingEnabled`=?,`isEnabledLocationPermission`=?,`isEnabledStoragePermission`=?,`isAmPmTimeFormat`=?,`isEnterJobSite`=?,`isLeaveJobSite`=?,`payRateEnabled`=?,`reminders`=?,`shiftBeforeStartTime`=?,`shiftAfterMissedClockIn`=?,`shiftBeforeEndTime`=?,`shiftAfterMissedClockOut`=?,`isWeeklyOvertime`=?,`weeklyCalculateAfter`=?,`weeklyPayRate`=?,`isDailyOvertime`=?,`dailyCalculateAfter`=?,`dailyPayRate`=?,`isDailyDoubleOvertime`=?,`dailyDoubleCalculateAfter`=?,`dailyDoublePayRate`=?,`isSeventhDayOvertime`=?,`isSaturdays`=?,`saturdaysPayRate`=?,`isSundays`=?,`sundaysPayRate`=?,`isPublicHolidays`=?,`publicHolidayCountryId`=?,`publicHolidayCountryName`=?,`publicHolidaysPayRate`=?,`isNightShifts`=?,`nightShiftCalculateFrom`=?,`nightShiftCalculateTill`=?,`nightShiftPayRate`=?,`isShiftStartTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes at most one row, since id is the primary key.
    return "DELETE FROM `UserSettingsResponse` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserSettingsResponse model, int start) {
    // Each column goes to placeholder n + start. With start 0, as for the id-less insert, userId
    // fills placeholder 1 and isShiftStartTime fills 46. bindToStatement passes start 1, so the
    // same calls fill 2 to 47 after id.
    statement.bindNumberOrNull(1 + start, model.getUserId());
    statement.bindNumberOrNull(2 + start, model.getCompanyId());
    statement.bindStringOrNull(3 + start, model.getType());
    // Non-null Kotlin Booleans are written directly as 1 or 0, so these columns never receive NULL
    // from this method.
    statement.bindLong(4 + start, model.isShowRating() ? 1L : 0L);
    statement.bindStringOrNull(5 + start, model.getRatingDate());
    statement.bindLong(6 + start, model.isClockIn() ? 1L : 0L);
    statement.bindLong(7 + start, model.isClockOut() ? 1L : 0L);
    statement.bindLong(8 + start, model.isManualEntry() ? 1L : 0L);
    statement.bindLong(9 + start, model.isOvertimePassed() ? 1L : 0L);
    statement.bindLong(10 + start, model.isEmployeesTakeBreak() ? 1L : 0L);
    statement.bindLong(11 + start, model.isEmployeesLeaveBreak() ? 1L : 0L);
    statement.bindLong(12 + start, model.isLocationTrackingEnabled() ? 1L : 0L);
    statement.bindLong(13 + start, model.isEnabledLocationPermission() ? 1L : 0L);
    statement.bindLong(14 + start, model.isEnabledStoragePermission() ? 1L : 0L);
    statement.bindLong(15 + start, model.isAmPmTimeFormat() ? 1L : 0L);
    statement.bindLong(16 + start, model.isEnterJobSite() ? 1L : 0L);
    statement.bindLong(17 + start, model.isLeaveJobSite() ? 1L : 0L);
    statement.bindLong(18 + start, model.getPayRateEnabled() ? 1L : 0L);
    // Stored as the Gson JSON of the Reminders object; loadFromCursor parses it back with the same
    // Gson instance.
    statement.bindStringOrNull(19 + start, model.getReminders() != null ? GSON.toJson(model.getReminders()) : null);
    statement.bindStringOrNull(20 + start, model.getShiftBeforeStartTime());
    statement.bindStringOrNull(21 + start, model.getShiftAfterMissedClockIn());
    statement.bindStringOrNull(22 + start, model.getShiftBeforeEndTime());
    statement.bindStringOrNull(23 + start, model.getShiftAfterMissedClockOut());
    statement.bindLong(24 + start, model.isWeeklyOvertime() ? 1L : 0L);
    statement.bindStringOrNull(25 + start, model.getWeeklyCalculateAfter());
    // Float rates are widened to double for the REAL column and narrowed back by getFloatOrDefault
    // on load. For example, 1.5f is stored as 1.5 and read back as 1.5f.
    statement.bindDouble(26 + start, model.getWeeklyPayRate());
    statement.bindLong(27 + start, model.isDailyOvertime() ? 1L : 0L);
    statement.bindStringOrNull(28 + start, model.getDailyCalculateAfter());
    statement.bindDouble(29 + start, model.getDailyPayRate());
    statement.bindLong(30 + start, model.isDailyDoubleOvertime() ? 1L : 0L);
    statement.bindStringOrNull(31 + start, model.getDailyDoubleCalculateAfter());
    statement.bindDouble(32 + start, model.getDailyDoublePayRate());
    statement.bindNumberOrNull(33 + start, booleanConverter.getDBValue(model.isSeventhDayOvertime()));
    statement.bindNumberOrNull(34 + start, booleanConverter.getDBValue(model.isSaturdays()));
    // Nullable Double rates bind NULL when unset, so an unset Saturday rate stays distinct from a
    // rate of 0.0.
    statement.bindDoubleOrNull(35 + start, model.getSaturdaysPayRate());
    statement.bindNumberOrNull(36 + start, booleanConverter.getDBValue(model.isSundays()));
    statement.bindDoubleOrNull(37 + start, model.getSundaysPayRate());
    statement.bindNumberOrNull(38 + start, booleanConverter.getDBValue(model.isPublicHolidays()));
    statement.bindNumberOrNull(39 + start, model.getPublicHolidayCountryId());
    statement.bindStringOrNull(40 + start, model.getPublicHolidayCountryName());
    statement.bindDoubleOrNull(41 + start, model.getPublicHolidaysPayRate());
    statement.bindNumberOrNull(42 + start, booleanConverter.getDBValue(model.isNightShifts()));
    statement.bindStringOrNull(43 + start, model.getNightShiftCalculateFrom());
    statement.bindStringOrNull(44 + start, model.getNightShiftCalculateTill());
    statement.bindDoubleOrNull(45 + start, model.getNightShiftPayRate());
    // The last insert column; its index must stay one past nightShiftPayRate's, matching the
    // column lists in the SQL strings.
    statement.bindLong(46 + start, model.isShiftStartTime() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserSettingsResponse model) {
    // id takes placeholder 1, then the insert binding runs with start 1 so every other column
    // moves up one place. This matches the 47-column order of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserSettingsResponse model) {
    // Placeholders 1 to 47 follow the SET list, one place ahead of the insert positions because id
    // comes first. Keep them in step with bindToInsertStatement when adding a column.
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getUserId());
    statement.bindNumberOrNull(3, model.getCompanyId());
    statement.bindStringOrNull(4, model.getType());
    statement.bindLong(5, model.isShowRating() ? 1L : 0L);
    statement.bindStringOrNull(6, model.getRatingDate());
    statement.bindLong(7, model.isClockIn() ? 1L : 0L);
    statement.bindLong(8, model.isClockOut() ? 1L : 0L);
    statement.bindLong(9, model.isManualEntry() ? 1L : 0L);
    statement.bindLong(10, model.isOvertimePassed() ? 1L : 0L);
    statement.bindLong(11, model.isEmployeesTakeBreak() ? 1L : 0L);
    statement.bindLong(12, model.isEmployeesLeaveBreak() ? 1L : 0L);
    statement.bindLong(13, model.isLocationTrackingEnabled() ? 1L : 0L);
    statement.bindLong(14, model.isEnabledLocationPermission() ? 1L : 0L);
    statement.bindLong(15, model.isEnabledStoragePermission() ? 1L : 0L);
    statement.bindLong(16, model.isAmPmTimeFormat() ? 1L : 0L);
    statement.bindLong(17, model.isEnterJobSite() ? 1L : 0L);
    statement.bindLong(18, model.isLeaveJobSite() ? 1L : 0L);
    statement.bindLong(19, model.getPayRateEnabled() ? 1L : 0L);
    statement.bindStringOrNull(20, model.getReminders() != null ? GSON.toJson(model.getReminders()) : null);
    statement.bindStringOrNull(21, model.getShiftBeforeStartTime());
    statement.bindStringOrNull(22, model.getShiftAfterMissedClockIn());
    statement.bindStringOrNull(23, model.getShiftBeforeEndTime());
    statement.bindStringOrNull(24, model.getShiftAfterMissedClockOut());
    statement.bindLong(25, model.isWeeklyOvertime() ? 1L : 0L);
    statement.bindStringOrNull(26, model.getWeeklyCalculateAfter());
    statement.bindDouble(27, model.getWeeklyPayRate());
    statement.bindLong(28, model.isDailyOvertime() ? 1L : 0L);
    statement.bindStringOrNull(29, model.getDailyCalculateAfter());
    statement.bindDouble(30, model.getDailyPayRate());
    statement.bindLong(31, model.isDailyDoubleOvertime() ? 1L : 0L);
    statement.bindStringOrNull(32, model.getDailyDoubleCalculateAfter());
    statement.bindDouble(33, model.getDailyDoublePayRate());
    statement.bindNumberOrNull(34, booleanConverter.getDBValue(model.isSeventhDayOvertime()));
    statement.bindNumberOrNull(35, booleanConverter.getDBValue(model.isSaturdays()));
    statement.bindDoubleOrNull(36, model.getSaturdaysPayRate());
    statement.bindNumberOrNull(37, booleanConverter.getDBValue(model.isSundays()));
    statement.bindDoubleOrNull(38, model.getSundaysPayRate());
    statement.bindNumberOrNull(39, booleanConverter.getDBValue(model.isPublicHolidays()));
    statement.bindNumberOrNull(40, model.getPublicHolidayCountryId());
    statement.bindStringOrNull(41, model.getPublicHolidayCountryName());
    statement.bindDoubleOrNull(42, model.getPublicHolidaysPayRate());
    statement.bindNumberOrNull(43, booleanConverter.getDBValue(model.isNightShifts()));
    statement.bindStringOrNull(44, model.getNightShiftCalculateFrom());
    statement.bindStringOrNull(45, model.getNightShiftCalculateTill());
    statement.bindDoubleOrNull(46, model.getNightShiftPayRate());
    statement.bindLong(47, model.isShiftStartTime() ? 1L : 0L);
    // Placeholder 48 is the WHERE id. Binding the same getId() here as at placeholder 1 means the
    // SET id leaves the row on its existing key.
    statement.bindLong(48, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserSettingsResponse model) {
    // The only placeholder is the WHERE id of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserSettingsResponse model) {
    // Writes the same columns with the same conversions as bindToInsertStatement, but keyed by
    // backquoted name instead of position, so the order here does not matter. id is left out so
    // SQLite assigns it.
    values.put("`userId`", model.getUserId());
    values.put("`companyId`", model.getCompanyId());
    values.put("`type`", model.getType());
    values.put("`isShowRating`", model.isShowRating() ? 1 : 0);
    values.put("`ratingDate`", model.getRatingDate());
    values.put("`isClockIn`", model.isClockIn() ? 1 : 0);
    values.put("`isClockOut`", model.isClockOut() ? 1 : 0);
    values.put("`isManualEntry`", model.isManualEntry() ? 1 : 0);
    values.put("`isOvertimePassed`", model.isOvertimePassed() ? 1 : 0);
    values.put("`isEmployeesTakeBreak`", model.isEmployeesTakeBreak() ? 1 : 0);
    values.put("`isEmployeesLeaveBreak`", model.isEmployeesLeaveBreak() ? 1 : 0);
    values.put("`isLocationTrackingEnabled`", model.isLocationTrackingEnabled() ? 1 : 0);
    values.put("`isEnabledLocationPermission`", model.isEnabledLocationPermission() ? 1 : 0);
    values.put("`isEnabledStoragePermission`", model.isEnabledStoragePermission() ? 1 : 0);
    values.put("`isAmPmTimeFormat`", model.isAmPmTimeFormat() ? 1 : 0);
    values.put("`isEnterJobSite`", model.isEnterJobSite() ? 1 : 0);
    values.put("`isLeaveJobSite`", model.isLeaveJobSite() ? 1 : 0);
    values.put("`payRateEnabled`", model.getPayRateEnabled() ? 1 : 0);
    values.put("`reminders`", model.getReminders() != null ? GSON.toJson(model.getReminders()) : (String) null);
    values.put("`shiftBeforeStartTime`", model.getShiftBeforeStartTime());
    values.put("`shiftAfterMissedClockIn`", model.getShiftAfterMissedClockIn());
    values.put("`shiftBeforeEndTime`", model.getShiftBeforeEndTime());
    values.put("`shiftAfterMissedClockOut`", model.getShiftAfterMissedClockOut());
    values.put("`isWeeklyOvertime`", model.isWeeklyOvertime() ? 1 : 0);
    values.put("`weeklyCalculateAfter`", model.getWeeklyCalculateAfter());
    // Float rates use the Float overload of put and land in the same REAL column as on the
    // statement path.
    values.put("`weeklyPayRate`", model.getWeeklyPayRate());
    values.put("`isDailyOvertime`", model.isDailyOvertime() ? 1 : 0);
    values.put("`dailyCalculateAfter`", model.getDailyCalculateAfter());
    values.put("`dailyPayRate`", model.getDailyPayRate());
    values.put("`isDailyDoubleOvertime`", model.isDailyDoubleOvertime() ? 1 : 0);
    values.put("`dailyDoubleCalculateAfter`", model.getDailyDoubleCalculateAfter());
    values.put("`dailyDoublePayRate`", model.getDailyDoublePayRate());
    // From here the nullable flags, rates and country fields can put null. ContentValues keeps
    // such a key with a null value, which is written as NULL.
    values.put("`isSeventhDayOvertime`", booleanConverter.getDBValue(model.isSeventhDayOvertime()));
    values.put("`isSaturdays`", booleanConverter.getDBValue(model.isSaturdays()));
    values.put("`saturdaysPayRate`", model.getSaturdaysPayRate());
    values.put("`isSundays`", booleanConverter.getDBValue(model.isSundays()));
    values.put("`sundaysPayRate`", model.getSundaysPayRate());
    values.put("`isPublicHolidays`", booleanConverter.getDBValue(model.isPublicHolidays()));
    values.put("`publicHolidayCountryId`", model.getPublicHolidayCountryId());
    values.put("`publicHolidayCountryName`", model.getPublicHolidayCountryName());
    values.put("`publicHolidaysPayRate`", model.getPublicHolidaysPayRate());
    values.put("`isNightShifts`", booleanConverter.getDBValue(model.isNightShifts()));
    values.put("`nightShiftCalculateFrom`", model.getNightShiftCalculateFrom());
    values.put("`nightShiftCalculateTill`", model.getNightShiftCalculateTill());
    values.put("`nightShiftPayRate`", model.getNightShiftPayRate());
    values.put("`isShiftStartTime`", model.isShiftStartTime() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserSettingsResponse model) {
    // Adds id to the insert columns for paths that write an existing key. For example, a model
    // with id 7 yields `id`=7 plus the 46 insert columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserSettingsResponse model) {
    // The single-argument getters fall back to the type's default when a column is NULL or not in
    // the cursor, for example 0 for id and false for the flags. The getters given null as the
    // default keep nullable fields null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getIntOrDefault("userId", (Integer) null));
    model.setCompanyId(cursor.getIntOrDefault("companyId", (Integer) null));
    model.setType(cursor.getStringOrDefault("type"));
    model.setShowRating(cursor.getBooleanOrDefault("isShowRating"));
    model.setRatingDate(cursor.getStringOrDefault("ratingDate"));
    model.setClockIn(cursor.getBooleanOrDefault("isClockIn"));
    model.setClockOut(cursor.getBooleanOrDefault("isClockOut"));
    model.setManualEntry(cursor.getBooleanOrDefault("isManualEntry"));
    model.setOvertimePassed(cursor.getBooleanOrDefault("isOvertimePassed"));
    model.setEmployeesTakeBreak(cursor.getBooleanOrDefault("isEmployeesTakeBreak"));
    model.setEmployeesLeaveBreak(cursor.getBooleanOrDefault("isEmployeesLeaveBreak"));
    model.setLocationTrackingEnabled(cursor.getBooleanOrDefault("isLocationTrackingEnabled"));
    model.setEnabledLocationPermission(cursor.getBooleanOrDefault("isEnabledLocationPermission"));
    model.setEnabledStoragePermission(cursor.getBooleanOrDefault("isEnabledStoragePermission"));
    model.setAmPmTimeFormat(cursor.getBooleanOrDefault("isAmPmTimeFormat"));
    model.setEnterJobSite(cursor.getBooleanOrDefault("isEnterJobSite"));
    model.setLeaveJobSite(cursor.getBooleanOrDefault("isLeaveJobSite"));
    model.setPayRateEnabled(cursor.getBooleanOrDefault("payRateEnabled"));
    // Parsed only when the column holds text. A NULL column leaves the model's existing Reminders
    // untouched, such as the default one from newInstance.
    String reminders = cursor.getStringOrDefault("reminders");
    if (reminders != null) {
      model.setReminders(GSON.fromJson(reminders, Reminders.class));
    }
    model.setShiftBeforeStartTime(cursor.getStringOrDefault("shiftBeforeStartTime"));
    model.setShiftAfterMissedClockIn(cursor.getStringOrDefault("shiftAfterMissedClockIn"));
    model.setShiftBeforeEndTime(cursor.getStringOrDefault("shiftBeforeEndTime"));
    model.setShiftAfterMissedClockOut(cursor.getStringOrDefault("shiftAfterMissedClockOut"));
    model.setWeeklyOvertime(cursor.getBooleanOrDefault("isWeeklyOvertime"));
    model.setWeeklyCalculateAfter(cursor.getStringOrDefault("weeklyCalculateAfter"));
    // Read as float to fit the Float fields; a NULL REAL column becomes 0f.
    model.setWeeklyPayRate(cursor.getFloatOrDefault("weeklyPayRate"));
    model.setDailyOvertime(cursor.getBooleanOrDefault("isDailyOvertime"));
    model.setDailyCalculateAfter(cursor.getStringOrDefault("dailyCalculateAfter"));
    model.setDailyPayRate(cursor.getFloatOrDefault("dailyPayRate"));
    model.setDailyDoubleOvertime(cursor.getBooleanOrDefault("isDailyDoubleOvertime"));
    model.setDailyDoubleCalculateAfter(cursor.getStringOrDefault("dailyDoubleCalculateAfter"));
    model.setDailyDoublePayRate(cursor.getFloatOrDefault("dailyDoublePayRate"));
    // Read first as a nullable Integer so that NULL reaches the converter and the field becomes
    // null instead of false.
    model.setSeventhDayOvertime(booleanConverter.getModelValue(cursor.getIntOrDefault("isSeventhDayOvertime", (Integer) null)));
    model.setSaturdays(booleanConverter.getModelValue(cursor.getIntOrDefault("isSaturdays", (Integer) null)));
    model.setSaturdaysPayRate(cursor.getDoubleOrDefault("saturdaysPayRate", (Double) null));
    model.setSundays(booleanConverter.getModelValue(cursor.getIntOrDefault("isSundays", (Integer) null)));
    model.setSundaysPayRate(cursor.getDoubleOrDefault("sundaysPayRate", (Double) null));
    model.setPublicHolidays(booleanConverter.getModelValue(cursor.getIntOrDefault("isPublicHolidays", (Integer) null)));
    model.setPublicHolidayCountryId(cursor.getIntOrDefault("publicHolidayCountryId", (Integer) null));
    model.setPublicHolidayCountryName(cursor.getStringOrDefault("publicHolidayCountryName"));
    model.setPublicHolidaysPayRate(cursor.getDoubleOrDefault("publicHolidaysPayRate", (Double) null));
    model.setNightShifts(booleanConverter.getModelValue(cursor.getIntOrDefault("isNightShifts", (Integer) null)));
    model.setNightShiftCalculateFrom(cursor.getStringOrDefault("nightShiftCalculateFrom"));
    model.setNightShiftCalculateTill(cursor.getStringOrDefault("nightShiftCalculateTill"));
    model.setNightShiftPayRate(cursor.getDoubleOrDefault("nightShiftPayRate", (Double) null));
    // Restores the body-declared property the same way as the other non-null flags.
    model.setShiftStartTime(cursor.getBooleanOrDefault("isShiftStartTime"));
  }

  @Override
  public final boolean exists(UserSettingsResponse model, DatabaseWrapper wrapper) {
    // The id check comes first, so a model whose id is 0 or negative is reported absent without
    // running a query. Otherwise the method counts rows matching the primary clause and returns
    // true when any exist.
    return model.getId() > 0 && SQLite.selectCountOf()
        .from(UserSettingsResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserSettingsResponse model) {
    // Matches on id alone, the table's only key; for example, a model with id 3 gives the
    // condition id = 3.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
