/*
 * Maps Users objects to and from the SQLite table `Users`, whose seventeen columns are keyed by
 * `id`. The static properties name each column for queries. ALL_COLUMN_PROPERTIES, the CREATE,
 * INSERT and UPDATE texts and every bind method list those columns in one fixed order, so a column
 * added or moved must change all of them together. Writes go through the bind methods, which turn
 * booleans into 1 or 0, null whatsNew and uid into empty strings, and accountSetupSteps into JSON
 * text; loadFromCursor reverses this on reads. One converter instance, held by the adapter, serves
 * the bind and load code and the accountSetupSteps property.
 */
package tech.branozo.atto.network.dbModels;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import converters.AccountSetupStepsConverter;

public final class Users_Table extends ModelAdapter<Users> {
  /**
   * Id
   */
  public static final Property<Integer> id = new Property<Integer>(Users.class, "id");

  /**
   * User name
   */
  public static final Property<String> name = new Property<String>(Users.class, "name");

  /**
   * User email
   */
  public static final Property<String> email = new Property<String>(Users.class, "email");

  /**
   * Current Company
   */
  public static final Property<Integer> currentCompany = new Property<Integer>(Users.class, "currentCompany");

  /**
   * Offset stored in a REAL column; a null value is bound as SQL NULL and is read back as null.
   */
  public static final Property<Float> timezoneOffset = new Property<Float>(Users.class, "timezoneOffset");

  /**
   * Set if time zone daylight saving time is set
   */
  public static final Property<Boolean> isTimezoneDst = new Property<Boolean>(Users.class, "isTimezoneDst");

  /**
   * Avatar text, nullable on both write and read.
   */
  public static final Property<String> avatar = new Property<String>(Users.class, "avatar");

  /**
   * User initials
   */
  public static final Property<String> initials = new Property<String>(Users.class, "initials");

  /**
   * Role ID
   */
  public static final Property<Integer> roleId = new Property<Integer>(Users.class, "roleId");

  /**
   * Pending email text; null is written as SQL NULL.
   */
  public static final Property<String> emailChange = new Property<String>(Users.class, "emailChange");

  /**
   * is user request for Email Change
   */
  public static final Property<Boolean> isEmailChangeRequest = new Property<Boolean>(Users.class, "isEmailChangeRequest");

  /**
   * Never written as NULL by this adapter: a null value is stored as an empty string, and a NULL
   * or missing column reads back as an empty string.
   */
  public static final Property<String> whatsNew = new Property<String>(Users.class, "whatsNew");

  /**
   * Handled like whatsNew: null becomes an empty string on write and on read.
   */
  public static final Property<String> uid = new Property<String>(Users.class, "uid");

  /**
   * Department ID
   */
  public static final Property<Integer> departmentId = new Property<Integer>(Users.class, "departmentId");

  /**
   * Stored as 1 or 0; a NULL or missing column reads back as false.
   */
  public static final Property<Boolean> isShowAccountSetup = new Property<Boolean>(Users.class, "isShowAccountSetup");

