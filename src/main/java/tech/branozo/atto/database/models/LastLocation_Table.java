/*
 * Maps LastLocation objects to rows of the LastLocation table for DBFlow. Property constants name
 * the columns for queries and for getProperty. The SQL strings and bind methods use the same
 * column order: id, type, latitude, longitude, accuracy, time, timeInMillis, platform. Inserts
 * leave id out so the database assigns it, and the auto-increment saver writes the new id back
 * through updateAutoIncrement. Null time and platform strings are stored as empty strings, and
 * loadFromCursor reads missing strings back as empty.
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

public final class LastLocation_Table extends ModelAdapter<LastLocation> {
  public static final Property<Integer> id = new Property<Integer>(LastLocation.class, "id");

  public static final Property<Integer> type = new Property<Integer>(LastLocation.class, "type");

  public static final Property<Double> latitude = new Property<Double>(LastLocation.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(LastLocation.class, "longitude");

  public static final Property<Float> accuracy = new Property<Float>(LastLocation.class, "accuracy");

  public static final Property<String> time = new Property<String>(LastLocation.class, "time");

  public static final Property<Long> timeInMillis = new Property<Long>(LastLocation.class, "timeInMillis");

  public static final Property<String> platform = new Property<String>(LastLocation.class, "platform");

  /**
   * The order here matches the column order in the compiled insert statement and the table
   * definition.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,type,latitude,longitude,accuracy,time,timeInMillis,platform};

  public LastLocation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LastLocation> getModelClass() {
    return LastLocation.class;
  }

  @Override
  public final String getTableName() {
    return "`LastLocation`";
  }

  @Override
  public final ModelSaver<LastLocation> createSingleModelSaver() {
    // After an insert, this saver passes the generated row id to updateAutoIncrement, so the model
    // gets its new id.
    return new AutoIncrementModelSaver<LastLocation>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(LastLocation model) {
    return model.getId();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id with 8 placeholders and is bound by bindToStatement, whereas
    // getInsertStatementQuery omits id and has 7.
    return "INSERT INTO `LastLocation`(`id`,`type`,`latitude`,`longitude`,`accuracy`,`time`,`timeInMillis`,`platform`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LastLocation`(`type`,`latitude`,`longitude`,`accuracy`,`time`,`timeInMillis`,`platform`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 9 placeholders: the 8 new column values, then the current id for the WHERE clause.
    return "UPDATE `LastLocation` SET `id`=?,`type`=?,`latitude`=?,`longitude`=?,`accuracy`=?,`time`=?,`timeInMillis`=?,`platform`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LastLocation` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LastLocation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `time` TEXT, `timeInMillis` INTEGER, `platform` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LastLocation model,
      int start) {
    // start shifts every position. The insert statement passes 0, so type is bound at 1 and
    // platform at 7. bindToStatement passes 1 after binding id at 1, so type moves to 2 and
    // platform to 8.
    statement.bindLong(start + 1, model.getType());
    statement.bindDouble(start + 2, model.getLatitude());
    statement.bindDouble(start + 3, model.getLongitude());
    statement.bindDouble(start + 4, model.getAccuracy());
    // A null time is bound as an empty string, so a saved row never holds NULL here and reads back
    // as "".
    if (model.getTime() != null) {
      statement.bindString(start + 5, model.getTime());
    } else {
      statement.bindString(start + 5, "");
    }
    statement.bindLong(start + 6, model.getTimeInMillis());
    if (model.getPlatform() != null) {
      statement.bindString(start + 7, model.getPlatform());
    } else {
      statement.bindString(start + 7, "");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LastLocation model) {
    // Keys carry backticks to match the quoted column names used elsewhere in this adapter.
    values.put("`type`", model.getType());
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
    values.put("`accuracy`", model.getAccuracy());
    values.put("`time`", model.getTime() != null ? model.getTime() : "");
    values.put("`timeInMillis`", model.getTimeInMillis());
    values.put("`platform`", model.getPlatform() != null ? model.getPlatform() : "");
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, LastLocation model) {
    // Adds id first and then reuses the insert values, so the two methods cannot drift apart on
    // the other seven columns.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LastLocation model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LastLocation model) {
    // The id is bound twice. For a model with id 5, position 1 sets id to 5, and position 9
    // selects the row WHERE id = 5.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getType());
    statement.bindDouble(3, model.getLatitude());
    statement.bindDouble(4, model.getLongitude());
    statement.bindDouble(5, model.getAccuracy());
    if (model.getTime() != null) {
      statement.bindString(6, model.getTime());
    } else {
      statement.bindString(6, "");
    }
    statement.bindLong(7, model.getTimeInMillis());
    if (model.getPlatform() != null) {
      statement.bindString(8, model.getPlatform());
    } else {
      statement.bindString(8, "");
    }
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LastLocation model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(LastLocation model, Number id) {
    // The generated id is narrowed to int with intValue, matching the model's int id.
    model.setId(id.intValue());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LastLocation model) {
    // The OrDefault getters return the type's default when a column is NULL or missing. For time
    // and platform, the default given is an empty string.
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    model.setAccuracy(cursor.getFloatOrDefault("accuracy"));
    model.setTime(cursor.getStringOrDefault("time", ""));
    model.setTimeInMillis(cursor.getLongOrDefault("timeInMillis"));
    model.setPlatform(cursor.getStringOrDefault("platform", ""));
  }

  @Override
  public final boolean exists(LastLocation model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as unsaved and returns false without running the count query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(LastLocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LastLocation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and the already quoted `id` match
    // the cases below.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`accuracy`": {
        return accuracy;
      }
      case "`time`": {
        return time;
      }
      case "`timeInMillis`": {
        return timeInMillis;
      }
      case "`platform`": {
        return platform;
      }
      default: {
        // Any name that is not one of the eight columns is rejected here rather than returning
        // null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final LastLocation newInstance() {
    return new LastLocation();
  }
}
