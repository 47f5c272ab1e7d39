/*
 * Maps TimeOptionTable objects to and from an eleven-column SQLite table keyed by id, as a DBFlow
 * ModelAdapter. The static Property fields name each column for query building, and getProperty
 * turns a column name back into one of them. Writes pair each SQL string here with a bind method
 * whose parameter positions follow the column order in ALL_COLUMN_PROPERTIES, and reads go through
 * loadFromCursor. Booleans are stored as INTEGER 1 or 0, and the id comes from the model, since
 * the table has no auto-increment.
 */
package tech.branozo.atto.network.init;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TimeOptionTable_Table extends ModelAdapter<TimeOptionTable> {
  public static final Property<Integer> id = new Property<Integer>(TimeOptionTable.class, "id");

  public static final Property<Integer> companyId = new Property<Integer>(TimeOptionTable.class, "companyId");

  public static final Property<Boolean> isFixedTimezone = new Property<Boolean>(TimeOptionTable.class, "isFixedTimezone");

  public static final Property<Integer> roundingIncrement = new Property<Integer>(TimeOptionTable.class, "roundingIncrement");

  public static final Property<Boolean> isDecimalTimeFormat = new Property<Boolean>(TimeOptionTable.class, "isDecimalTimeFormat");

  public static final Property<Boolean> isTimesheetRounding = new Property<Boolean>(TimeOptionTable.class, "isTimesheetRounding");

  public static final Property<String> timezoneCountry = new Property<String>(TimeOptionTable.class, "timezoneCountry");

  public static final Property<Float> timezoneOffset = new Property<Float>(TimeOptionTable.class, "timezoneOffset");

  public static final Property<String> timezoneCity = new Property<String>(TimeOptionTable.class, "timezoneCity");

  public static final Property<Boolean> isSplitTimeSheetsAtMidnight = new Property<Boolean>(TimeOptionTable.class, "isSplitTimeSheetsAtMidnight");

  public static final Property<Boolean> isGroupSameDayEntries = new Property<Boolean>(TimeOptionTable.class, "isGroupSameDayEntries");

  /**
   * This order matches the column order in the INSERT, UPDATE and CREATE strings and in every bind
   * method, so adding or moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,companyId,isFixedTimezone,roundingIncrement,isDecimalTimeFormat,isTimesheetRounding,timezoneCountry,timezoneOffset,timezoneCity,isSplitTimeSheetsAtMidnight,isGroupSameDayEntries};

  public TimeOptionTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The eleven placeholders are filled by bindToInsertStatement in this same order; because id
    // is listed, the inserted row keeps the model's own id.
    return "INSERT INTO `TimeOptionTable`(`id`,`companyId`,`isFixedTimezone`,`roundingIncrement`,`isDecimalTimeFormat`,`isTimesheetRounding`,`timezoneCountry`,`timezoneOffset`,`timezoneCity`,`isSplitTimeSheetsAtMidnight`,`isGroupSameDayEntries`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is a plain INTEGER primary key without AUTOINCREMENT, so SQLite assigns nothing here; the
    // boolean flags are INTEGER columns and timezoneOffset is REAL.
    return "CREATE TABLE IF NOT EXISTS `TimeOptionTable`(`id` INTEGER, `companyId` INTEGER, `isFixedTimezone` INTEGER, `roundingIncrement` INTEGER, `isDecimalTimeFormat` INTEGER, `isTimesheetRounding` INTEGER, `timezoneCountry` TEXT, `timezoneOffset` REAL, `timezoneCity` TEXT, `isSplitTimeSheetsAtMidnight` INTEGER, `isGroupSameDayEntries` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is filled with the model's id by bindToDeleteStatement.
    return "DELETE FROM `TimeOptionTable` WHERE `id`=?";
  }

  @Override
  public final Class<TimeOptionTable> getModelClass() {
    return TimeOptionTable.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both reach the "`id`" case;
    // any name not in this table falls through to the exception.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`isFixedTimezone`": {
        return isFixedTimezone;
      }
      case "`roundingIncrement`": {
        return roundingIncrement;
      }
      case "`isDecimalTimeFormat`": {
        return isDecimalTimeFormat;
      }
      case "`isTimesheetRounding`": {
        return isTimesheetRounding;
      }
      case "`timezoneCountry`": {
        return timezoneCountry;
      }
      case "`timezoneOffset`": {
        return timezoneOffset;
      }
      case "`timezoneCity`": {
        return timezoneCity;
      }
      case "`isSplitTimeSheetsAtMidnight`": {
        return isSplitTimeSheetsAtMidnight;
      }
      case "`isGroupSameDayEntries`": {
        return isGroupSameDayEntries;
      }
      default:
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`TimeOptionTable`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are twelve placeholders: eleven SET values plus the WHERE id, which
    // bindToUpdateStatement fills at positions 1 and 12.
    return "UPDATE `TimeOptionTable` SET `id`=?,`companyId`=?,`isFixedTimezone`=?,`roundingIncrement`=?,`isDecimalTimeFormat`=?,`isTimesheetRounding`=?,`timezoneCountry`=?,`timezoneOffset`=?,`timezoneCity`=?,`isSplitTimeSheetsAtMidnight`=?,`isGroupSameDayEntries`=? WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      TimeOptionTable model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      TimeOptionTable model, int start) {
    // start shifts every position, so with start 0 the values land in placeholders 1 to 11 of
    // getCompiledStatementQuery; booleans become 1L or 0L.
    databaseStatement.bindLong(1 + start, model.getId());
    databaseStatement.bindLong(2 + start, model.getCompanyId());
    databaseStatement.bindLong(3 + start, model.isFixedTimezone() ? 1L : 0L);
    databaseStatement.bindLong(4 + start, model.getRoundingIncrement());
    databaseStatement.bindLong(5 + start, model.isDecimalTimeFormat() ? 1L : 0L);
    databaseStatement.bindLong(6 + start, model.isTimesheetRounding() ? 1L : 0L);
    // The OrNull binders write SQL NULL for a null value, so the two text columns and
    // timezoneOffset can hold NULL, unlike the int and boolean columns.
    databaseStatement.bindStringOrNull(7 + start, model.getTimezoneCountry());
    databaseStatement.bindFloatOrNull(8 + start, model.getTimezoneOffset());
    databaseStatement.bindStringOrNull(9 + start, model.getTimezoneCity());
    databaseStatement.bindLong(10 + start, model.isSplitTimeSheetsAtMidnight() ? 1L : 0L);
    databaseStatement.bindLong(11 + start, model.isGroupSameDayEntries() ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TimeOptionTable model) {
    // Keys are the backtick-quoted column names, and booleans are put as the ints 1 or 0 to match
    // the INTEGER columns.
    values.put("`id`", model.getId());
    values.put("`companyId`", model.getCompanyId());
    values.put("`isFixedTimezone`", model.isFixedTimezone() ? 1 : 0);
    values.put("`roundingIncrement`", model.getRoundingIncrement());
    values.put("`isDecimalTimeFormat`", model.isDecimalTimeFormat() ? 1 : 0);
    values.put("`isTimesheetRounding`", model.isTimesheetRounding() ? 1 : 0);
    values.put("`timezoneCountry`", model.getTimezoneCountry());
    values.put("`timezoneOffset`", model.getTimezoneOffset());
    values.put("`timezoneCity`", model.getTimezoneCity());
    values.put("`isSplitTimeSheetsAtMidnight`", model.isSplitTimeSheetsAtMidnight() ? 1 : 0);
    values.put("`isGroupSameDayEntries`", model.isGroupSameDayEntries() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      TimeOptionTable model) {
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindLong(2, model.getCompanyId());
    databaseStatement.bindLong(3, model.isFixedTimezone() ? 1L : 0L);
    databaseStatement.bindLong(4, model.getRoundingIncrement());
    databaseStatement.bindLong(5, model.isDecimalTimeFormat() ? 1L : 0L);
    databaseStatement.bindLong(6, model.isTimesheetRounding() ? 1L : 0L);
    databaseStatement.bindStringOrNull(7, model.getTimezoneCountry());
    databaseStatement.bindFloatOrNull(8, model.getTimezoneOffset());
    databaseStatement.bindStringOrNull(9, model.getTimezoneCity());
    databaseStatement.bindLong(10, model.isSplitTimeSheetsAtMidnight() ? 1L : 0L);
    databaseStatement.bindLong(11, model.isGroupSameDayEntries() ? 1L : 0L);
    // The id is bound a second time for the WHERE clause, so the row is found by the same id
    // written into it.
    databaseStatement.bindLong(12, model.getId());
  }

  @Override
  public final boolean exists(TimeOptionTable model, DatabaseWrapper wrapper) {
    // Counts rows matching the id clause and is true when at least one exists; unlike
    // Weekday_Table there is no positive-id check, so id 0 is looked up like any other.
    return SQLite.selectCountOf()
    .from(TimeOptionTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TimeOptionTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds one condition because id is the only primary key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TimeOptionTable model) {
    // getIntOrDefault yields 0 when the column is missing from the cursor or NULL, so partial
    // projections still load.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCompanyId(cursor.getIntOrDefault("companyId"));
    // A missing column (index -1) or NULL reads as false, so a NULL row and a row written with 0
    // load the same way.
    int index_isFixedTimezone = cursor.getColumnIndex("isFixedTimezone");
    if (index_isFixedTimezone != -1 && !cursor.isNull(index_isFixedTimezone)) {
      model.setFixedTimezone(cursor.getBoolean(index_isFixedTimezone));
    } else {
      model.setFixedTimezone(false);
    }
    model.setRoundingIncrement(cursor.getIntOrDefault("roundingIncrement"));
    int index_isDecimalTimeFormat = cursor.getColumnIndex("isDecimalTimeFormat");
    if (index_isDecimalTimeFormat != -1 && !cursor.isNull(index_isDecimalTimeFormat)) {
      model.setDecimalTimeFormat(cursor.getBoolean(index_isDecimalTimeFormat));
    } else {
      model.setDecimalTimeFormat(false);
    }
    int index_isTimesheetRounding = cursor.getColumnIndex("isTimesheetRounding");
    if (index_isTimesheetRounding != -1 && !cursor.isNull(index_isTimesheetRounding)) {
      model.setTimesheetRounding(cursor.getBoolean(index_isTimesheetRounding));
    } else {
      model.setTimesheetRounding(false);
    }
    model.setTimezoneCountry(cursor.getStringOrDefault("timezoneCountry"));
    // The null default keeps a NULL offset as null instead of 0, mirroring bindFloatOrNull on the
    // write side.
    model.setTimezoneOffset(cursor.getFloatOrDefault("timezoneOffset", null));
    model.setTimezoneCity(cursor.getStringOrDefault("timezoneCity"));
    int index_isSplitTimeSheetsAtMidnight = cursor.getColumnIndex("isSplitTimeSheetsAtMidnight");
    if (index_isSplitTimeSheetsAtMidnight != -1 && !cursor.isNull(index_isSplitTimeSheetsAtMidnight)) {
      model.setSplitTimeSheetsAtMidnight(cursor.getBoolean(index_isSplitTimeSheetsAtMidnight));
    } else {
      model.setSplitTimeSheetsAtMidnight(false);
    }
    int index_isGroupSameDayEntries = cursor.getColumnIndex("isGroupSameDayEntries");
    if (index_isGroupSameDayEntries != -1 && !cursor.isNull(index_isGroupSameDayEntries)) {
      model.setGroupSameDayEntries(cursor.getBoolean(index_isGroupSameDayEntries));
    } else {
      model.setGroupSameDayEntries(false);
    }
  }

  @Override
  public final TimeOptionTable newInstance() {
    // Supplies the empty object that loadFromCursor then fills.
    return new TimeOptionTable();
  }
}
