/*
 * Maps JobsItem objects to and from a SQLite table named JobsItem through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for building queries. Each SQL string
 * (create, insert, compiled insert, update, delete) is paired with a bind method that fills its
 * placeholders in the same column order, and loadFromCursor reads rows back into a model. The id
 * column is auto-incremented: the plain insert leaves it out, and updateAutoIncrement writes the
 * new row id back to the model. isDeleted passes through a BooleanConverter taken from the
 * DatabaseHolder in the constructor, while isSynchronized is written directly as 1 or 0.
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

/**
 * This is generated code. Please do not modify and instead use the annotations
 * {@link com.raizlabs.android.dbflow.annotation.Table},
 * {@link com.raizlabs.android.dbflow.annotation.PrimaryKey},
 * {@link com.raizlabs.android.dbflow.annotation.Column}, and
 * {@link com.raizlabs.android.dbflow.annotation.ForeignKey}
 */
public final class JobsItem_Table extends ModelAdapter<JobsItem> {
  /**
   * Primary Key containing auto-incrementing id rowid column
   */
  public static final Property<Integer> id = new Property<Integer>(JobsItem.class, "id");

  public static final Property<String> localId = new Property<String>(JobsItem.class, "localId");

  public static final Property<String> timeSheetLocalId = new Property<String>(JobsItem.class, "timeSheetLocalId");

  public static final Property<String> startLatitude = new Property<String>(JobsItem.class, "startLatitude");

  public static final Property<String> startLongitude = new Property<String>(JobsItem.class, "startLongitude");

  public static final Property<String> startLocation = new Property<String>(JobsItem.class, "startLocation");