  /**
   * Stored as TEXT via the adapter's account setup converter
   */
  public static final TypeConvertedProperty<String, AccountSetupSteps> accountSetupSteps = new TypeConvertedProperty<String, AccountSetupSteps>(Users.class, "accountSetupSteps", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      // Looks up the registered adapter for the model class and returns its converter field.
      // Queries on this property therefore convert values with the same converter instance that
      // the bind and load methods use. This relies on the adapter for Users being a Users_Table,
      // because of the cast.
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Users_Table adapter = (Users_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterAccountSetupConverter;
      }
    });

  /**
   * Marker if email in variable email is verified
   */
  public static final Property<Boolean> isVerifiedEmail = new Property<Boolean>(Users.class, "isVerifiedEmail");

  /**
   * Order matches the column order of the CREATE, INSERT and UPDATE texts and the bind positions 1
   * to 17. getAllColumnProperties hands out this same static array, so every caller shares one
   * instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,email,currentCompany,timezoneOffset,isTimezoneDst,avatar,initials,roleId,emailChange,isEmailChangeRequest,whatsNew,uid,departmentId,isShowAccountSetup,accountSetupSteps,isVerifiedEmail};

  /**
   * Instance field, so each adapter owns one converter; it runs toJson on every write and fromJson
   * on every read of accountSetupSteps.
   */
  private final AccountSetupStepsConverter typeConverterAccountSetupConverter = new AccountSetupStepsConverter();

  public Users_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Users> getModelClass() {
    return Users.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name so the string can go straight into SQL text.
    return "`Users`";
  }

  @Override
  public final Users newInstance() {
    return new Users();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Users model,
      int start) {
    databaseStatement.bindNumberOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getName());
    databaseStatement.bindStringOrNull(3 + start, model.getEmail());
    databaseStatement.bindNumberOrNull(4 + start, model.getCurrentCompany());
    databaseStatement.bindFloatOrNull(5 + start, model.getTimezoneOffset());
    // Primitive boolean, so it is always bound as 1 or 0 and never as NULL.
    databaseStatement.bindLong(6 + start, model.isTimezoneDst() ? 1L : 0L);
    databaseStatement.bindStringOrNull(7 + start, model.getAvatar());
    databaseStatement.bindStringOrNull(8 + start, model.getInitials());
    databaseStatement.bindNumberOrNull(9 + start, model.getRoleId());
    databaseStatement.bindStringOrNull(10 + start, model.getEmailChange());
    databaseStatement.bindLong(11 + start, model.isEmailChangeRequest() ? 1L : 0L);
    // Empty string instead of NULL, matching the empty-string default that loadFromCursor uses for
    // this column.
    if (model.getWhatsNew() != null) {
      databaseStatement.bindString(12 + start, model.getWhatsNew());
    } else {
      databaseStatement.bindString(12 + start, "");
    }
    if (model.getUid() != null) {
      databaseStatement.bindString(13 + start, model.getUid());
    } else {
      databaseStatement.bindString(13 + start, "");
    }
    databaseStatement.bindNumberOrNull(14 + start, model.getDepartmentId());
    databaseStatement.bindLong(15 + start, model.isShowAccountSetup() ? 1L : 0L);
    // Only a non-null steps object is converted to JSON; null is kept and bound as SQL NULL.
    String refAccountSetupSteps = model.getAccountSetupSteps() != null ? typeConverterAccountSetupConverter.toJson(model.getAccountSetupSteps()) : null;
    databaseStatement.bindStringOrNull(16 + start, refAccountSetupSteps);
    databaseStatement.bindLong(17 + start, model.isVerifiedEmail() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Users model) {
    databaseStatement.bindNumberOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getName());
    databaseStatement.bindStringOrNull(3, model.getEmail());
    databaseStatement.bindNumberOrNull(4, model.getCurrentCompany());
    databaseStatement.bindFloatOrNull(5, model.getTimezoneOffset());
    databaseStatement.bindLong(6, model.isTimezoneDst() ? 1L : 0L);
    databaseStatement.bindStringOrNull(7, model.getAvatar());
    databaseStatement.bindStringOrNull(8, model.getInitials());
    databaseStatement.bindNumberOrNull(9, model.getRoleId());
    databaseStatement.bindStringOrNull(10, model.getEmailChange());
    databaseStatement.bindLong(11, model.isEmailChangeRequest() ? 1L : 0L);
    if (model.getWhatsNew() != null) {
      databaseStatement.bindString(12, model.getWhatsNew());
    } else {
      databaseStatement.bindString(12, "");
    }
    if (model.getUid() != null) {
      databaseStatement.bindString(13, model.getUid());
    } else {
      databaseStatement.bindString(13, "");
    }
    databaseStatement.bindNumberOrNull(14, model.getDepartmentId());
    databaseStatement.bindLong(15, model.isShowAccountSetup() ? 1L : 0L);
    String refAccountSetupSteps = model.getAccountSetupSteps() != null ? typeConverterAccountSetupConverter.toJson(model.getAccountSetupSteps()) : null;
    databaseStatement.bindStringOrNull(16, refAccountSetupSteps);
    databaseStatement.bindLong(17, model.isVerifiedEmail() ? 1L : 0L);
    // The eighteenth placeholder is the WHERE `id`=? of the update text.
    databaseStatement.bindNumberOrNull(18, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Users model) {
    // Only the key is needed, for the single placeholder of the delete text.
    databaseStatement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Users model) {
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`email`", model.getEmail());
    values.put("`currentCompany`", model.getCurrentCompany());
    values.put("`timezoneOffset`", model.getTimezoneOffset());
    values.put("`isTimezoneDst`", model.isTimezoneDst() ? 1 : 0);
    values.put("`avatar`", model.getAvatar());
    values.put("`initials`", model.getInitials());
    values.put("`roleId`", model.getRoleId());
    values.put("`emailChange`", model.getEmailChange());
    values.put("`isEmailChangeRequest`", model.isEmailChangeRequest() ? 1 : 0);
    if (model.getWhatsNew() != null) {
          values.put("`whatsNew`", model.getWhatsNew());
        } else {
      values.put("`whatsNew`", "");
    }
    if (model.getUid() != null) {
          values.put("`uid`", model.getUid());
        } else {
      values.put("`uid`", "");
    }
    values.put("`departmentId`", model.getDepartmentId());
    values.put("`isShowAccountSetup`", model.isShowAccountSetup() ? 1 : 0);
    String refAccountSetupSteps = model.getAccountSetupSteps() != null ? typeConverterAccountSetupConverter.toJson(model.getAccountSetupSteps()) : null;
    values.put("`accountSetupSteps`", refAccountSetupSteps);
    values.put("`isVerifiedEmail`", model.isVerifiedEmail() ? 1 : 0);
  }

  @Override
  public final boolean exists(Users model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id and reports whether any such row exists.
    return SQLite.selectCountOf()
    .from(Users.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    // No column is declared NOT NULL, so any column may hold NULL; that is why loadFromCursor
    // checks for NULL before reading booleans and the steps.
    return "CREATE TABLE IF NOT EXISTS `Users`(`id` INTEGER, `name` TEXT, `email` TEXT, `currentCompany` INTEGER, `timezoneOffset` REAL, `isTimezoneDst` INTEGER, `avatar` TEXT, `initials` TEXT, `roleId` INTEGER, `emailChange` TEXT, `isEmailChangeRequest` INTEGER, `whatsNew` TEXT, `uid` TEXT, `departmentId` INTEGER, `isShowAccountSetup` INTEGER, `accountSetupSteps` TEXT, `isVerifiedEmail` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholders 1 to 17 follow this column list, and bindToInsertStatement must bind in the
    // same order.
    return "INSERT INTO `Users`(`id`,`name`,`email`,`currentCompany`,`timezoneOffset`,`isTimezoneDst`,`avatar`,`initials`,`roleId`,`emailChange`,`isEmailChangeRequest`,`whatsNew`,`uid`,`departmentId`,`isShowAccountSetup`,`accountSetupSteps`,`isVerifiedEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seventeen SET placeholders plus one WHERE placeholder, eighteen in all, which
    // bindToUpdateStatement fills.
    return "UPDATE `Users` SET `id`=?,`name`=?,`email`=?,`currentCompany`=?,`timezoneOffset`=?,`isTimezoneDst`=?,`avatar`=?,`initials`=?,`roleId`=?,`emailChange`=?,`isEmailChangeRequest`=?,`whatsNew`=?,`uid`=?,`departmentId`=?,`isShowAccountSetup`=?,`accountSetupSteps`=?,`isVerifiedEmail`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Users` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Users model) {
    model.setId(cursor.getIntOrDefault("id", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setCurrentCompany(cursor.getIntOrDefault("currentCompany", null));
    model.setTimezoneOffset(cursor.getFloatOrDefault("timezoneOffset", null));
    // Booleans use a manual index check, where -1 means the column is absent from the cursor; both
    // that case and a NULL value give false.
    int index_isTimezoneDst = cursor.getColumnIndex("isTimezoneDst");
    if (index_isTimezoneDst != -1 && !cursor.isNull(index_isTimezoneDst)) {
      model.setTimezoneDst(cursor.getBoolean(index_isTimezoneDst));
    } else {
      model.setTimezoneDst(false);
    }
    model.setAvatar(cursor.getStringOrDefault("avatar"));
    model.setInitials(cursor.getStringOrDefault("initials"));
    model.setRoleId(cursor.getIntOrDefault("roleId", null));
    model.setEmailChange(cursor.getStringOrDefault("emailChange"));
    int index_isEmailChangeRequest = cursor.getColumnIndex("isEmailChangeRequest");
    if (index_isEmailChangeRequest != -1 && !cursor.isNull(index_isEmailChangeRequest)) {
      model.setEmailChangeRequest(cursor.getBoolean(index_isEmailChangeRequest));
    } else {
      model.setEmailChangeRequest(false);
    }
    model.setWhatsNew(cursor.getStringOrDefault("whatsNew", ""));
    model.setUid(cursor.getStringOrDefault("uid", ""));
    model.setDepartmentId(cursor.getIntOrDefault("departmentId", null));
    int index_isShowAccountSetup = cursor.getColumnIndex("isShowAccountSetup");
    if (index_isShowAccountSetup != -1 && !cursor.isNull(index_isShowAccountSetup)) {
      model.setShowAccountSetup(cursor.getBoolean(index_isShowAccountSetup));
    } else {
      model.setShowAccountSetup(false);
    }
    // No else branch: when the column is absent or NULL, the steps field keeps whatever the passed
    // model already holds.
    int index_accountSetupSteps = cursor.getColumnIndex("accountSetupSteps");
    if (index_accountSetupSteps != -1 && !cursor.isNull(index_accountSetupSteps)) {
      model.setAccountSetupSteps(typeConverterAccountSetupConverter.fromJson(cursor.getString(index_accountSetupSteps)));
    }
    int index_isVerifiedEmail = cursor.getColumnIndex("isVerifiedEmail");
    if (index_isVerifiedEmail != -1 && !cursor.isNull(index_isVerifiedEmail)) {
      model.setVerifiedEmail(cursor.getBoolean(index_isVerifiedEmail));
    } else {
      model.setVerifiedEmail(false);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Users model) {
    // Matches on id alone, the single primary key; exists builds its WHERE from this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass a name with or without backticks, so both `name` and name
    // map to the name property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`email`": {
        return email;
      }
      case "`currentCompany`": {
        return currentCompany;
      }
      case "`timezoneOffset`": {
        return timezoneOffset;
      }
      case "`isTimezoneDst`": {
        return isTimezoneDst;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`initials`": {
        return initials;
      }
      case "`roleId`": {
        return roleId;
      }
      case "`emailChange`": {
        return emailChange;
      }
      case "`isEmailChangeRequest`": {
        return isEmailChangeRequest;
      }
      case "`whatsNew`": {
        return whatsNew;
      }
      case "`uid`": {
        return uid;
      }
      case "`departmentId`": {
        return departmentId;
      }
      case "`isShowAccountSetup`": {
        return isShowAccountSetup;
      }
      case "`accountSetupSteps`": {
        return accountSetupSteps;
      }
      case "`isVerifiedEmail`": {
        return isVerifiedEmail;
      }
      // Any name that is not one of the seventeen columns, such as a column of another table, ends
      // here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
