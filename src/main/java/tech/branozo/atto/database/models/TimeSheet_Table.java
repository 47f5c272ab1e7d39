/*
 * Maps TimeSheet objects to and from rows of the SQLite table `TimeSheet` as a DBFlow
 * ModelAdapter. The static Property fields name each column for typed queries, and getProperty
 * turns a column name back into one of them. Writes fill the positional placeholders of the
 * matching SQL strings through the bind methods. The plain insert leaves out `id` so SQLite can
 * assign it, and updateAutoIncrement then puts that id on the model. Reads go through
 * loadFromCursor, while update, delete and exists all match rows on `id`.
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

public final class TimeSheet_Table extends ModelAdapter<TimeSheet> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(TimeSheet.class, "id");

  public static final Property<Integer> timeSheet_id = new Property<>(TimeSheet.class, "timeSheet_id");

  public static final Property<Integer> user_id = new Property<>(TimeSheet.class, "user_id");

  public static final Property<Integer> companyId = new Property<>(TimeSheet.class, "companyId");

  public static final Property<String> start = new Property<>(TimeSheet.class, "start");

  public static final Property<String> end = new Property<>(TimeSheet.class, "end");

  public static final Property<String> clockin_latitude = new Property<>(TimeSheet.class, "clockin_latitude");

  public static final Property<String> clockin_longitude = new Property<>(TimeSheet.class, "clockin_longitude");

  public static final Property<String> clockout_latitude = new Property<>(TimeSheet.class, "clockout_latitude");

  public static final Property<String> clockout_longitude = new Property<>(TimeSheet.class, "clockout_longitude");

  public static final Property<Integer> clock_state = new Property<>(TimeSheet.class, "clock_state");

  public static final Property<Integer> clockSynchronized = new Property<>(TimeSheet.class, "clockSynchronized");

  public static final Property<String> clockOutAddress = new Property<>(TimeSheet.class, "clockOutAddress");

  public static final Property<String> clockInAddress = new Property<>(TimeSheet.class, "clockInAddress");

  public static final Property<String> start_accuracy = new Property<>(TimeSheet.class, "start_accuracy");

  public static final Property<String> end_accuracy = new Property<>(TimeSheet.class, "end_accuracy");

  /**
   * Same column order as getCreationQuery, and getAllColumnProperties returns this very array
   * rather than a copy, so any change to its elements is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, timeSheet_id, user_id, companyId, start, end, clockin_latitude, clockin_longitude, clockout_latitude, clockout_longitude, clock_state, clockSynchronized, clockOutAddress, clockInAddress, start_accuracy, end_accuracy};

  public TimeSheet_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TimeSheet> getModelClass() {
    return TimeSheet.class;
  }

  @Override
  public final String getTableName() {
    return "`TimeSheet`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Reads back the id that updateAutoIncrement stores; exists treats a value of 0 or less as a
   * model that has never been saved.
   */
  @Override
  public final Number getAutoIncrementingId(TimeSheet model) {
    return model.getId();
  }

  /**
   * Narrows the Number to int with intValue, because the model keeps its id as int.
   */
  @Override
  public final void updateAutoIncrement(TimeSheet model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added to an unquoted name, so both "end" and "`end`" reach the same case
    // below; a name that matches no column falls to default and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`timeSheet_id`": {
        return timeSheet_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`start`": {
        return start;
      }
      case "`end`": {
        return end;
      }
      case "`clockin_latitude`": {
        return clockin_latitude;
      }
      case "`clockin_longitude`": {
        return clockin_longitude;
      }
      case "`clockout_latitude`": {
        return clockout_latitude;
      }
      case "`clockout_longitude`": {
        return clockout_longitude;
      }
      case "`clock_state`": {
        return clock_state;
      }
      case "`clockSynchronized`": {
        return clockSynchronized;
      }
      case "`clockOutAddress`": {
        return clockOutAddress;
      }
      case "`clockInAddress`": {
        return clockInAddress;
      }
      case "`start_accuracy`": {
        return start_accuracy;
      }
      case "`end_accuracy`": {
        return end_accuracy;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a second run against an existing table do nothing; `id` is the only key,
    // and SQLite fills it in on insert.
    return "CREATE TABLE IF NOT EXISTS `TimeSheet`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeSheet_id` INTEGER, `user_id` INTEGER, `companyId` INTEGER, `start` TEXT, `end` TEXT, `clockin_latitude` TEXT, `clockin_longitude` TEXT, `clockout_latitude` TEXT, `clockout_longitude` TEXT, `clock_state` INTEGER, `clockSynchronized` INTEGER, `clockOutAddress` TEXT, `clockInAddress` TEXT, `start_accuracy` TEXT, `end_accuracy` TEXT)";
  }

  /**
   * Binds the 15 non-id columns at start+1 to start+15, in the column order of
   * getInsertStatementQuery. With start 0 they fill placeholders 1 to 15 of that query. Int fields
   * go through bindLong, and bindStringOrNull turns a null string into SQL NULL rather than
   * failing.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TimeSheet model, int start) {
    statement.bindLong(start + 1, model.getTimeSheet_id());
    statement.bindLong(start + 2, model.getUser_id());
    statement.bindLong(start + 3, model.getCompanyId());
    statement.bindStringOrNull(start + 4, model.getStart());
    statement.bindStringOrNull(start + 5, model.getEnd());
    statement.bindStringOrNull(start + 6, model.getClockin_latitude());
    statement.bindStringOrNull(start + 7, model.getClockin_longitude());
    statement.bindStringOrNull(start + 8, model.getClockout_latitude());
    statement.bindStringOrNull(start + 9, model.getClockout_longitude());
    statement.bindLong(start + 10, model.getClock_state());
    statement.bindLong(start + 11, model.getClockSynchronized());
    statement.bindStringOrNull(start + 12, model.getClockOutAddress());
    statement.bindStringOrNull(start + 13, model.getClockInAddress());
    statement.bindStringOrNull(start + 14, model.getStart_accuracy());
    statement.bindStringOrNull(start + 15, model.getEnd_accuracy());
  }

  /**
   * Leaves out `id` just as the plain insert does; bindToContentValues adds it when the full row
   * is needed. Keys carry backticks so they match the quoted column names.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TimeSheet model) {
    values.put("`timeSheet_id`", model.getTimeSheet_id());
    values.put("`user_id`", model.getUser_id());
    values.put("`companyId`", model.getCompanyId());
    values.put("`start`", model.getStart());
    values.put("`end`", model.getEnd());
    values.put("`clockin_latitude`", model.getClockin_latitude());
    values.put("`clockin_longitude`", model.getClockin_longitude());
    values.put("`clockout_latitude`", model.getClockout_latitude());
    values.put("`clockout_longitude`", model.getClockout_longitude());
    values.put("`clock_state`", model.getClock_state());
    values.put("`clockSynchronized`", model.getClockSynchronized());
    values.put("`clockOutAddress`", model.getClockOutAddress());
    values.put("`clockInAddress`", model.getClockInAddress());
    values.put("`start_accuracy`", model.getStart_accuracy());
    values.put("`end_accuracy`", model.getEnd_accuracy());
  }

  /**
   * Fills the 16-placeholder getCompiledStatementQuery. The id goes to position 1, then start 1
   * shifts the other columns to 2 to 16, so timeSheet_id lands at 2 and end_accuracy at 16.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, TimeSheet model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, TimeSheet model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * The delete query has a single placeholder, the `id` in its WHERE clause.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TimeSheet model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TimeSheet`(`timeSheet_id`,`user_id`,`companyId`,`start`,`end`,`clockin_latitude`,`clockin_longitude`,`clockout_latitude`,`clockout_longitude`,`clock_state`,`clockSynchronized`,`clockOutAddress`,`clockInAddress`,`start_accuracy`,`end_accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TimeSheet`(`id`,`timeSheet_id`,`user_id`,`companyId`,`start`,`end`,`clockin_latitude`,`clockin_longitude`,`clockout_latitude`,`clockout_longitude`,`clock_state`,`clockSynchronized`,`clockOutAddress`,`clockInAddress`,`start_accuracy`,`end_accuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * 17 placeholders, where 1 to 16 are the SET list in getUpdateStatementQuery order and 17 is the
   * WHERE `id`. The id is bound twice, so the row keeps its own key. For id 7, position 1 and
   * position 17 both get 7.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TimeSheet model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getTimeSheet_id());
    statement.bindLong(3, model.getUser_id());
    statement.bindLong(4, model.getCompanyId());
    statement.bindStringOrNull(5, model.getStart());
    statement.bindStringOrNull(6, model.getEnd());
    statement.bindStringOrNull(7, model.getClockin_latitude());
    statement.bindStringOrNull(8, model.getClockin_longitude());
    statement.bindStringOrNull(9, model.getClockout_latitude());
    statement.bindStringOrNull(10, model.getClockout_longitude());
    statement.bindLong(11, model.getClock_state());
    statement.bindLong(12, model.getClockSynchronized());
    statement.bindStringOrNull(13, model.getClockOutAddress());
    statement.bindStringOrNull(14, model.getClockInAddress());
    statement.bindStringOrNull(15, model.getStart_accuracy());
    statement.bindStringOrNull(16, model.getEnd_accuracy());
    statement.bindLong(17, model.getId());
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TimeSheet` SET `id`=?,`timeSheet_id`=?,`user_id`=?,`companyId`=?,`start`=?,`end`=?,`clockin_latitude`=?,`clockin_longitude`=?,`clockout_latitude`=?,`clockout_longitude`=?,`clock_state`=?,`clockSynchronized`=?,`clockOutAddress`=?,`clockInAddress`=?,`start_accuracy`=?,`end_accuracy`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TimeSheet` WHERE `id`=?";
  }

  /**
   * Reads each column by name, not by position, so the order of columns in the query that made the
   * cursor does not matter. Each getter falls back to a default value rather than reading straight
   * from the column.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TimeSheet model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setTimeSheet_id(cursor.getIntOrDefault("timeSheet_id"));
    model.setUser_id(cursor.getIntOrDefault("user_id"));
    model.setCompanyId(cursor.getIntOrDefault("companyId"));
    model.setStart(cursor.getStringOrDefault("start"));
    model.setEnd(cursor.getStringOrDefault("end"));
    model.setClockin_latitude(cursor.getStringOrDefault("clockin_latitude"));
    model.setClockin_longitude(cursor.getStringOrDefault("clockin_longitude"));
    model.setClockout_latitude(cursor.getStringOrDefault("clockout_latitude"));
    model.setClockout_longitude(cursor.getStringOrDefault("clockout_longitude"));
    model.setClock_state(cursor.getIntOrDefault("clock_state"));
    model.setClockSynchronized(cursor.getIntOrDefault("clockSynchronized"));
    model.setClockOutAddress(cursor.getStringOrDefault("clockOutAddress"));
    model.setClockInAddress(cursor.getStringOrDefault("clockInAddress"));
    model.setStart_accuracy(cursor.getStringOrDefault("start_accuracy"));
    model.setEnd_accuracy(cursor.getStringOrDefault("end_accuracy"));
  }

  /**
   * The id test short-circuits, so a model with id 0 counts as absent without any query. Otherwise
   * the method counts rows that match getPrimaryConditionClause and returns whether there are any.
   */
  @Override
  public final boolean exists(TimeSheet model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(TimeSheet.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the single condition `id` = model id, which exists uses to find the row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(TimeSheet model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The auto-increment saver works with the id-less insert, and the id that SQLite assigns is
   * handed back through updateAutoIncrement.
   */
  @Override
  public final ModelSaver<TimeSheet> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  /**
   * Makes an empty TimeSheet, which loadFromCursor then fills in.
   */
  @Override
  public final TimeSheet newInstance() {
    return new TimeSheet();
  }
}
