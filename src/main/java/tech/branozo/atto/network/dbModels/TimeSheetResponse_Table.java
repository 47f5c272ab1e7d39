/*
 * Maps TimeSheetResponse objects to rows of the SQLite table `TimeSheetResponse` through DBFlow's
 * ModelAdapter. The static Property fields name each column for typed queries, and getProperty
 * resolves a column name back to one of them. The bind methods copy model fields into statement
 * placeholders or ContentValues in the same column order as the SQL strings below, and
 * loadFromCursor reads a row back, fetching the referenced BreaksItem and JobsItem with extra
 * queries. insert, save, update and delete run the base operation first and then apply the same
 * operation to the model's local BreaksItem and JobsItem lists. Nullable booleans go through a
 * BooleanConverter taken from the DatabaseHolder, and attachments are stored as JSON text through
 * AttachmentItemConverter.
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

import converters.AttachmentItemConverter;

public final class TimeSheetResponse_Table extends ModelAdapter<TimeSheetResponse> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(TimeSheetResponse.class, "id");

  public static final Property<Integer> timesheetId = new Property<>(TimeSheetResponse.class, "timesheetId");

  /**
   * Stores only the id of the referenced BreaksItem, not the object. loadFromCursor rebuilds the
   * object with a separate query on that id.
   */
  public static final Property<Integer> breaksItem_id = new Property<>(TimeSheetResponse.class, "breaksItem_id");

  public static final Property<Integer> jobsItem_id = new Property<>(TimeSheetResponse.class, "jobsItem_id");

  /**
   * Never written as NULL: the binders store a null localId as the empty string, and
   * loadFromCursor turns a NULL column into "".
   */
  public static final Property<String> localId = new Property<>(TimeSheetResponse.class, "localId");

  public static final Property<Integer> companyId = new Property<>(TimeSheetResponse.class, "companyId");

  public static final Property<String> endLatitude = new Property<>(TimeSheetResponse.class, "endLatitude");

  public static final Property<String> endLongitude = new Property<>(TimeSheetResponse.class, "endLongitude");

  public static final Property<Float> timezoneOffset = new Property<>(TimeSheetResponse.class, "timezoneOffset");

  public static final Property<String> start = new Property<>(TimeSheetResponse.class, "start");

  public static final Property<Long> startTime = new Property<>(TimeSheetResponse.class, "startTime");

  public static final Property<String> type = new Property<>(TimeSheetResponse.class, "type");

  public static final Property<Float> startAccuracy = new Property<>(TimeSheetResponse.class, "startAccuracy");

  public static final Property<String> timesheetType = new Property<>(TimeSheetResponse.class, "timesheetType");

  /**
   * These converted properties are static, but their converters are instance fields. Each getter
   * therefore asks FlowManager for the adapter registered for the model class, casts it to this
   * class, and reads the converter from it.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isDeleted = new TypeConvertedProperty<Integer, Boolean>(TimeSheetResponse.class, "isDeleted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TimeSheetResponse_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> userId = new Property<>(TimeSheetResponse.class, "userId");

  public static final Property<String> startLatitude = new Property<>(TimeSheetResponse.class, "startLatitude");

  public static final Property<String> startLongitude = new Property<>(TimeSheetResponse.class, "startLongitude");

  public static final TypeConvertedProperty<Integer, Boolean> isModified = new TypeConvertedProperty<Integer, Boolean>(TimeSheetResponse.class, "isModified", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TimeSheetResponse_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> end = new Property<>(TimeSheetResponse.class, "end");

  public static final TypeConvertedProperty<Integer, Boolean> isTimezoneDst = new TypeConvertedProperty<Integer, Boolean>(TimeSheetResponse.class, "isTimezoneDst", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TimeSheetResponse_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Float> endAccuracy = new Property<>(TimeSheetResponse.class, "endAccuracy");

  /**
   * A plain Boolean property with no converter. The binders always write 1 or 0 for it, and
   * loadFromCursor maps a NULL or missing column to false. The converted booleans above, by
   * contrast, can be stored as NULL.
   */
  public static final Property<Boolean> isFakeStartLocation = new Property<>(TimeSheetResponse.class, "isFakeStartLocation");

  public static final Property<Boolean> isFakeEndLocation = new Property<>(TimeSheetResponse.class, "isFakeEndLocation");

  public static final Property<Integer> status = new Property<>(TimeSheetResponse.class, "status");

  public static final Property<String> note = new Property<>(TimeSheetResponse.class, "note");

  public static final Property<Boolean> isSynchronized = new Property<>(TimeSheetResponse.class, "isSynchronized");

  public static final Property<Long> lastActionTime = new Property<>(TimeSheetResponse.class, "lastActionTime");

  /**
   * Kept as a TEXT column holding JSON. The getter returns this adapter's AttachmentItemConverter,
   * which also serves toJson and fromJson in the bind and load methods.
   */
  public static final TypeConvertedProperty<String, AttachmentItem> attachments = new TypeConvertedProperty<String, AttachmentItem>(TimeSheetResponse.class, "attachments", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              return ((TimeSheetResponse_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterAttachmentConverter;
            }
          });

  /**
   * The order matches the column order in getCreationQuery and getCompiledStatementQuery. A new
   * column has to be added here, in getProperty, in every binder and in all SQL strings, keeping
   * the positions aligned.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,timesheetId,breaksItem_id,jobsItem_id,localId,companyId,endLatitude,endLongitude,timezoneOffset,start,startTime,type,startAccuracy,timesheetType,isDeleted,userId,startLatitude,startLongitude,isModified,end,isTimezoneDst,endAccuracy,isFakeStartLocation,isFakeEndLocation,status,note,isSynchronized,lastActionTime,attachments};

  /**
   * Shared by isDeleted, isModified and isTimezoneDst, both in the static properties and in every
   * bind and load method.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Built per adapter instance, not taken from the holder. The attachments property reaches it
   * through the registered adapter.
   */
  private final AttachmentItemConverter typeConverterAttachmentConverter;

  public TimeSheetResponse_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast throws ClassCastException if the holder registered a converter for Boolean that is
    // not a BooleanConverter. The converted properties read this field, so it has to be set before
    // they are used.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    typeConverterAttachmentConverter = new AttachmentItemConverter();
  }

  @Override
  public final Class<TimeSheetResponse> getModelClass() {
    return TimeSheetResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`TimeSheetResponse`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks when needed, so "note" and "`note`" both reach the "`note`"
    // case. A name that matches no column of this table ends in IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`timesheetId`": {
        return timesheetId;
      }
      case "`breaksItem_id`": {
        return breaksItem_id;
      }
      case "`jobsItem_id`": {
        return jobsItem_id;
      }
      case "`localId`": {
        return localId;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`endLatitude`": {
        return endLatitude;
      }
      case "`endLongitude`": {
        return endLongitude;
      }
      case "`timezoneOffset`": {
        return timezoneOffset;
      }
      case "`start`": {
        return start;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`type`": {
        return type;
      }
      case "`startAccuracy`": {
        return startAccuracy;
      }
      case "`timesheetType`": {
        return timesheetType;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`userId`": {
        return userId;
      }
      case "`startLatitude`": {
        return startLatitude;
      }
      case "`startLongitude`": {
        return startLongitude;
      }
      case "`isModified`": {
        return isModified;
      }
      case "`end`": {
        return end;
      }
      case "`isTimezoneDst`": {
        return isTimezoneDst;
      }
      case "`endAccuracy`": {
        return endAccuracy;
      }
      case "`isFakeStartLocation`": {
        return isFakeStartLocation;
      }
      case "`isFakeEndLocation`": {
        return isFakeEndLocation;
      }
      case "`status`": {
        return status;
      }
      case "`note`": {
        return note;
      }
      case "`isSynchronized`": {
        return isSynchronized;
      }
      case "`lastActionTime`": {
        return lastActionTime;
      }
      case "`attachments`": {
        return attachments;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // The base adapter and AutoIncrementModelSaver use this name to know which column SQLite fills
    // on insert.
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names come from FlowManager at call time instead of being fixed in the
    // string. With ON DELETE NO ACTION the database does not cascade to these rows; cascading of
    // the local lists is done in Java by the delete overrides further down.
    return "CREATE TABLE IF NOT EXISTS `TimeSheetResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timesheetId` INTEGER, `breaksItem_id` INTEGER, `jobsItem_id` INTEGER, `localId` TEXT, `companyId` INTEGER, `endLatitude` TEXT, `endLongitude` TEXT, `timezoneOffset` REAL, `start` TEXT, `startTime` INTEGER, `type` TEXT, `startAccuracy` REAL, `timesheetType` TEXT, `isDeleted` INTEGER, `userId` INTEGER, `startLatitude` TEXT, `startLongitude` TEXT, `isModified` INTEGER, `end` TEXT, `isTimezoneDst` INTEGER, `endAccuracy` REAL, `isFakeStartLocation` INTEGER, `isFakeEndLocation` INTEGER, `status` INTEGER, `note` TEXT, `isSynchronized` INTEGER, `lastActionTime` INTEGER, `attachments` TEXT, FOREIGN KEY(`breaksItem_id`) REFERENCES " + FlowManager.getTableName(BreaksItem.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`jobsItem_id`) REFERENCES " + FlowManager.getTableName(JobsItem.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TimeSheetResponse model, int start) {
    // With start 0 the positions run from 1 to 28, matching the 28 placeholders of
    // getInsertStatementQuery. bindToStatement passes 1, which shifts them to 2 through 29 and
    // leaves position 1 for id in getCompiledStatementQuery.
    statement.bindNumberOrNull(1 + start, model.getTimesheetId());
    // Only the referenced item's id is stored. When the item object is null the column is bound as
    // SQL NULL.
    if (model.getBreaksItem() != null) {
      statement.bindLong(2 + start, model.getBreaksItem().getId());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getJobsItem() != null) {
      statement.bindLong(3 + start, model.getJobsItem().getId());
    } else {
      statement.bindNull(3 + start);
    }
    // A null localId is bound as "" instead of NULL, matching how loadFromCursor reads the column
    // back.
    if (model.getLocalId() != null) {
      statement.bindString(4 + start, model.getLocalId());
    } else {
      statement.bindString(4 + start, "");
    }
    statement.bindNumberOrNull(5 + start, model.getCompanyId());
    statement.bindStringOrNull(6 + start, model.getEndLatitude());
    statement.bindStringOrNull(7 + start, model.getEndLongitude());
    statement.bindFloatOrNull(8 + start, model.getTimezoneOffset());
    statement.bindStringOrNull(9 + start, model.getStart());
    // Bound without a null branch, as is lastActionTime at position 27.
    statement.bindLong(10 + start, model.getStartTime());
    statement.bindStringOrNull(11 + start, model.getType());
    statement.bindFloatOrNull(12 + start, model.getStartAccuracy());
    statement.bindStringOrNull(13 + start, model.getTimesheetType());
    // The local copy decides the null case: a null Boolean is stored as NULL, and otherwise the
    // converter's integer value is bound. isModified and isTimezoneDst below follow the same
    // pattern.
    Boolean refisDeleted = model.isDeleted();
    statement.bindNumberOrNull(14 + start, refisDeleted != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    statement.bindNumberOrNull(15 + start, model.getUserId());
    statement.bindStringOrNull(16 + start, model.getStartLatitude());
    statement.bindStringOrNull(17 + start, model.getStartLongitude());
    Boolean refisModified = model.isModified();
    statement.bindNumberOrNull(18 + start, refisModified != null ? global_typeConverterBooleanConverter.getDBValue(model.isModified()) : null);
    statement.bindStringOrNull(19 + start, model.getEnd());
    Boolean refisTimezoneDst = model.isTimezoneDst();
    statement.bindNumberOrNull(20 + start, refisTimezoneDst != null ? global_typeConverterBooleanConverter.getDBValue(model.isTimezoneDst()) : null);
    statement.bindFloatOrNull(21 + start, model.getEndAccuracy());
    // These two flags and isSynchronized are always bound as 1 or 0, with no NULL case.
    statement.bindLong(22 + start, model.isFakeStartLocation() ? 1 : 0);
    statement.bindLong(23 + start, model.isFakeEndLocation() ? 1 : 0);
    statement.bindNumberOrNull(24 + start, model.getStatus());
    statement.bindStringOrNull(25 + start, model.getNote());
    statement.bindLong(26 + start, model.isSynchronized() ? 1 : 0);
    statement.bindLong(27 + start, model.getLastActionTime());
    // The attachments object is serialized to JSON only when present. Otherwise the column gets
    // NULL.
    String refattachments = model.getAttachments() != null ? typeConverterAttachmentConverter.toJson(model.getAttachments()) :  null;
    statement.bindStringOrNull(28 + start, refattachments);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, TimeSheetResponse model) {
    // Unlike bindToInsertValues, this puts id as well, so it fits a full-row write where the key
    // is already known.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TimeSheetResponse model) {
    // Keys carry the same backtick quoting as the SQL column names. The null handling mirrors
    // bindToInsertStatement column by column.
    values.put("`timesheetId`", model.getTimesheetId());
    if (model.getBreaksItem() != null) {
      values.put("`breaksItem_id`", model.getBreaksItem().getId());
    } else {
      values.putNull("`breaksItem_id`");
    }
    if (model.getJobsItem() != null) {
      values.put("`jobsItem_id`", model.getJobsItem().getId());
    } else {
      values.putNull("`jobsItem_id`");
    }
    if (model.getLocalId() != null) {
      values.put("`localId`", model.getLocalId());
    } else {
      values.put("`localId`", "");
    }
    values.put("`companyId`", model.getCompanyId());
    values.put("`endLatitude`", model.getEndLatitude());
    values.put("`endLongitude`", model.getEndLongitude());
    values.put("`timezoneOffset`", model.getTimezoneOffset());
    values.put("`start`", model.getStart());
    values.put("`startTime`", model.getStartTime());
    values.put("`type`", model.getType());
    values.put("`startAccuracy`", model.getStartAccuracy());
    values.put("`timesheetType`", model.getTimesheetType());
    Boolean refisDeleted = model.isDeleted();
    values.put("`isDeleted`", refisDeleted != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    values.put("`userId`", model.getUserId());
    values.put("`startLatitude`", model.getStartLatitude());
    values.put("`startLongitude`", model.getStartLongitude());
    Boolean refisModified = model.isModified();
    values.put("`isModified`", refisModified != null ? global_typeConverterBooleanConverter.getDBValue(model.isModified()) : null);
    values.put("`end`", model.getEnd());
    Boolean refisTimezoneDst = model.isTimezoneDst();
    values.put("`isTimezoneDst`", refisTimezoneDst != null ? global_typeConverterBooleanConverter.getDBValue(model.isTimezoneDst()) : null);
    values.put("`endAccuracy`", model.getEndAccuracy());
    values.put("`isFakeStartLocation`", model.isFakeStartLocation() ? 1 : 0);
    values.put("`isFakeEndLocation`", model.isFakeEndLocation() ? 1 : 0);
    values.put("`status`", model.getStatus());
    values.put("`note`", model.getNote());
    values.put("`isSynchronized`", model.isSynchronized() ? 1 : 0);
    values.put("`lastActionTime`", model.getLastActionTime());
    String refattachments = model.getAttachments() != null ? typeConverterAttachmentConverter.toJson(model.getAttachments()) :  null;
    values.put("`attachments`", refattachments);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TimeSheetResponse model) {
    // Position 1 takes id. Offset 1 then places the remaining 28 columns at 2 to 29, matching the
    // 29 placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TimeSheetResponse model) {
    // Positions 1 to 29 follow the SET list of getUpdateStatementQuery, and position 30 is its
    // WHERE id. Because id is bound both to SET and to WHERE, the row keeps its key. The field
    // logic repeats bindToInsertStatement with fixed positions, so a change to one column's
    // binding has to be made in all three binders.
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getTimesheetId());
    if (model.getBreaksItem() != null) {
      statement.bindLong(3, model.getBreaksItem().getId());
    } else {
      statement.bindNull(3);
    }
    if (model.getJobsItem() != null) {
      statement.bindLong(4, model.getJobsItem().getId());
    } else {
      statement.bindNull(4);
    }
    if (model.getLocalId() != null) {
      statement.bindString(5, model.getLocalId());
    } else {
      statement.bindString(5, "");
    }
    statement.bindNumberOrNull(6, model.getCompanyId());
    statement.bindStringOrNull(7, model.getEndLatitude());
    statement.bindStringOrNull(8, model.getEndLongitude());
    statement.bindFloatOrNull(9, model.getTimezoneOffset());
    statement.bindStringOrNull(10, model.getStart());
    statement.bindLong(11, model.getStartTime());
    statement.bindStringOrNull(12, model.getType());
    statement.bindFloatOrNull(13, model.getStartAccuracy());
    statement.bindStringOrNull(14, model.getTimesheetType());
    Boolean refisDeleted = model.isDeleted();
    statement.bindNumberOrNull(15, refisDeleted != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    statement.bindNumberOrNull(16, model.getUserId());
    statement.bindStringOrNull(17, model.getStartLatitude());
    statement.bindStringOrNull(18, model.getStartLongitude());
    Boolean refisModified = model.isModified();
    statement.bindNumberOrNull(19, refisModified != null ? global_typeConverterBooleanConverter.getDBValue(model.isModified()) : null);
    statement.bindStringOrNull(20, model.getEnd());
    Boolean refisTimezoneDst = model.isTimezoneDst();
    statement.bindNumberOrNull(21, refisTimezoneDst != null ? global_typeConverterBooleanConverter.getDBValue(model.isTimezoneDst()) : null);
    statement.bindFloatOrNull(22, model.getEndAccuracy());
    statement.bindLong(23, model.isFakeStartLocation() ? 1 : 0);
    statement.bindLong(24, model.isFakeEndLocation() ? 1 : 0);
    statement.bindNumberOrNull(25, model.getStatus());
    statement.bindStringOrNull(26, model.getNote());
    statement.bindLong(27, model.isSynchronized() ? 1 : 0);
    statement.bindLong(28, model.getLastActionTime());
    String refattachments = model.getAttachments() != null ? typeConverterAttachmentConverter.toJson(model.getAttachments()) :  null;
    statement.bindStringOrNull(29, refattachments);
    statement.bindLong(30, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TimeSheetResponse model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(TimeSheetResponse model, DatabaseWrapper wrapper) {
    // Short-circuits on an id of 0 or less. For example, a fresh model with id 0 is reported as
    // absent without touching the database; otherwise it counts rows matching the primary-key
    // clause.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(TimeSheetResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TimeSheetResponse model) {
    // Matches on id alone, which is the only primary-key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it, which leaves 28 placeholders to be bound by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `TimeSheetResponse`(`timesheetId`,`breaksItem_id`,`jobsItem_id`,`localId`,`companyId`,`endLatitude`,`endLongitude`,`timezoneOffset`,`start`,`startTime`,`type`,`startAccuracy`,`timesheetType`,`isDeleted`,`userId`,`startLatitude`,`startLongitude`,`isModified`,`end`,`isTimezoneDst`,`endAccuracy`,`isFakeStartLocation`,`isFakeEndLocation`,`status`,`note`,`isSynchronized`,`lastActionTime`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id as the first of 29 columns, paired with bindToStatement.
    return "INSERT INTO `TimeSheetResponse`(`id`,`timesheetId`,`breaksItem_id`,`jobsItem_id`,`localId`,`companyId`,`endLatitude`,`endLongitude`,`timezoneOffset`,`start`,`startTime`,`type`,`startAccuracy`,`timesheetType`,`isDeleted`,`userId`,`startLatitude`,`startLongitude`,`isModified`,`end`,`isTimezoneDst`,`endAccuracy`,`isFakeStartLocation`,`isFakeEndLocation`,`status`,`note`,`isSynchronized`,`lastActionTime`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The 29 SET placeholders plus one WHERE placeholder give 30 positions, filled by
    // bindToUpdateStatement.
    return "UPDATE `TimeSheetResponse` SET `id`=?,`timesheetId`=?,`breaksItem_id`=?,`jobsItem_id`=?,`localId`=?,`companyId`=?,`endLatitude`=?,`endLongitude`=?,`timezoneOffset`=?,`start`=?,`startTime`=?,`type`=?,`startAccuracy`=?,`timesheetType`=?,`isDeleted`=?,`userId`=?,`startLatitude`=?,`startLongitude`=?,`isModified`=?,`end`=?,`isTimezoneDst`=?,`endAccuracy`=?,`isFakeStartLocation`=?,`isFakeEndLocation`=?,`status`=?,`note`=?,`isSynchronized`=?,`lastActionTime`=?,`attachments`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key only. The local child lists are removed separately by the delete overrides.
    return "DELETE FROM `TimeSheetResponse` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TimeSheetResponse model) {
    // Columns are read by name, so the cursor's column order does not matter, and a missing column
    // falls back to the default instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setTimesheetId(cursor.getIntOrDefault("timesheetId", null));
    // Each non-null foreign key costs one more query. Loading N rows can therefore issue up to 2N
    // extra selects, and a missing referenced row leaves the item null through querySingle.
    int index_breaksItem = cursor.getColumnIndex("breaksItem_id");
    if (index_breaksItem != -1 && !cursor.isNull(index_breaksItem)) {
      model.setBreaksItem(SQLite.select()
      .from(BreaksItem.class).where()
      .and(BreaksItem_Table.id.eq(cursor.getInt(index_breaksItem)))
      .querySingle());
    } else  {
      model.setBreaksItem(null);
    }
    int index_jobsItem = cursor.getColumnIndex("jobsItem_id");
    if (index_jobsItem != -1 && !cursor.isNull(index_jobsItem)) {
      model.setJobsItem(SQLite.select()
      .from(JobsItem.class).where()
      .and(JobsItem_Table.id.eq(cursor.getInt(index_jobsItem)))
      .querySingle());
    } else  {
      model.setJobsItem(null);
    }
    // Reads a NULL or missing localId as "", which keeps the field non-null after load as it is on
    // write.
    model.setLocalId(cursor.getStringOrDefault("localId", ""));
    model.setCompanyId(cursor.getIntOrDefault("companyId", null));
    model.setEndLatitude(cursor.getStringOrDefault("endLatitude"));
    model.setEndLongitude(cursor.getStringOrDefault("endLongitude"));
    model.setTimezoneOffset(cursor.getFloatOrDefault("timezoneOffset", null));
    model.setStart(cursor.getStringOrDefault("start"));
    model.setStartTime(cursor.getLongOrDefault("startTime"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setStartAccuracy(cursor.getFloatOrDefault("startAccuracy", null));
    model.setTimesheetType(cursor.getStringOrDefault("timesheetType"));
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    // A NULL or missing value is passed to the converter as null, so the converter's own null
    // handling decides the model value.
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isDeleted)));
    } else  {
      model.setDeleted(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setUserId(cursor.getIntOrDefault("userId", null));
    model.setStartLatitude(cursor.getStringOrDefault("startLatitude"));
    model.setStartLongitude(cursor.getStringOrDefault("startLongitude"));
    int index_isModified = cursor.getColumnIndex("isModified");
    if (index_isModified != -1 && !cursor.isNull(index_isModified)) {
      model.setModified(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isModified)));
    } else  {
      model.setModified(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setEnd(cursor.getStringOrDefault("end"));
    int index_isTimezoneDst = cursor.getColumnIndex("isTimezoneDst");
    if (index_isTimezoneDst != -1 && !cursor.isNull(index_isTimezoneDst)) {
      model.setTimezoneDst(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isTimezoneDst)));
    } else  {
      model.setTimezoneDst(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setEndAccuracy(cursor.getFloatOrDefault("endAccuracy", null));
    int index_isFakeStartLocation = cursor.getColumnIndex("isFakeStartLocation");
    // A NULL or missing column gives false, so these flags are never left null on the model.
    if (index_isFakeStartLocation != -1 && !cursor.isNull(index_isFakeStartLocation)) {
      model.setFakeStartLocation(cursor.getBoolean(index_isFakeStartLocation));
    } else  {
      model.setFakeStartLocation(false);
    }
    int index_isFakeEndLocation = cursor.getColumnIndex("isFakeEndLocation");
    if (index_isFakeEndLocation != -1 && !cursor.isNull(index_isFakeEndLocation)) {
      model.setFakeEndLocation(cursor.getBoolean(index_isFakeEndLocation));
    } else  {
      model.setFakeEndLocation(false);
    }
    model.setStatus(cursor.getIntOrDefault("status", null));
    model.setNote(cursor.getStringOrDefault("note"));
    int index_isSynchronized = cursor.getColumnIndex("isSynchronized");
    if (index_isSynchronized != -1 && !cursor.isNull(index_isSynchronized)) {
      model.setSynchronized(cursor.getBoolean(index_isSynchronized));
    } else  {
      model.setSynchronized(false);
    }
    model.setLastActionTime(cursor.getLongOrDefault("lastActionTime"));
    int index_attachments = cursor.getColumnIndex("attachments");
    // There is no else branch. When the column is NULL, the model keeps whatever attachments value
    // it already held instead of being reset.
    if (index_attachments != -1 && !cursor.isNull(index_attachments)) {
      model.setAttachments(typeConverterAttachmentConverter.fromJson(cursor.getString(index_attachments)));
    }
    // The results of both getters are dropped. The calls are made only for whatever those getters
    // do inside TimeSheetResponse once the row fields are set.
    model.getBreaksLocal();
    model.getJobsLocal();
  }

  @Override
  public final boolean delete(TimeSheetResponse model) {
    // The parent row is deleted first, then each non-null local list through the child adapters.
    // Both list fields are cleared even when they were null, and only the parent's result is
    // returned.
    boolean retValue = super.delete(model);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).deleteAll(model.getBreaksLocal());
    }
    model.setBreaksLocal(null);
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).deleteAll(model.getJobsLocal());
    }
    model.setJobsLocal(null);
    return retValue;
  }

  @Override
  public final boolean delete(TimeSheetResponse model, DatabaseWrapper wrapper) {
    // Passes the same wrapper to the child deletions, so they run on the same database connection
    // as the parent delete.
    boolean retValue = super.delete(model, wrapper);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).deleteAll(model.getBreaksLocal(), wrapper);
    }
    model.setBreaksLocal(null);
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).deleteAll(model.getJobsLocal(), wrapper);
    }
    model.setJobsLocal(null);
    return retValue;
  }

  @Override
  public final long insert(TimeSheetResponse model) {
    // Returns the parent's insert result. The child lists are inserted afterwards and are not
    // cleared, so calling this again inserts them again.
    long retValue = super.insert(model);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).insertAll(model.getBreaksLocal());
    }
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).insertAll(model.getJobsLocal());
    }
    return retValue;
  }

  @Override
  public final boolean save(TimeSheetResponse model) {
    // The child lists are saved after the parent, and the result reflects the parent save only.
    boolean retValue = super.save(model);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).saveAll(model.getBreaksLocal());
    }
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).saveAll(model.getJobsLocal());
    }
    return retValue;
  }

  @Override
  public final boolean update(TimeSheetResponse model) {
    // Updates the child lists after the parent row. A failed child update does not change the
    // returned value.
    boolean retValue = super.update(model);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).updateAll(model.getBreaksLocal());
    }
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).updateAll(model.getJobsLocal());
    }
    return retValue;
  }

  @Override
  public final long insert(TimeSheetResponse model, DatabaseWrapper wrapper) {
    // Same as the single-argument insert, but every statement goes through the given wrapper.
    long retValue = super.insert(model, wrapper);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).insertAll(model.getBreaksLocal(), wrapper);
    }
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).insertAll(model.getJobsLocal(), wrapper);
    }
    return retValue;
  }

  @Override
  public final boolean save(TimeSheetResponse model, DatabaseWrapper wrapper) {
    // Same as the single-argument save, but every statement goes through the given wrapper.
    boolean retValue = super.save(model, wrapper);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).saveAll(model.getBreaksLocal(), wrapper);
    }
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).saveAll(model.getJobsLocal(), wrapper);
    }
    return retValue;
  }

  @Override
  public final boolean update(TimeSheetResponse model, DatabaseWrapper wrapper) {
    // Same as the single-argument update, but every statement goes through the given wrapper.
    boolean retValue = super.update(model, wrapper);
    if (model.getBreaksLocal() != null) {
      FlowManager.getModelAdapter(BreaksItem.class).updateAll(model.getBreaksLocal(), wrapper);
    }
    if (model.getJobsLocal() != null) {
      FlowManager.getModelAdapter(JobsItem.class).updateAll(model.getJobsLocal(), wrapper);
    }
    return retValue;
  }

  @Override
  public final void updateAutoIncrement(TimeSheetResponse model, Number id) {
    // Writes the key that SQLite assigned back onto the model after insert. For example, a new row
    // id of 42 becomes setId(42), narrowed with intValue.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(TimeSheetResponse model) {
    // Read by the saver to decide whether the model already has a key.
    return model.getId();
  }

  @Override
  public final TimeSheetResponse newInstance() {
    // Gives an empty model for loadFromCursor to fill, one per row.
    return new TimeSheetResponse();
  }

  @Override
  public final ModelSaver<TimeSheetResponse> createSingleModelSaver() {
    // This saver inserts without id and then stores the generated key through updateAutoIncrement.
    return new AutoIncrementModelSaver<TimeSheetResponse>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so a caller that changes an element changes it for
    // every user of this adapter.
    return ALL_COLUMN_PROPERTIES;
  }
}