  /**
   * The converter cannot be reached from a static field, so the getter looks up the registered
   * adapter instance for the model class each time and returns that instance's converter field.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isDeleted = new TypeConvertedProperty<Integer, Boolean>(JobsItem.class, "isDeleted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast holds only if FlowManager has this adapter registered for modelClass; any other
        // adapter type would throw ClassCastException here.
        JobsItem_Table adapter = (JobsItem_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
      });

  public static final Property<Integer> companyId = new Property<Integer>(JobsItem.class, "companyId");

  public static final Property<String> updatedAt = new Property<String>(JobsItem.class, "updatedAt");

  public static final Property<Integer> userId = new Property<Integer>(JobsItem.class, "userId");

  public static final Property<Integer> jobId = new Property<Integer>(JobsItem.class, "jobId");

  public static final Property<String> start = new Property<String>(JobsItem.class, "start");

  public static final Property<String> endLocation = new Property<String>(JobsItem.class, "endLocation");

  public static final Property<String> createdAt = new Property<String>(JobsItem.class, "createdAt");

  public static final Property<String> end = new Property<String>(JobsItem.class, "end");

  public static final Property<String> endLatitude = new Property<String>(JobsItem.class, "endLatitude");

  public static final Property<String> endLongitude = new Property<String>(JobsItem.class, "endLongitude");

  public static final Property<Boolean> isSynchronized = new Property<Boolean>(JobsItem.class, "isSynchronized");

  public static final Property<Long> startTime = new Property<Long>(JobsItem.class, "startTime");

  public static final Property<Long> endTime = new Property<Long>(JobsItem.class, "endTime");

  /**
   * The array order matches the column order of the CREATE TABLE statement and the compiled
   * insert, starting with id.
   */
  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,localId,timeSheetLocalId,startLatitude,startLongitude,startLocation,isDeleted,companyId,updatedAt,userId,jobId,start,endLocation,createdAt,end,endLatitude,endLongitude,isSynchronized,startTime,endTime};

  /**
   * Assigned once in the constructor and read by every bind and load path that touches the
   * isDeleted column.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public JobsItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder is asked for the Boolean converter, and the result is cast to BooleanConverter,
    // so the registered converter must be of that type.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<JobsItem> getModelClass() {
    return JobsItem.class;
  }

  @Override
  public final String getTableName() {
    return "`JobsItem`";
  }

  @Override
  public final JobsItem newInstance() {
    return new JobsItem();
  }

  /**
   * The returned id is what exists() tests against zero before it queries the database.
   */
  @Override
  public final Number getAutoIncrementingId(JobsItem model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Unquoted names are wrapped in backticks before matching, so "end" and "`end`" both resolve
    // to the end property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`localId`": {
        return localId;
      }
      case "`timeSheetLocalId`": {
        return timeSheetLocalId;
      }
      case "`startLatitude`": {
        return startLatitude;
      }
      case "`startLongitude`": {
        return startLongitude;
      }
      case "`startLocation`": {
        return startLocation;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`userId`": {
        return userId;
      }
      case "`jobId`": {
        return jobId;
      }
      case "`start`": {
        return start;
      }
      case "`endLocation`": {
        return endLocation;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`end`": {
        return end;
      }
      case "`endLatitude`": {
        return endLatitude;
      }
      case "`endLongitude`": {
        return endLongitude;
      }
      case "`isSynchronized`": {
        return isSynchronized;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`endTime`": {
        return endTime;
      }
      default:
        // Any name that is not one of the twenty columns of this table ends here rather than
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // The booleans isDeleted and isSynchronized and the long values startTime and endTime are all
    // stored as INTEGER. Only id has a constraint; every other column allows NULL.
    return "CREATE TABLE IF NOT EXISTS `JobsItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` TEXT, `timeSheetLocalId` TEXT, `startLatitude` TEXT, `startLongitude` TEXT, `startLocation` TEXT, `isDeleted` INTEGER, `companyId` INTEGER, `updatedAt` TEXT, `userId` INTEGER, `jobId` INTEGER, `start` TEXT, `endLocation` TEXT, `createdAt` TEXT, `end` TEXT, `endLatitude` TEXT, `endLongitude` TEXT, `isSynchronized` INTEGER, `startTime` INTEGER, `endTime` INTEGER)";
  }

  /**
   * The start offset shifts every placeholder position. With 0 the positions run 1 to 19, matching
   * getInsertStatementQuery. bindToStatement passes 1, so the positions run 2 to 20 after id,
   * matching getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JobsItem model,
      int start) {
    // A null localId is written as an empty string, and loadFromCursor also defaults it to "", so
    // this column never holds SQL NULL through these paths.
    if (model.getLocalId() != null) {
      statement.bindString(1 + start, model.getLocalId());
    } else {
      statement.bindString(1 + start, "");
    }
    statement.bindStringOrNull(2 + start,model.getTimeSheetLocalId());
    statement.bindStringOrNull(3 + start,model.getStartLatitude());
    statement.bindStringOrNull(4 + start,model.getStartLongitude());
    statement.bindStringOrNull(5 + start,model.getStartLocation());
    // A null isDeleted becomes SQL NULL. Otherwise the converter's numeric value is bound.
    statement.bindNumberOrNull(6 + start,model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    statement.bindNumberOrNull(7 + start,model.getCompanyId());
    statement.bindStringOrNull(8 + start,model.getUpdatedAt());
    statement.bindNumberOrNull(9 + start,model.getUserId());
    statement.bindNumberOrNull(10 + start,model.getJobId());
    statement.bindStringOrNull(11 + start,model.getStart());
    statement.bindStringOrNull(12 + start,model.getEndLocation());
    statement.bindStringOrNull(13 + start,model.getCreatedAt());
    statement.bindStringOrNull(14 + start,model.getEnd());
    statement.bindStringOrNull(15 + start,model.getEndLatitude());
    statement.bindStringOrNull(16 + start,model.getEndLongitude());
    // isSynchronized, startTime and endTime have no null branch: the flag becomes 1L or 0L, and
    // both times are bound as longs.
    statement.bindLong(17 + start, model.isSynchronized() ? 1L : 0L);
    statement.bindLong(18 + start, model.getStartTime());
    statement.bindLong(19 + start, model.getEndTime());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JobsItem model) {
    // Mirrors bindToInsertStatement for ContentValues, with the same empty-string rule for localId
    // and the same converter for isDeleted. Keys are backtick-quoted column names, and id is left
    // out.
    values.put("`localId`", model.getLocalId() != null ? model.getLocalId() : "");
    values.put("`timeSheetLocalId`", model.getTimeSheetLocalId());
    values.put("`startLatitude`", model.getStartLatitude());
    values.put("`startLongitude`", model.getStartLongitude());
    values.put("`startLocation`", model.getStartLocation());
    values.put("`isDeleted`", model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    values.put("`companyId`", model.getCompanyId());
    values.put("`updatedAt`", model.getUpdatedAt());
    values.put("`userId`", model.getUserId());
    values.put("`jobId`", model.getJobId());
    values.put("`start`", model.getStart());
    values.put("`endLocation`", model.getEndLocation());
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`end`", model.getEnd());
    values.put("`endLatitude`", model.getEndLatitude());
    values.put("`endLongitude`", model.getEndLongitude());
    // Stored as the int 1 or 0, matching the INTEGER column and the statement path.
    values.put("`isSynchronized`", model.isSynchronized() ? 1 : 0);
    values.put("`startTime`", model.getStartTime());
    values.put("`endTime`", model.getEndTime());
  }

  @Override
  public final void bindToContentValues(ContentValues values, JobsItem model) {
    // Adds id ahead of the insert values so the full row, including the key, is present.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, JobsItem model) {
    // id takes placeholder 1, and the offset of 1 moves the remaining nineteen columns to
    // positions 2 to 20.
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Fills the 21 placeholders of getUpdateStatementQuery: positions 1 to 20 are the SET values in
   * table order, starting with id, and 21 is the WHERE id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JobsItem model) {
    // The update rewrites id with its own value, so the row key stays unchanged.
    statement.bindLong(1 , model.getId());
    if (model.getLocalId() != null) {
      statement.bindString(2, model.getLocalId());
    } else {
      statement.bindString(2, "");
    }
    statement.bindStringOrNull(3,model.getTimeSheetLocalId());
    statement.bindStringOrNull(4,model.getStartLatitude());
    statement.bindStringOrNull(5,model.getStartLongitude());
    statement.bindStringOrNull(6,model.getStartLocation());
    statement.bindNumberOrNull(7,model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    statement.bindNumberOrNull(8,model.getCompanyId());
    statement.bindStringOrNull(9,model.getUpdatedAt());
    statement.bindNumberOrNull(10,model.getUserId());
    statement.bindNumberOrNull(11,model.getJobId());
    statement.bindStringOrNull(12,model.getStart());
    statement.bindStringOrNull(13,model.getEndLocation());
    statement.bindStringOrNull(14,model.getCreatedAt());
    statement.bindStringOrNull(15,model.getEnd());
    statement.bindStringOrNull(16,model.getEndLatitude());
    statement.bindStringOrNull(17,model.getEndLongitude());
    statement.bindLong(18, model.isSynchronized() ? 1L : 0L);
    statement.bindLong(19, model.getStartTime());
    statement.bindLong(20, model.getEndTime());
    // Binds the same id into the WHERE clause, so only the row that has this model's key is
    // updated.
    statement.bindLong(21 , model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JobsItem model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(JobsItem model, Number id) {
    // The Number is narrowed with intValue to fit the model's int id. For example, a row id of 42L
    // becomes 42.
    model.setId(id.intValue());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JobsItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The row is matched on id alone. getPrimaryConditionClause is also what exists() uses in its
    // count query.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out of the insert so SQLite assigns it. The 19 placeholders match
    // bindToInsertStatement with an offset of 0.
    return "INSERT INTO `JobsItem`(`localId`,`timeSheetLocalId`,`startLatitude`,`startLongitude`,`startLocation`,`isDeleted`,`companyId`,`updatedAt`,`userId`,`jobId`,`start`,`endLocation`,`createdAt`,`end`,`endLatitude`,`endLongitude`,`isSynchronized`,`startTime`,`endTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so it has 20 placeholders, filled by bindToStatement.
    return "INSERT INTO `JobsItem`(`id`,`localId`,`timeSheetLocalId`,`startLatitude`,`startLongitude`,`startLocation`,`isDeleted`,`companyId`,`updatedAt`,`userId`,`jobId`,`start`,`endLocation`,`createdAt`,`end`,`endLatitude`,`endLongitude`,`isSynchronized`,`startTime`,`endTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JobsItem model) {
    // Columns are read by name, so the column order in the cursor does not matter. Columns that
    // are absent or NULL fall back to the defaults shown on each line.
    model.setId(cursor.getIntOrDefault("id"));
    model.setLocalId(cursor.getStringOrDefault("localId", ""));
    model.setTimeSheetLocalId(cursor.getStringOrDefault("timeSheetLocalId"));
    model.setStartLatitude(cursor.getStringOrDefault("startLatitude"));
    model.setStartLongitude(cursor.getStringOrDefault("startLongitude"));
    model.setStartLocation(cursor.getStringOrDefault("startLocation"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, or when the value
    // is NULL, the converter is given null and its result is stored.
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isDeleted)));
    } else {
      model.setDeleted(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // The explicit (Integer) null default keeps a missing or NULL companyId, userId or jobId as
    // null instead of 0.
    model.setCompanyId(cursor.getIntOrDefault("companyId", (Integer)null));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    model.setUserId(cursor.getIntOrDefault("userId", (Integer)null));
    model.setJobId(cursor.getIntOrDefault("jobId", (Integer)null));
    model.setStart(cursor.getStringOrDefault("start"));
    model.setEndLocation(cursor.getStringOrDefault("endLocation"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setEnd(cursor.getStringOrDefault("end"));
    model.setEndLatitude(cursor.getStringOrDefault("endLatitude"));
    model.setEndLongitude(cursor.getStringOrDefault("endLongitude"));
    // An absent or NULL isSynchronized is read as false, the same value bindToInsertStatement
    // would write for an unsynchronized model.
    int index_isSynchronized = cursor.getColumnIndex("isSynchronized");
    if (index_isSynchronized != -1 && !cursor.isNull(index_isSynchronized)) {
      model.setSynchronized(cursor.getBoolean(index_isSynchronized));
    } else {
      model.setSynchronized(false);
    }
    // startTime and endTime use the cursor's default for longs when absent or NULL.
    model.setStartTime(cursor.getLongOrDefault("startTime"));
    model.setEndTime(cursor.getLongOrDefault("endTime"));
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `JobsItem` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The parameter order must stay aligned with bindToUpdateStatement: twenty SET values followed
    // by the WHERE id.
    return "UPDATE `JobsItem` SET `id`=?,`localId`=?,`timeSheetLocalId`=?,`startLatitude`=?,`startLongitude`=?,`startLocation`=?,`isDeleted`=?,`companyId`=?,`updatedAt`=?,`userId`=?,`jobId`=?,`start`=?,`endLocation`=?,`createdAt`=?,`end`=?,`endLatitude`=?,`endLongitude`=?,`isSynchronized`=?,`startTime`=?,`endTime`=? WHERE `id`=?";
  }

  @Override
  public final boolean exists(JobsItem model, DatabaseWrapper wrapper) {
    // Short-circuits for an id of zero or less without touching the database. For example, a new
    // model with id 0 returns false. Otherwise it counts the rows that match on id.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(JobsItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ModelSaver<JobsItem> createSingleModelSaver() {
    // The auto-increment saver is the one that works with getAutoIncrementingId and
    // updateAutoIncrement for this table's id column.
    return new AutoIncrementModelSaver<>();
  }
}
