/*
 * Maps SettingsResponse objects to and from a SQLite table whose integer id is assigned by
 * AUTOINCREMENT, with six TEXT columns and four flags stored in INTEGER columns as 1 or 0. DBFlow
 * calls these ModelAdapter overrides to save, load and delete. createSingleModelSaver returns an
 * auto-increment saver, which works with the id-less insert string and the three auto-increment
 * overrides at the end, so the key of a newly inserted row can be written back to the model.
 * Placeholder positions in every SQL string must stay in step with the bindTo methods, and
 * bindToStatement reuses the insert binding with an offset of 1 to fit the id-first compiled
 * statement. Null strings are written and read back as empty strings, and NULL or missing flags
 * read as false.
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

public final class SettingsResponse_Table extends ModelAdapter<SettingsResponse> {
  /**
   * Typed handle for the auto-incremented key; getPrimaryConditionClause builds its id = ?
   * condition from it.
   */
  public static final Property<Integer> id = new Property<Integer>(SettingsResponse.class, "id");

  public static final Property<String> startDay = new Property<String>(SettingsResponse.class, "startDay");

  public static final Property<String> hInWeek = new Property<String>(SettingsResponse.class, "hInWeek");

  public static final Property<String> hInDay = new Property<String>(SettingsResponse.class, "hInDay");

  public static final Property<String> overtime = new Property<String>(SettingsResponse.class, "overtime");

  public static final Property<Boolean> isClockIn12Hours = new Property<Boolean>(SettingsResponse.class, "isClockIn12Hours");

  public static final Property<Boolean> isClockOutReminderCheck = new Property<Boolean>(SettingsResponse.class, "isClockOutReminderCheck");

  public static final Property<String> clockOutReminder = new Property<String>(SettingsResponse.class, "clockOutReminder");

  public static final Property<Boolean> isClockIn24Hours = new Property<Boolean>(SettingsResponse.class, "isClockIn24Hours");

  public static final Property<String> clockInReminder = new Property<String>(SettingsResponse.class, "clockInReminder");

  public static final Property<Boolean> isClockInReminderCheck = new Property<Boolean>(SettingsResponse.class, "isClockInReminderCheck");

  /**
   * Eleven entries, id first, in the same order as the CREATE TABLE and compiled INSERT strings;
   * getAllColumnProperties hands out this one shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,startDay,hInWeek,hInDay,overtime,isClockIn12Hours,isClockOutReminderCheck,clockOutReminder,isClockIn24Hours,clockInReminder,isClockInReminderCheck};

  public SettingsResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ModelSaver<SettingsResponse> createSingleModelSaver() {
    // The auto-increment saver reads and writes the key through getAutoIncrementingId and
    // updateAutoIncrement below, so those methods and the id-less insert string must stay
    // consistent with the id column.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final Class<SettingsResponse> getModelClass() {
    return SettingsResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`SettingsResponse`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`; any name outside these eleven columns
    // throws IllegalArgumentException.
    final String columnQuoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnQuoted) {
      case "`id`": {
        return id;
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
      case "`overtime`": {
        return overtime;
      }
      case "`isClockIn12Hours`": {
        return isClockIn12Hours;
      }
      case "`isClockOutReminderCheck`": {
        return isClockOutReminderCheck;
      }
      case "`clockOutReminder`": {
        return clockOutReminder;
      }
      case "`isClockIn24Hours`": {
        return isClockIn24Hours;
      }
      case "`clockInReminder`": {
        return clockInReminder;
      }
      case "`isClockInReminderCheck`": {
        return isClockInReminderCheck;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite hands out ids that only grow and does not reuse those of deleted
    // rows; SQLite has no boolean type, so the four flags live in INTEGER columns.
    return "CREATE TABLE IF NOT EXISTS `SettingsResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startDay` TEXT, `hInWeek` TEXT, `hInDay` TEXT, `overtime` TEXT, `isClockIn12Hours` INTEGER, `isClockOutReminderCheck` INTEGER, `clockOutReminder` TEXT, `isClockIn24Hours` INTEGER, `clockInReminder` TEXT, `isClockInReminderCheck` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SettingsResponse` SET `id`=?,`startDay`=?,`hInWeek`=?,`hInDay`=?,`overtime`=?,`isClockIn12Hours`=?,`isClockOutReminderCheck`=?,`clockOutReminder`=?,`isClockIn24Hours`=?,`clockInReminder`=?,`isClockInReminderCheck`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so that SQLite assigns it; with start 0, bindToInsertStatement fills startDay
    // at 1 through isClockInReminderCheck at 10.
    return "INSERT INTO `SettingsResponse`(`startDay`,`hInWeek`,`hInDay`,`overtime`,`isClockIn12Hours`,`isClockOutReminderCheck`,`clockOutReminder`,`isClockIn24Hours`,`clockInReminder`,`isClockInReminderCheck`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the insert string above, this one includes id, giving eleven placeholders that
    // bindToStatement fills.
    return "INSERT INTO `SettingsResponse`(`id`,`startDay`,`hInWeek`,`hInDay`,`overtime`,`isClockIn12Hours`,`isClockOutReminderCheck`,`clockOutReminder`,`isClockIn24Hours`,`clockInReminder`,`isClockInReminderCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SettingsResponse` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      SettingsResponse model) {
    // Deletion matches on the id alone, so the model's other fields need not agree with the stored
    // row.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      SettingsResponse model, int start) {
    // A null string is stored as an empty string, never NULL; every text column follows this rule
    // in inserts, updates and ContentValues.
    if (model.getStartDay() != null) {
      databaseStatement.bindString(1 + start, model.getStartDay());
    } else {
      databaseStatement.bindString(1 + start, "");
    }
    if (model.getHInWeek() != null) {
      databaseStatement.bindString(2 + start, model.getHInWeek());
    } else {
      databaseStatement.bindString(2 + start, "");
    }
    if (model.getHInDay() != null) {
      databaseStatement.bindString(3 + start, model.getHInDay());
    } else {
      databaseStatement.bindString(3 + start, "");
    }
    if (model.getOvertime() != null) {
      databaseStatement.bindString(4 + start, model.getOvertime());
    } else {
      databaseStatement.bindString(4 + start, "");
    }
    // Each flag becomes 1L for true and 0L for false; loadFromCursor turns the stored integer back
    // into a boolean with getBoolean.
    databaseStatement.bindLong(5 + start, model.isClockIn12Hours() ? 1L : 0L);
    databaseStatement.bindLong(6 + start, model.isClockOutReminderCheck() ? 1L : 0L);
    if (model.getClockOutReminder() != null) {
      databaseStatement.bindString(7 + start, model.getClockOutReminder());
    } else {
      databaseStatement.bindString(7 + start, "");
    }
    databaseStatement.bindLong(8 + start, model.isClockIn24Hours() ? 1L : 0L);
    if (model.getClockInReminder() != null) {
      databaseStatement.bindString(9 + start, model.getClockInReminder());
    } else {
      databaseStatement.bindString(9 + start, "");
    }
    databaseStatement.bindLong(10 + start, model.isClockInReminderCheck() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      SettingsResponse model) {
    // Position 1 is the SET id and position 12 the WHERE key, both taken from the model, so the
    // row keeps its key; positions 2 to 11 follow the column order.
    databaseStatement.bindLong(1, model.getId());
    if (model.getStartDay() != null) {
      databaseStatement.bindString(2, model.getStartDay());
    } else {
      databaseStatement.bindString(2, "");
    }
    if (model.getHInWeek() != null) {
      databaseStatement.bindString(3, model.getHInWeek());
    } else {
      databaseStatement.bindString(3, "");
    }
    if (model.getHInDay() != null) {
      databaseStatement.bindString(4, model.getHInDay());
    } else {
      databaseStatement.bindString(4, "");
    }
    if (model.getOvertime() != null) {
      databaseStatement.bindString(5, model.getOvertime());
    } else {
      databaseStatement.bindString(5, "");
    }
    databaseStatement.bindLong(6, model.isClockIn12Hours() ? 1L : 0L);
    databaseStatement.bindLong(7, model.isClockOutReminderCheck() ? 1L : 0L);
    if (model.getClockOutReminder() != null) {
      databaseStatement.bindString(8, model.getClockOutReminder());
    } else {
      databaseStatement.bindString(8, "");
    }
    databaseStatement.bindLong(9, model.isClockIn24Hours() ? 1L : 0L);
    if (model.getClockInReminder() != null) {
      databaseStatement.bindString(10, model.getClockInReminder());
    } else {
      databaseStatement.bindString(10, "");
    }
    databaseStatement.bindLong(11, model.isClockInReminderCheck() ? 1L : 0L);
    // Fills the trailing WHERE `id`=? of the update string.
    databaseStatement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SettingsResponse model) {
    // Puts id first and then reuses bindToInsertValues for the other ten columns, so the full-row
    // values differ from the insert values only by the id key.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SettingsResponse model) {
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
    if (model.getOvertime() != null) {
      contentValues.put("`overtime`", model.getOvertime());
    } else {
      contentValues.put("`overtime`", "");
    }
    // ContentValues receives the int 1 or 0 here, the counterpart of the 1L/0L bound to
    // statements.
    contentValues.put("`isClockIn12Hours`", model.isClockIn12Hours() ? 1 : 0);
    contentValues.put("`isClockOutReminderCheck`", model.isClockOutReminderCheck() ? 1 : 0);
    if (model.getClockOutReminder() != null) {
      contentValues.put("`clockOutReminder`", model.getClockOutReminder());
    } else {
      contentValues.put("`clockOutReminder`", "");
    }
    contentValues.put("`isClockIn24Hours`", model.isClockIn24Hours() ? 1 : 0);
    if (model.getClockInReminder() != null) {
      contentValues.put("`clockInReminder`", model.getClockInReminder());
    } else {
      contentValues.put("`clockInReminder`", "");
    }
    contentValues.put("`isClockInReminderCheck`", model.isClockInReminderCheck() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, SettingsResponse model) {
    // Traced against the compiled string: id goes to position 1, then start 1 moves startDay from
    // 1 to 2 and isClockInReminderCheck from 10 to 11, filling all eleven placeholders.
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final boolean exists(SettingsResponse model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model whose id is 0 or negative is reported absent
    // without a COUNT query; a positive id still needs a matching row.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SettingsResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SettingsResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id forms the condition that exists uses above.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SettingsResponse model) {
    model.setId(cursor.getIntOrDefault("id"));
    // NULL or missing text columns load as empty strings, so a field saved as null comes back as
    // an empty string.
    model.setStartDay(cursor.getStringOrDefault("startDay", ""));
    model.setHInWeek(cursor.getStringOrDefault("hInWeek", ""));
    model.setHInDay(cursor.getStringOrDefault("hInDay", ""));
    model.setOvertime(cursor.getStringOrDefault("overtime", ""));
    // getColumnIndex returns -1 when the cursor lacks the column; in that case, or when the value
    // is NULL, the flag loads as false. A projection without isClockIn12Hours, for example, yields
    // false.
    int index_isClockIn12Hours = cursor.getColumnIndex("isClockIn12Hours");
    if(index_isClockIn12Hours != -1 && !cursor.isNull(index_isClockIn12Hours)) {
      model.setClockIn12Hours(cursor.getBoolean(index_isClockIn12Hours));
    } else {
      model.setClockIn12Hours(false);
    }
    int index_isClockOutReminderCheck = cursor.getColumnIndex("isClockOutReminderCheck");
    if(index_isClockOutReminderCheck != -1 && !cursor.isNull(index_isClockOutReminderCheck)) {
      model.setClockOutReminderCheck(cursor.getBoolean(index_isClockOutReminderCheck));
    } else {
      model.setClockOutReminderCheck(false);
    }
    model.setClockOutReminder(cursor.getStringOrDefault("clockOutReminder", ""));
    // Same missing-or-NULL rule as above: the flag falls back to false.
    int index_isClockIn24Hours = cursor.getColumnIndex("isClockIn24Hours");
    if(index_isClockIn24Hours != -1 && !cursor.isNull(index_isClockIn24Hours)) {
      model.setClockIn24Hours(cursor.getBoolean(index_isClockIn24Hours));
    } else {
      model.setClockIn24Hours(false);
    }
    model.setClockInReminder(cursor.getStringOrDefault("clockInReminder", ""));
    int index_isClockInReminderCheck = cursor.getColumnIndex("isClockInReminderCheck");
    if(index_isClockInReminderCheck != -1 && !cursor.isNull(index_isClockInReminderCheck)) {
      model.setClockInReminderCheck(cursor.getBoolean(index_isClockInReminderCheck));
    } else {
      model.setClockInReminderCheck(false);
    }
  }

  @Override
  public final void updateAutoIncrement(SettingsResponse model, Number id) {
    // Receives the key produced by an insert and narrows it with intValue before storing it on the
    // model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SettingsResponse model) {
    // The current id, which the auto-increment saver reads; with the column name below, it ties
    // the saver to the id column.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted key column name, the same name the id Property uses.
    return "id";
  }

  @Override
  public final SettingsResponse newInstance() {
    // Bare instance that loadFromCursor then fills.
    return new SettingsResponse();
  }
}
